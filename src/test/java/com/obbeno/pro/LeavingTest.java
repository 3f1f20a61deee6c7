/*
 * Covers how the app is left. Back on a tab asks ObbenoActivity to confirm exit, which shows a
 * review request when a network is active and no vote is stored, and otherwise finishes at once.
 * Both dialog buttons finish the activity; only the positive one stores MayBeVoted and opens the
 * store page. The tests share state only through the SharedPreferences file named after the
 * package and the last dialog Robolectric recorded.
 */
package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
	/**
	 * The preferences file and mode where the app is expected to keep the MayBeVoted flag.
	 */
	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.obbeno.pro", Context.MODE_PRIVATE);
	}

	private static ObbenoActivity launchAndPressBack() throws Exception {
		ObbenoActivity main = AppStart.launch().get();
		// press returns true only if something consumed Back, which the exit confirmation path
		// must do.
		assertTrue(AppStart.press(main, KeyEvent.KEYCODE_BACK));
		return main;
	}

	private static void press(int button) {
		// Acts on whichever dialog Robolectric saw last, so callers must have just shown it
		// through launchAndPressBack.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backOnTheMainScreenOffersTheReview() throws Exception {
		ObbenoActivity main = launchAndPressBack();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog alone must not end the activity; finishing waits for a button.
		assertFalse(main.isFinishing());
		assertEquals("Пожалуйста, поделитесь своими впечатлениями.", shadowOf(dialog).getTitle().toString());
		assertEquals("Именно Ваши комментарии и пожелания помогут сделать наше приложение лучше.",
				shadowOf(dialog).getMessage().toString());
		assertEquals("Оставить отзыв", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Выход", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void offlineOrOnceVotedTheAppClosesAtOnce() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that connectivity can be restored for the second half of the test.
		android.net.NetworkInfo online = network.getActiveNetworkInfo();
		// No active network counts as offline.
		shadowOf(network).setActiveNetworkInfo(null);
		assertTrue(launchAndPressBack().isFinishing());

		shadowOf(network).setActiveNetworkInfo(online);
		settings().edit().putBoolean("MayBeVoted", true).commit();
		assertTrue(launchAndPressBack().isFinishing());
		// No dialog was shown at any point in this test, neither offline nor after the stored
		// vote.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void reviewStoresTheVoteOpensTheStoreAndCloses() throws Exception {
		ObbenoActivity main = launchAndPressBack();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings().getBoolean("MayBeVoted", false));
		// The store intent is read from the main activity's shadow, which records the activities
		// it started.
		Intent store = shadowOf((android.app.Activity) main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://market.android.com/details?id=com.obbeno.pro", store.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitStoresNoVoteAndCloses() throws Exception {
		ObbenoActivity main = launchAndPressBack();
		press(DialogInterface.BUTTON_NEGATIVE);
		// The default here is true, so false proves that the negative button wrote false, not
		// merely that nothing was written.
		assertFalse(settings().getBoolean("MayBeVoted", true));
		assertTrue(main.isFinishing());
	}

	@Test
	public void theAboutTabShowsWhatTheAppIsAndBackAsksToLeave() throws Exception {
		ObbenoActivity main = AppStart.launch().get();
		AboutTab about = (AboutTab) AppStart.tab(main, 2);
		// android.R.id.content holds the inflated about layout; the second child of its first
		// child is the description text.
		android.view.ViewGroup page = (android.view.ViewGroup) about.findViewById(android.R.id.content);
		assertTrue(((android.widget.TextView) ((android.view.ViewGroup) page.getChildAt(0)).getChildAt(1)).getText()
				.toString().startsWith("Толкования снов из двадцати семи сонников."));
		assertTrue(AppStart.press(about, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
