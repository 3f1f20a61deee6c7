/*
 * Test helpers that drive the app through Robolectric the way a user would. launch follows the
 * manifest's launcher intent into splash, lets its delay pass and starts whatever activity splash
 * asked for. tab switches the TabHost and idles the main looper so the chosen tab's activity
 * exists, while rows and press read list rows and send keys. splashActivity is static state shared
 * with tests that check the splash after a launch.
 */
package com.obbeno.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does: splash, its one-second delay, then what splash starts. */
final class AppStart {
	/**
	 * Overwritten by every launch, so it always holds the splash of the most recent launch.
	 */
	static Activity splashActivity;

	static ActivityController<ObbenoActivity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		splashActivity = startSplash().get();
		// Advances the main looper's clock by one second so the splash's delay elapses without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// splash starts the next screen from its background thread
		Intent next = shadowOf(app).getNextStartedActivity();
		// Polls up to 1000 times at 10 ms, about 10 s in all, because the start request comes from
		// another thread; if none arrives, next stays null and start fails on getComponent.
		for (int i = 0; next == null && i < 1000; i++) {
			Thread.sleep(10);
			next = shadowOf(app).getNextStartedActivity();
		}
		return start(next);
	}

	/** The launcher activity of the manifest, as a tap on the app's icon starts it. */
	static ActivityController<splash> startSplash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
		// The class is read from the intent's explicit component, so T is unchecked and a caller
		// expecting the wrong type gets a ClassCastException where it uses the result.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start, postCreate, resume and visible, as a
		// real launch would.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The activity of tab i, shown as a user's tap on that tab would. */
	static Activity tab(ObbenoActivity main, int i) {
		main.getTabHost().setCurrentTab(i);
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** The texts that the rows of a list show. */
	static String rows(ListView list, int textViewId) {
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row each time, so rows outside the visible area
			// are read too, not only laid-out children.
			android.view.View row = list.getAdapter().getView(i, null, list);
			// Texts are joined with ", ": rows A and B give "A, B", and an empty adapter gives "".
			texts.append(i == 0 ? "" : ", ").append(((android.widget.TextView) row.findViewById(textViewId)).getText());
		}
		return texts.toString();
	}

	/** A key pressed while the activity has focus; true when something handled it. */
	static boolean press(Activity activity, int keyCode) {
		// Only a down event is sent, which is what onKeyDown handlers such as AboutTab's react to.
		boolean handled = activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
		// Idling runs work the key posted, such as showing a dialog, before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}
}
