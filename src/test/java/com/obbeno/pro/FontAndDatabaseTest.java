/*
 * Checks two pieces of plumbing. TextViewPlus must get the app's font only when it is inflated
 * from a layout, not when it is made in code. DatabaseHelper must copy its database into the
 * external cache on first use and reuse that copy afterwards.
 */
package com.obbeno.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontAndDatabaseTest {
	@Test
	public void textViewPlusFromTheLayoutsShowsTheAppsFontAndOneMadeInCodeDoesNot() throws Exception {
		SonniksTab tab = (SonniksTab) AppStart.tab(AppStart.launch().get(), 1);
		TextView plain = new TextView(tab);
		// opisView comes from a layout, so its typeface must differ from a plain TextView's
		// default.
		assertNotEquals(plain.getTypeface(), tab.opisView.getTypeface());
		assertEquals(plain.getTypeface(), new TextViewPlus(tab).getTypeface());
	}

	@Test
	public void theFirstHelperCopiesTheDatabaseAndALaterOneReusesTheCopy() {
		Application app = RuntimeEnvironment.getApplication();
		File copy = new File(app.getExternalCacheDir(), "databases/sonnikpro.db37");
		// The test relies on starting with no copy, so that the first helper is the one that
		// creates it.
		assertTrue(!copy.exists());

		SQLiteDatabase first = new DatabaseHelper(app).getDatabase();
		assertTrue(copy.exists());
		// A marker row is written through the first helper; finding it through a second helper
		// shows that the file was not copied over again.
		first.execSQL("INSERT INTO vanga (slovo, Opis) VALUES (?, ?)", new Object[] { "МЕТКА", "" });
		first.close();

		Cursor found = new DatabaseHelper(app).getDatabase()
				.rawQuery("SELECT count(*) FROM vanga WHERE slovo = ?", new String[] { "МЕТКА" });
		found.moveToFirst();
		assertEquals(1, found.getInt(0));
		found.close();
	}
}
