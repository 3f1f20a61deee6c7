/*
 * Implements the search tab hosted by ObbenoActivity. A text field, optionally filled by voice
 * recognition, drives queryWords, whose cursor fills listSlov with matching words. queryEntries
 * returns one word's description from every table, and getSonnikTitle turns each table name into a
 * display title. Both queries build one SQL UNION over the same set of tables in the database from
 * DatabaseHelper; they upper-case the input and double single quotes. DetailMode and the
 * visibility of four table rows together decide whether the word list or the detail view is shown,
 * and the Back key and instance-state save/restore keep them in step.
 */
package com.obbeno.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchTab extends Activity {

	private ImageButton voiceButton;
	/**
	 * Opened in onCreate, reopened on demand by the query methods when it has been closed, and
	 * closed in onDestroy.
	 */
	private SQLiteDatabase db;
	EditText slovoEdit;
	ListView listSlov;
	ListView listOpis;
	/**
	 * Passed to the restored adapter in onRestoreInstanceState before SearchTabViewBinder replaces
	 * it there.
	 */
	SimpleCursorAdapter.ViewBinder binder;
	SimpleCursorAdapter entriesAdapter;
	TableRow SpisokSlovRow;
	TableRow OpisanieRow;
	TableRow VvodRow;
	TableRow SonOpisRow;
	Context ctx;
	TextView Sslovo;
	private DatabaseHelper dbHelper;

	// Название сонника по имени таблицы из второго столбца курсора
	String getSonnikTitle(Cursor cursor) {
		// Reads column 1, which is "tablename" in the cursor from queryEntries. The suffixes are
		// tested in the order listed and the first match picks the string resource, so "vanga"
		// yields R.string.str_vanga. A name that matches no suffix is returned unchanged as the
		// title.
		int titleId;
		if (cursor.getString(1).endsWith("vanga")) {
			titleId = R.string.str_vanga;
		} else if (cursor.getString(1).endsWith("nostr")) {
			titleId = R.string.str_nostr;
		} else if (cursor.getString(1).endsWith("miller")) {
			titleId = R.string.str_miller;
		} else if (cursor.getString(1).endsWith("hosse")) {
			titleId = R.string.str_hosse;
		} else if (cursor.getString(1).endsWith("loff")) {
			titleId = R.string.str_loff;
		} else if (cursor.getString(1).endsWith("freid")) {
			titleId = R.string.str_freid;
		} else if (cursor.getString(1).endsWith("assir")) {
			titleId = R.string.str_assir;
		} else if (cursor.getString(1).endsWith("ezop")) {
			titleId = R.string.str_ezop;
		} else if (cursor.getString(1).endsWith("xxxdanilova")) {
			titleId = R.string.str_danilova;
		} else if (cursor.getString(1).endsWith("dashku")) {
			titleId = R.string.str_dashku;
		} else if (cursor.getString(1).endsWith("narod")) {
			titleId = R.string.str_narod;
		} else if (cursor.getString(1).endsWith("vlasova")) {
			titleId = R.string.str_vlasova;
		} else if (cursor.getString(1).endsWith("cvetkov")) {
			titleId = R.string.str_cvetkov;
		} else if (cursor.getString(1).endsWith("fam_w")) {
			titleId = R.string.str_family_w;
		} else if (cursor.getString(1).endsWith("fam_m")) {
			titleId = R.string.str_family_m;
		} else if (cursor.getString(1).endsWith("fam_v")) {
			titleId = R.string.str_family_v;
		} else if (cursor.getString(1).endsWith("cigan")) {
			titleId = R.string.str_cigan;
		} else if (cursor.getString(1).endsWith("kulinar")) {
			titleId = R.string.str_kulinar;
		} else if (cursor.getString(1).endsWith("musulman")) {
			titleId = R.string.str_musulman;
		} else if (cursor.getString(1).endsWith("druid")) {
			titleId = R.string.str_druid;
		} else if (cursor.getString(1).endsWith("azara")) {
			titleId = R.string.str_azara;
		} else if (cursor.getString(1).endsWith("lubov")) {
			titleId = R.string.str_lubov;
		} else if (cursor.getString(1).endsWith("english")) {
			titleId = R.string.str_english;
		} else if (cursor.getString(1).endsWith("kalendar")) {
			titleId = R.string.str_kalendar;
		} else if (cursor.getString(1).endsWith("esoteric")) {
			titleId = R.string.str_esoteric;
		} else if (cursor.getString(1).endsWith("luna")) {
			titleId = R.string.str_luna;
		} else if (cursor.getString(1).endsWith("longo")) {
			titleId = R.string.str_longo;
		} else {
			return cursor.getString(1);
		}
		return getString(titleId);
	}

	// Заменяет символы по таблице подстановки из ресурса st1
	String translateChars(String s) {
		// Maps each character on its own, so the output is as long as the input. A character equal
		// to table position 0 becomes the character at position 15, one equal to position 1
		// becomes position 27, and so on. If a character appears more than once in the table, the
		// first branch that matches wins. A character found at none of positions 0 to 28 is copied
		// unchanged. The resource string must hold at least 29 characters, or charAt throws
		// StringIndexOutOfBoundsException.
		String table = getResources().getString(R.string.st1);
		StringBuilder builder = new StringBuilder();
		for (int pos = 0; pos < s.length(); pos++) {
			char ch = s.charAt(pos);
			char out;
			if (ch == table.charAt(0)) {
				out = table.charAt(15);
			} else if (ch == table.charAt(1)) {
				out = table.charAt(27);
			} else if (ch == table.charAt(2)) {
				out = table.charAt(14);
			} else if (ch == table.charAt(3)) {
				out = table.charAt(6);
			} else if (ch == table.charAt(4)) {
				out = table.charAt(18);
			} else if (ch == table.charAt(5)) {
				out = table.charAt(4);
			} else if (ch == table.charAt(6)) {
				out = table.charAt(28);
			} else if (ch == table.charAt(7)) {
				out = table.charAt(19);
			} else if (ch == table.charAt(8)) {
				out = table.charAt(9);
			} else if (ch == table.charAt(9)) {
				out = table.charAt(24);
			} else if (ch == table.charAt(10)) {
				out = table.charAt(0);
			} else if (ch == table.charAt(11)) {
				out = table.charAt(3);
			} else if (ch == table.charAt(12)) {
				out = table.charAt(17);
			} else if (ch == table.charAt(13)) {
				out = table.charAt(23);
			} else if (ch == table.charAt(14)) {
				out = table.charAt(5);
			} else if (ch == table.charAt(15)) {
				out = table.charAt(16);
			} else if (ch == table.charAt(16)) {
				out = table.charAt(22);
			} else if (ch == table.charAt(17)) {
				out = table.charAt(25);
			} else if (ch == table.charAt(18)) {
				out = table.charAt(2);
			} else if (ch == table.charAt(19)) {
				out = table.charAt(12);
			} else if (ch == table.charAt(20)) {
				out = table.charAt(10);
			} else if (ch == table.charAt(21)) {
				out = table.charAt(1);
			} else if (ch == table.charAt(22)) {
				out = table.charAt(7);
			} else if (ch == table.charAt(23)) {
				out = table.charAt(8);
			} else if (ch == table.charAt(24)) {
				out = table.charAt(26);
			} else if (ch == table.charAt(25)) {
				out = table.charAt(13);
			} else if (ch == table.charAt(26)) {
				out = table.charAt(11);
			} else if (ch == table.charAt(27)) {
				out = table.charAt(20);
			} else if (ch == table.charAt(28)) {
				out = table.charAt(21);
			} else {
				out = ch;
			}
			builder.append(out);
		}
		return builder.toString();
	}

	/**
	 * Runs a new substring query and replaces the list adapter each time it is called. onCreate
	 * calls it with "" so the list starts filled.
	 */
	final void showResults(String query) {

		// startManagingCursor ties the cursor to the activity lifecycle, so the activity
		// deactivates and requeries it along with its own state changes.
		Cursor cur = queryWords(query);

		// соединяем адаптер со списком
		startManagingCursor(cur);

		// Only the "slovo" column is shown, bound into R.id.item1 of each R.layout.item row.
		String[] from = new String[] { "slovo" };
		int[] to = new int[] { R.id.item1 };

		SimpleCursorAdapter slovaadapter = new SimpleCursorAdapter(ctx,
				R.layout.item, cur, from, to);

		listSlov.setAdapter(slovaadapter);

	}

	/**
	 * Returns the distinct words from all listed tables that contain the query anywhere, sorted
	 * alphabetically.
	 */
	private synchronized Cursor queryWords(String query) {
		if (dbHelper == null)
            dbHelper = new DatabaseHelper(this);
        // Reopens the handle if onDestroy or anything else has closed it, so a search after close
        // still works.
        if (!db.isOpen())
            db = dbHelper.getDatabase();
        if (db == null)
            db = dbHelper.getDatabase();

        // Экранируем кавычки для строкового литерала SQL
        query = query.replace("'", "''");

        // Quotes are doubled before upper-casing, so it's becomes IT''S inside the literal. With
        // an empty query the pattern is '%%', which matches every non-null word. UNION drops
        // duplicates, so a word found in several tables appears once. The subquery's rowid is
        // aliased _id because SimpleCursorAdapter requires an _id column. SQLite's LIKE ignores
        // case only for ASCII letters, so upper-casing the input is what lets other letters match.
        return db
				.rawQuery(
						"SELECT rowid _id, slovo FROM ( SELECT slovo FROM vanga WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM nostr WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM miller WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM hosse WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM loff WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM freid WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM assir WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM ezop WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM dashku WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM narod WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM vlasova WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM cvetkov WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM fam_w WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM fam_m WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM fam_v WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM cigan WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM kulinar WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM musulman WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM druid WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM azara WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM lubov WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM english WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM kalendar WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM esoteric WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM luna WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM longo WHERE slovo LIKE '%"
								+ query.toUpperCase()
								+ "%' UNION SELECT slovo FROM xxxdanilova WHERE slovo LIKE '%"
								+ query.toUpperCase() + "%') order by slovo", null);
	}

	// Запускаем голосовой ввод слова для поиска
	void startVoiceSearch() {
		// Uses request code 1234, which onActivityResult checks before reading the recognition
		// results.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				"Произнесите слово для поиска");
		startActivityForResult(intent, 1234);
	}

	/**
	 * Returns one row per table that has the exact word (slovo equals the upper-cased query), with
	 * columns _id, tablename, slovo and Opis. Each branch supplies its table name as a literal, so
	 * UNION keeps identical descriptions from different tables as separate rows. Rows are sorted
	 * by the raw table name, not by the title getSonnikTitle shows.
	 */
	public final synchronized Cursor queryEntries(String query) {
		if (dbHelper == null)
            dbHelper = new DatabaseHelper(this);
        // Same reopen logic as queryWords. Both methods are synchronized on the activity, so they
        // never touch db at the same time.
        if (!db.isOpen())
            db = dbHelper.getDatabase();
        if (db == null)
            db = dbHelper.getDatabase();

        // Экранируем кавычки для строкового литерала SQL
        query = query.replace("'", "''");

        return db
				.rawQuery(
						"select rowid _id, tablename, slovo, Opis from (select 'vanga' as tablename, slovo, Opis from vanga where slovo='"
								+ query.toUpperCase()
								+ "' union select 'nostr' as tablename, slovo, Opis from nostr where slovo='"
								+ query.toUpperCase()
								+ "' union select 'miller' as tablename, slovo, Opis from miller where slovo='"
								+ query.toUpperCase()
								+ "' union select 'hosse' as tablename, slovo, Opis from hosse where slovo='"
								+ query.toUpperCase()
								+ "' union select 'loff' as tablename, slovo, Opis from loff where slovo='"
								+ query.toUpperCase()
								+ "' union select 'freid' as tablename, slovo, Opis from freid where slovo='"
								+ query.toUpperCase()
								+ "' union select 'assir' as tablename, slovo, Opis from assir where slovo='"
								+ query.toUpperCase()
								+ "' union select 'ezop' as tablename, slovo, Opis from ezop where slovo='"
								+ query.toUpperCase()
								+ "' union select 'dashku' as tablename, slovo, Opis from dashku where slovo='"
								+ query.toUpperCase()
								+ "' union select 'narod' as tablename, slovo, Opis from narod where slovo='"
								+ query.toUpperCase()
								+ "' union select 'xxxdanilova' as tablename, slovo, Opis from xxxdanilova where slovo='"
								+ query.toUpperCase()
								+ "' union select 'vlasova' as tablename, slovo, Opis from vlasova where slovo='"
								+ query.toUpperCase()
								+ "' union select 'fam_w' as tablename, slovo, Opis from fam_w where slovo='"
								+ query.toUpperCase()
								+ "' union select 'fam_m' as tablename, slovo, Opis from fam_m where slovo='"
								+ query.toUpperCase()
								+ "' union select 'fam_v' as tablename, slovo, Opis from fam_v where slovo='"
								+ query.toUpperCase()
								+ "' union select 'cigan' as tablename, slovo, Opis from cigan where slovo='"
								+ query.toUpperCase()
								+ "' union select 'kulinar' as tablename, slovo, Opis from kulinar where slovo='"
								+ query.toUpperCase()
								+ "' union select 'cvetkov' as tablename, slovo, Opis from cvetkov where slovo='"
								+ query.toUpperCase()
								+ "' union select 'musulman' as tablename, slovo, Opis from musulman where slovo='"
								+ query.toUpperCase()
								+ "' union select 'druid' as tablename, slovo, Opis from druid where slovo='"
								+ query.toUpperCase()
								+ "' union select 'azara' as tablename, slovo, Opis from azara where slovo='"
								+ query.toUpperCase()
								+ "' union select 'lubov' as tablename, slovo, Opis from lubov where slovo='"
								+ query.toUpperCase()
								+ "' union select 'english' as tablename, slovo, Opis from english where slovo='"
								+ query.toUpperCase()
								+ "' union select 'kalendar' as tablename, slovo, Opis from kalendar where slovo='"
								+ query.toUpperCase()
								+ "' union select 'esoteric' as tablename, slovo, Opis from esoteric where slovo='"
								+ query.toUpperCase()
								+ "' union select 'luna' as tablename, slovo, Opis from luna where slovo='"
								+ query.toUpperCase()
								+ "' union select 'longo' as tablename, slovo, Opis from longo where slovo='"
								+ query.toUpperCase() + "') order by tablename",
						null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent voiceCMD) {
		// Acts only on the voice request from startVoiceSearch when recognition succeeded. A
		// cancelled or failed recognition leaves the text field unchanged.
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			ArrayList<String> thingsYouSaid = voiceCMD
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Takes the first recognition hypothesis. Setting the text fires the SearchTextWatcher
			// registered in onCreate, just as typing would.
			slovoEdit.setText(thingsYouSaid.get(0));

		}

		super.onActivityResult(requestCode, resultCode, voiceCMD);
	}

	/**
	 * True while the detail view for one word is shown. onKeyDown, onSaveInstanceState and
	 * onRestoreInstanceState read it, and onCreate resets it.
	 */
	public boolean DetailMode=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.search_layout);
		
		DetailMode = false;
		
		voiceButton = (ImageButton) findViewById(R.id.imageButton1);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		// The button is enabled only when some activity can handle ACTION_RECOGNIZE_SPEECH;
		// starting that intent with no handler would throw ActivityNotFoundException.
		if (activities.size() != 0) {
			voiceButton.setEnabled(true);
			voiceButton.setOnClickListener(new SearchTabButtonListener(this));
		} else {
			voiceButton.setEnabled(false);
		}

		// The database has to be open before showResults("") runs further down in this method.
		dbHelper = new DatabaseHelper(this);
		db = dbHelper.getDatabase();
		slovoEdit = (EditText) findViewById(R.id.editText1);
		listSlov = (ListView) findViewById(R.id.listView1);
		listOpis = (ListView) findViewById(R.id.SonandOpis);

		SpisokSlovRow = (TableRow) findViewById(R.id.tableRow3);
		OpisanieRow = (TableRow) findViewById(R.id.tableRow2);
		VvodRow = (TableRow) findViewById(R.id.tableRow1);
		SonOpisRow = (TableRow) findViewById(R.id.SonOpisrow);
		Sslovo = (TextView) findViewById(R.id.Sslovo);

		listSlov.setClickable(true);
		listSlov.setSelection(0);
		// The base context, not the activity itself, is passed to the adapters created in
		// showResults and onRestoreInstanceState.
		ctx = this.getBaseContext();

		// Прячем клавиатуру
		InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard at startup with HIDE_NOT_ALWAYS, which leaves a keyboard the
		// user opened explicitly in place.
		imm.hideSoftInputFromWindow(slovoEdit.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		

		// слушаем нажатие в списке
		listSlov.setOnItemClickListener(new SearchItemClickListener(this));
		// Устанавливаем адаптер
		showResults("");

		// Слушаем события ввода на редакторе
		slovoEdit.addTextChangedListener(new SearchTextWatcher(this));

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try
		{
			// Close errors are swallowed so that destruction always finishes.
			if (db!=null)
				db.close();
		}
		catch(Exception e)
		{}
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is always consumed here; only other keys reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Если перешли на вкладку со словом и сониками, по нажатию на
			// системную кнопку "Назад" возвращаемся к списку слов с предыдущим
			// запросом
			if (DetailMode) {
				// Restores the list view: the word list and input row are shown and the two detail
				// rows are removed from the layout. The last query's list stays as it was.
				SpisokSlovRow.setVisibility(android.view.View.VISIBLE);
				VvodRow.setVisibility(android.view.View.VISIBLE);
				
				OpisanieRow.setVisibility(android.view.View.GONE);
				SonOpisRow.setVisibility(android.view.View.GONE);
				
				DetailMode = false;

				return true;
			} else {
				// Иначе передаем выход из приложения родительской активности
				final ObbenoActivity parentActivity = (ObbenoActivity) this
						.getParent();
				// Assumes this activity runs inside ObbenoActivity's TabHost, where getParent()
				// returns that activity; the cast fails otherwise.
				parentActivity.confirmExit();
				return true;
			}
		}

		// Other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//Восстанавливаем данные об интерфейсе и содержимом
		DetailMode = savedInstanceState.getBoolean("OK");
		
		// Each key must match the one used in onSaveInstanceState; "ButtonRow" holds OpisanieRow's
		// visibility. Values are View visibility constants stored as ints.
		OpisanieRow.setVisibility(savedInstanceState.getInt("ButtonRow"));
		SonOpisRow.setVisibility(savedInstanceState.getInt("SonOpisRow"));
		SpisokSlovRow.setVisibility(savedInstanceState.getInt("SpisokRow"));
		VvodRow.setVisibility(savedInstanceState.getInt("SearchRow"));
		Sslovo.setText(savedInstanceState.getString("SearchSlovo"));
		
		// Requeries only when the detail rows were visible and a word was saved. Otherwise the
		// word list built in onCreate is shown.
		if ((SonOpisRow.getVisibility() == android.view.View.VISIBLE)&&(!Sslovo.getText().toString().equals(""))&&(Sslovo.getText()!=null))
		{
			// Rebuilds the detail list, which the bundle does not store, from the saved word.
			final Cursor c = queryEntries(Sslovo.getText().toString());
		// соединяем адаптер со списком
		startManagingCursor(c);

		// Binds the table name and its description into each row's R.id.sonsonnik and
		// R.id.sonopisan views.
		final String[] from = new String[] { 
		"tablename",
		 "Opis", };
		final int[] to = new int[] {
		R.id.sonsonnik,
		R.id.sonopisan,};
		
		final SimpleCursorAdapter cursorAdapter = new ObbenoListAdapter(ctx,
		c, from, to);
		cursorAdapter.setViewBinder(binder);
		listOpis.setAdapter(cursorAdapter);
		entriesAdapter = cursorAdapter;

		// An adapter holds one view binder, so this call replaces the binder set above and
		// SearchTabViewBinder is the one in effect.
		entriesAdapter.setViewBinder(new SearchTabViewBinder(this));
		}
		
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		//Сохраняем инофрмацию об интрефейсе и данных
		outState.putInt("SonOpisRow", SonOpisRow.getVisibility());
		// Stores all four row visibilities so that onRestoreInstanceState can restore exactly the
		// same view.
		outState.putInt("ButtonRow", OpisanieRow.getVisibility());
		
		outState.putInt("SpisokRow", SpisokSlovRow.getVisibility());
		outState.putInt("SearchRow", VvodRow.getVisibility());
	    // The detail word in Sslovo is what onRestoreInstanceState passes to queryEntries.
	    outState.putString("SearchSlovo", Sslovo.getText().toString());
		
	    // DetailMode is saved under "OK", so Back after a restore still returns from the detail
	    // view to the list.
	    outState.putBoolean("OK", DetailMode);
	}
}
