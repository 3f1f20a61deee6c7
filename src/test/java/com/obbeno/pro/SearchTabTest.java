/*
 * Exercises SearchTab, the first tab, against the bundled test database. Typing filters the word
 * list, voice input fills the field, and tapping a word switches to a detail view with each dream
 * book's decoded entry, whose share button sends a text. Back leaves the detail before it asks to
 * exit. Helpers compare rows as comma-joined strings through AppStart.rows, several tests recreate
 * the host to check that search text, narrowed list and detail survive, and the last two tests
 * call the title lookup and character decoding directly.
 */
package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
	private static SearchTab searchTab(ActivityController<ObbenoActivity> main) {
		// Right after launch the search tab is the host's current activity, so no tab switch is
		// needed.
		return (SearchTab) main.get().getLocalActivityManager().getCurrentActivity();
	}

	private static String words(Activity tab) {
		return AppStart.rows((ListView) tab.findViewById(R.id.listView1), R.id.item1);
	}

	private static void tapWord(SearchTab tab, String word) {
		ListView list = (ListView) tab.findViewById(R.id.listView1);
		// The position is found by the word's text; a word not in the list would give index -1.
		shadowOf(list).performItemClick(Arrays.asList(words(tab).split(", ")).indexOf(word));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The detail of РЕКА: the word and, per dream book that has it, its title and decoded text. */
	private static void assertRekaShown(SearchTab tab) {
		// DetailMode is the tab's own flag for the detail view, checked alongside the row
		// visibilities.
		assertTrue(tab.DetailMode);
		assertEquals(View.GONE, tab.findViewById(R.id.tableRow3).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.tableRow1).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.SonOpisrow).getVisibility());
		assertEquals("РЕКА", ((TextView) tab.findViewById(R.id.Sslovo)).getText().toString());
		ListView entries = (ListView) tab.findViewById(R.id.SonandOpis);
		assertEquals("Цыганский сонник, Сонник Дашки, Сонник друидов, Сонник Фрейда, Сонник Лонго",
				AppStart.rows(entries, R.id.sonsonnik));
		// Only the first entry's text is checked, the one shown under Цыганский сонник.
		assertEquals("Переплыть реку — добиться задуманного.", AppStart.rows(entries, R.id.sonopisan).split(", ")[0]);
	}

	@Test
	public void typingNarrowsTheListWhateverTheCaseAndDropsQuotes() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		// Lower case and the apostrophe are expected to be ignored, so "л'Е" matches the words
		// containing ЛЕ.
		tab.slovoEdit.setText("л'Е");
		assertEquals("ЛЕС, ХЛЕБ", words(tab));
	}

	@Test
	public void voiceSearchIsOffWithoutARecognizer() throws Exception {
		// Robolectric's package manager resolves no speech recognizer by default, so the button
		// must start disabled.
		assertFalse(searchTab(AppStart.launch()).findViewById(R.id.imageButton1).isEnabled());
	}

	@Test
	public void voiceSearchAsksInRussianAndItsAnswerNarrowsTheList() throws Exception {
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "recognizer";
		recognizer.activityInfo.name = "Recognizer";
		// Registers a fake activity for the speech intent before launch, so the tab finds a
		// recognizer when it is created.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		SearchTab tab = searchTab(AppStart.launch());

		View button = tab.findViewById(R.id.imageButton1);
		assertTrue(button.isEnabled());
		button.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(tab).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		assertEquals("Произнесите слово для поиска", asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		// The tab is expected to tag its request with 1234 and to match the answer by that code.
		assertEquals(1234, asked.requestCode);

		Intent answer = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<>(Arrays.asList("кошка", "крошка")));
		// Two candidates are returned; only the first, кошка, is expected in the field and as the
		// filter.
		shadowOf(tab).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		assertEquals("кошка", tab.slovoEdit.getText().toString());
		assertEquals("КОШКА", words(tab));
	}

	@Test
	public void tappingAWordShowsEachBooksDecodedEntryAndBackReturnsToTheList() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		tapWord(tab, "РЕКА");
		assertRekaShown(tab);

		// Back in the detail must be consumed and bring the list rows back instead of asking to
		// leave.
		assertTrue(AppStart.press(tab, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tableRow3).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tableRow1).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.SonOpisrow).getVisibility());
	}

	@Test
	public void shareSendsTheWordTheBooksTitleAndTheDecodedText() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		tapWord(tab, "ВОДА");
		ListView entries = (ListView) tab.findViewById(R.id.SonandOpis);
		int vanga = Arrays.asList(AppStart.rows(entries, R.id.sonsonnik).split(", ")).indexOf("Сонник Ванги");
		// Scrolling there and idling lays the row out, because the share button is clicked on a
		// real child view, not on one built by the adapter.
		entries.setSelection(vanga);
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts from the first visible row, hence the subtraction: position 5 with row
		// 3 at the top is child 2.
		entries.getChildAt(vanga - entries.getFirstVisiblePosition()).findViewById(R.id.button_Share).performClick();

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The send intent is expected to arrive wrapped in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// Newline, the word, the book title in brackets, a blank line, the decoded entry, a blank
		// line, then the store link.
		assertEquals("\nВОДА (Сонник Ванги)\n\nЧистая вода во сне — к радости и ясности в делах.\n\n"
				+ "https://play.google.com/store/apps/details?id=com.obbeno", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOnTheListAsksToLeaveAndOtherKeysGoToTheDefaultHandling() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		// Called directly so that onKeyDown's own result is seen: false means volume keys fall
		// through to the default handling.
		assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(AppStart.press(tab, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void recreatingTheListKeepsTheFieldAndTheNarrowedList() throws Exception {
		ActivityController<ObbenoActivity> main = AppStart.launch();
		searchTab(main).slovoEdit.setText("ле");
		// recreate destroys the host and builds it again from saved state, tab activities
		// included.
		main.recreate();
		SearchTab tab = searchTab(main);
		assertEquals("ле", tab.slovoEdit.getText().toString());
		assertEquals("ЛЕС, ХЛЕБ", words(tab));
	}

	@Test
	public void recreatingTheDetailKeepsTheChosenWordAndItsEntries() throws Exception {
		ActivityController<ObbenoActivity> main = AppStart.launch();
		tapWord(searchTab(main), "РЕКА");
		main.recreate();
		SearchTab tab = searchTab(main);
		assertRekaShown(tab);
	}

	@Test
	public void bookTitlesFollowTheTableNamesSuffixAndUnknownNamesStayRaw() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "tablename" });
		// A plain name, one with a prefix before a known name (xxxdanilova), two more known names
		// and one that is unknown.
		for (String table : new String[] { "vanga", "xxxdanilova", "fam_m", "old_luna", "mystery" }) {
			cursor.addRow(new Object[] { 0, table });
		}
		String[] titles = new String[cursor.getCount()];
		while (cursor.moveToNext()) {
			// The cursor position serves as index, so titles keeps the row order.
			titles[cursor.getPosition()] = tab.getSonnikTitle(cursor);
		}
		// The unknown name, mystery, is expected back unchanged.
		assertEquals(Arrays.asList("Сонник Ванги", "Сонник Даниловой", "Мужской сонник", "Лунный сонник", "mystery"),
				Arrays.asList(titles));
	}

	@Test
	public void translateCharsUndoesTheDatabasesEncodingAndPassesOtherCharacters() throws Exception {
		SearchTab tab = searchTab(AppStart.launch());
		// Column 3 of the query result holds the stored, encoded entry text.
		android.database.Cursor entries = tab.queryEntries("ХЛЕБ");
		entries.moveToFirst();
		assertEquals("Печь хлеб — к заботе о близких.", tab.translateChars(entries.getString(3)));
		entries.close();
		// Plain text, including Cyrillic letters, digits and punctuation, is expected back
		// unchanged.
		assertEquals("ХЛЕБ, 1-2: щъэ!", tab.translateChars("ХЛЕБ, 1-2: щъэ!"));
	}
}
