package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashLeadsToThreeTabsAndTheSearchTabListsTheWords() throws Exception {
		ObbenoActivity main = AppStart.launch().get();
		assertTrue(AppStart.splashActivity.isFinishing());

		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(3, tabs.getTabCount());
		assertEquals("О программе", ((TextView) tabs.getChildTabViewAt(2).findViewById(android.R.id.title)).getText().toString());

		SearchTab search = (SearchTab) main.getLocalActivityManager().getCurrentActivity();
		assertEquals("ВОДА, ДОМ, КОШКА, ЛЕС, ЛУНА, ОГОНЬ, РЕКА, СОБАКА, ХЛЕБ, ЯБЛОКО",
				AppStart.rows((ListView) search.findViewById(R.id.listView1), R.id.item1));
	}
}
