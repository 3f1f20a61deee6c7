/*
 * Checks the launch path end to end. The splash must finish itself after starting the main
 * activity, which has three tabs with the search tab current. Back on the splash before its delay
 * ends must leave nothing to start.
 */
package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashLeadsToThreeTabsAndTheSearchTabListsTheWords() throws Exception {
		ObbenoActivity main = AppStart.launch().get();
		// AppStart keeps the splash of the last launch for this check.
		assertTrue(AppStart.splashActivity.isFinishing());

		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(3, tabs.getTabCount());
		// Index 2 is the about tab, the last of the three.
		assertEquals("О программе", ((TextView) tabs.getChildTabViewAt(2).findViewById(android.R.id.title)).getText().toString());

		SearchTab search = (SearchTab) main.getLocalActivityManager().getCurrentActivity();
		// All ten words of the test database, in this order.
		assertEquals("ВОДА, ДОМ, КОШКА, ЛЕС, ЛУНА, ОГОНЬ, РЕКА, СОБАКА, ХЛЕБ, ЯБЛОКО",
				AppStart.rows((ListView) search.findViewById(R.id.listView1), R.id.item1));
	}

	@Test
	public void backOnTheSplashBeforeTheDelayLeavesNothingToStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<splash> splash = AppStart.startSplash();
		// Both down and up are sent, because Back may be handled on key up.
		splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.get().isFinishing());
		// Takes the splash through pause, stop and destroy, as the system does after finish.
		splash.pause().stop().destroy();
		// Lets the one-second delay pass on the main looper's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// the main screen would be started from the splash's background thread
		for (int i = 0; i < 100; i++) {
			// Checks for about a second, 100 times 10 ms, because a start would come from another
			// thread and arrive late.
			assertNull(shadowOf(app).getNextStartedActivity());
			Thread.sleep(10);
		}
	}
}
