/*
 * A runnable printout rather than a check: it launches the app as the other tests do and prints
 * the app name, the host's class, each tab's title and the search tab's word list to standard
 * output.
 */
package com.obbeno.pro;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: `mvn test -Dtest=Start` runs the app from its launcher and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ObbenoActivity main = AppStart.launch().get();
		TabWidget tabs = main.getTabHost().getTabWidget();
		System.out.println("== " + main.getString(R.string.app_name) + ": " + main.getClass().getSimpleName());
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// android.R.id.title is the title view inside each tab indicator.
			System.out.println("tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		SearchTab search = (SearchTab) main.getLocalActivityManager().getCurrentActivity();
		System.out.println("words: " + AppStart.rows((ListView) search.findViewById(R.id.listView1), R.id.item1));
	}
}
