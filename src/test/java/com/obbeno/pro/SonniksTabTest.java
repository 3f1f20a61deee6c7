/*
 * Tests SonniksTab, the second tab, which lists all 27 dream books with check boxes and switches
 * to a detail view when a book is tapped. A book is either loaded or still to come, shown by its
 * box and by an enabled or disabled label. Back first closes the detail and only then asks to
 * leave, and the detail must survive recreation of the host. The Miller helpers fix what the third
 * book's detail must show: its name, a description built from the book's words, and its icon.
 */
package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SonniksTabTest {
	private static String text(SonniksTab tab, int id) {
		return ((TextView) tab.findViewById(id)).getText().toString();
	}

	private static Bitmap icon(SonniksTab tab) {
		// The detail icon is read as a bitmap so that its size can be checked.
		return ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.icon)).getDrawable()).getBitmap();
	}

	/** Taps the check box of the third book, Miller's. */
	private static CheckBox tapMiller(SonniksTab tab) {
		// Idling first lets the list lay out its children; getChildAt returns only views that are
		// already laid out.
		shadowOf(Looper.getMainLooper()).idle();
		// The third child is position 2 only while the list is scrolled to the top, as it is right
		// after launch.
		CheckBox box = (CheckBox) ((ListView) tab.findViewById(R.id.sonnikslist)).getChildAt(2).findViewById(R.id.checkBox1);
		box.performClick();
		return box;
	}

	private static void assertMillerShown(SonniksTab tab) {
		assertEquals(View.GONE, tab.findViewById(R.id.Sonnikslistrow).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.Sonniksopisrow).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.Sonniksopisrow1).getVisibility());
		assertEquals("Сонник Миллера", text(tab, R.id.ObbenoName));
		// A fixed sentence about the book, a blank line, then the book's words joined with ", ".
		assertEquals("«Сонник Миллера» — один из сборников толкований снов.\n\nВ этом сборнике толкуются слова: кошка, яблоко.",
				text(tab, R.id.opisson));
		// The icon bitmap shown in the detail must be 32 pixels wide.
		assertEquals(32, icon(tab).getWidth());
	}

	@Test
	public void listsEveryBookWithItsStoredState() throws Exception {
		SonniksTab tab = (SonniksTab) AppStart.tab(AppStart.launch().get(), 1);
		ListView list = (ListView) tab.findViewById(R.id.sonnikslist);
		// One row per book, 27 in all, as the about text states.
		assertEquals(27, list.getAdapter().getCount());

		// Row 0 stands for a loaded book and row 26 for one not yet available.
		View loaded = list.getAdapter().getView(0, null, list);
		View coming = list.getAdapter().getView(26, null, list);
		assertEquals("Сонник Ванги", ((CheckBox) loaded.findViewById(R.id.checkBox1)).getText().toString());
		assertEquals("Сонник Даниловой", ((CheckBox) coming.findViewById(R.id.checkBox1)).getText().toString());
		assertTrue(((CheckBox) loaded.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) coming.findViewById(R.id.checkBox1)).isChecked());
		TextView loadedLabel = (TextView) loaded.findViewById(R.id.avaiitem);
		TextView comingLabel = (TextView) coming.findViewById(R.id.avaiitem);
		assertTrue(loadedLabel.isEnabled());
		assertFalse(comingLabel.isEnabled());
		// The two states must show different label texts, not only differ in being enabled.
		assertNotEquals(loadedLabel.getText().toString(), comingLabel.getText().toString());
	}

	@Test
	public void tappingABookKeepsItsBoxAndShowsItsIconNameAndDescription() throws Exception {
		SonniksTab tab = (SonniksTab) AppStart.tab(AppStart.launch().get(), 1);
		assertTrue(tapMiller(tab).isChecked());
		assertMillerShown(tab);
		// The detail must open scrolled to the top.
		assertEquals(0, tab.findViewById(R.id.scrollView1).getScrollY());
	}

	@Test
	public void backLeavesTheDetailThenAsksToLeaveTheApp() throws Exception {
		SonniksTab tab = (SonniksTab) AppStart.tab(AppStart.launch().get(), 1);
		tapMiller(tab);
		assertTrue(AppStart.press(tab, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.Sonnikslistrow).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.Sonniksopisrow).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.Sonniksopisrow1).getVisibility());
		// With the detail closed, the second Back goes to the exit confirmation.
		assertTrue(AppStart.press(tab, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void recreatingTheScreenKeepsTheBooksDetail() throws Exception {
		ActivityController<ObbenoActivity> main = AppStart.launch();
		tapMiller((SonniksTab) AppStart.tab(main.get(), 1));
		// The detail must be rebuilt from saved state with the same book.
		main.recreate();
		assertMillerShown((SonniksTab) main.get().getLocalActivityManager().getCurrentActivity());
	}
}
