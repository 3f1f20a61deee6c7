/*
 * Activity that lists rows of the sonniks table with their enable flag, name and icon, and
 * switches between that list row and two detail table rows. It opens its database through
 * DatabaseHelper in onCreate, keeps the list cursor managed by the activity and closes the
 * database in onDestroy. Back returns from the detail rows to the list or defers to the parent
 * activity, and the row visibilities, shown name, text and icon bytes are saved and restored
 * across recreation. decodeText reverses the character substitution keyed by the st1 string.
 */
package com.obbeno.pro;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableRow;
import android.widget.TextView;

public class SonniksTab extends Activity {
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	Cursor cursor;
	TextView opisView;
	private SimpleCursorAdapter.ViewBinder viewBinder;
	TableRow opisRow;
	ListView listView;
	TableRow listRow;
	TextView nameView;
	ScrollView scrollView;
	/**
	 * Raw image bytes for iconView, kept so they can be saved and decoded again after recreation.
	 */
	byte[] iconBytes = null;
	ImageView iconView;
	TableRow opisRow1;
	/**
	 * Substitution key loaded in onCreate; decodeText needs it set first.
	 */
	String cipherKey;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sonniks_list_layout);
		cipherKey=getResources().getString(R.string.st1);
		listRow = ((TableRow) findViewById(R.id.Sonnikslistrow));
		opisRow = ((TableRow) findViewById(R.id.Sonniksopisrow));
		opisRow1 = ((TableRow) findViewById(R.id.Sonniksopisrow1));
		nameView = (TextView) findViewById(R.id.ObbenoName);
		opisView = (TextView) findViewById(R.id.opisson);
		scrollView=(android.widget.ScrollView) findViewById(R.id.scrollView1);
		iconView=(ImageView) findViewById(R.id.icon);
		dbHelper = new DatabaseHelper(this);
		database = dbHelper.getDatabase();
		this.listView = ((ListView) findViewById(R.id.sonnikslist));
		// Managing the cursor ties it to the activity lifecycle, which deactivates it on stop,
		// requeries it on restart and closes it on destroy.
		cursor = loadSonniksCursor();
		startManagingCursor(cursor);	
		String[] from = { "enable", "sonnikname", "icon"  };
		int[] to = { R.id.avaiitem, R.id.checkBox1,R.id.icon};
		SimpleCursorAdapter sonniksAdapter = new SimpleCursorAdapter(
				getBaseContext(), R.layout.sonniks_list_item, cursor,
				from, to);
		sonniksAdapter.setViewBinder(this.viewBinder);
		this.listView.setAdapter(sonniksAdapter);
		// Set after setAdapter, SonniksViewBinder replaces the earlier binder and is the one used
		// when rows bind.
		sonniksAdapter.setViewBinder(new SonniksViewBinder(this));
	}	
	/**
	 * Synchronized so two callers cannot recreate the helper or reopen the database at the same
	 * time. A missing helper is rebuilt and a closed database is fetched again from getDatabase
	 * before querying. The selected columns include _id, which SimpleCursorAdapter requires.
	 */
	private synchronized Cursor loadSonniksCursor() {
		if (this.dbHelper == null) {
			this.dbHelper = new DatabaseHelper(this);
		}
		if (!database.isOpen()) {
			this.database = this.dbHelper.getDatabase();
		}
		if (this.database == null) {
			this.database = this.dbHelper.getDatabase();
		}
		String SQL = "SELECT _id, sonnikname, enable, icon, opisson FROM sonniks";
		return this.database.rawQuery(SQL, null);
	}
	// Decodes text stored with a character substitution keyed by cipherKey
	String decodeText(String text) {
		// Builds the result by concatenation one character at a time, with the same table as
		// ShareClickListener, so changes must be made in both. A character equal to key position 1
		// becomes key position 27, and characters not among the first 29 key positions stay as
		// they are. The key must have at least 29 characters, and a null text throws.
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == cipherKey.charAt(0)) {
				result = result + cipherKey.charAt(15);
			} else if (text.charAt(i) == cipherKey.charAt(1)) {
				result = result + cipherKey.charAt(27);
			} else if (text.charAt(i) == cipherKey.charAt(2)) {
				result = result + cipherKey.charAt(14);
			} else if (text.charAt(i) == cipherKey.charAt(3)) {
				result = result + cipherKey.charAt(6);
			} else if (text.charAt(i) == cipherKey.charAt(4)) {
				result = result + cipherKey.charAt(18);
			} else if (text.charAt(i) == cipherKey.charAt(5)) {
				result = result + cipherKey.charAt(4);
			} else if (text.charAt(i) == cipherKey.charAt(6)) {
				result = result + cipherKey.charAt(28);
			} else if (text.charAt(i) == cipherKey.charAt(7)) {
				result = result + cipherKey.charAt(19);
			} else if (text.charAt(i) == cipherKey.charAt(8)) {
				result = result + cipherKey.charAt(9);
			} else if (text.charAt(i) == cipherKey.charAt(9)) {
				result = result + cipherKey.charAt(24);
			} else if (text.charAt(i) == cipherKey.charAt(10)) {
				result = result + cipherKey.charAt(0);
			} else if (text.charAt(i) == cipherKey.charAt(11)) {
				result = result + cipherKey.charAt(3);
			} else if (text.charAt(i) == cipherKey.charAt(12)) {
				result = result + cipherKey.charAt(17);
			} else if (text.charAt(i) == cipherKey.charAt(13)) {
				result = result + cipherKey.charAt(23);
			} else if (text.charAt(i) == cipherKey.charAt(14)) {
				result = result + cipherKey.charAt(5);
			} else if (text.charAt(i) == cipherKey.charAt(15)) {
				result = result + cipherKey.charAt(16);
			} else if (text.charAt(i) == cipherKey.charAt(16)) {
				result = result + cipherKey.charAt(22);
			} else if (text.charAt(i) == cipherKey.charAt(17)) {
				result = result + cipherKey.charAt(25);
			} else if (text.charAt(i) == cipherKey.charAt(18)) {
				result = result + cipherKey.charAt(2);
			} else if (text.charAt(i) == cipherKey.charAt(19)) {
				result = result + cipherKey.charAt(12);
			} else if (text.charAt(i) == cipherKey.charAt(20)) {
				result = result + cipherKey.charAt(10);
			} else if (text.charAt(i) == cipherKey.charAt(21)) {
				result = result + cipherKey.charAt(1);
			} else if (text.charAt(i) == cipherKey.charAt(22)) {
				result = result + cipherKey.charAt(7);
			} else if (text.charAt(i) == cipherKey.charAt(23)) {
				result = result + cipherKey.charAt(8);
			} else if (text.charAt(i) == cipherKey.charAt(24)) {
				result = result + cipherKey.charAt(26);
			} else if (text.charAt(i) == cipherKey.charAt(25)) {
				result = result + cipherKey.charAt(13);
			} else if (text.charAt(i) == cipherKey.charAt(26)) {
				result = result + cipherKey.charAt(11);
			} else if (text.charAt(i) == cipherKey.charAt(27)) {
				result = result + cipherKey.charAt(20);
			} else if (text.charAt(i) == cipherKey.charAt(28)) {
				result = result + cipherKey.charAt(21);
			} else {
				result = result + text.charAt(i);
			}
		}
		return result;
	}
	/**
	 * Closes the database opened in onCreate or reopened by loadSonniksCursor.
	 */
	protected void onDestroy() {
		super.onDestroy();
		// Only the database is closed here; the managed cursor is closed by the activity itself on
		// destroy.
		if (this.database != null) {
			this.database.close();
		}
	}
	/**
	 * In the detail view, Back returns to the list instead of leaving. From the list, Back asks
	 * the hosting ObbenoActivity to confirm exit, so this activity must run inside one. Both paths
	 * consume the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	 // The visibility of opisRow serves as the detail-mode flag, and opisRow1 is
	        	 // hidden along with it.
	        	 if (opisRow.getVisibility()==View.VISIBLE){
				    	listRow.setVisibility(View.VISIBLE);
				        opisRow.setVisibility(View.GONE);
				        opisRow1.setVisibility(View.GONE);
	        	 }
	             else {
				    ((ObbenoActivity) getParent()).confirmExit();
					}
				return true;
	         } else return super.onKeyDown(keyCode, event);
	}
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            // Keys must match those written in onSaveInstanceState; the stored ints are View
            // visibility constants.
            opisRow.setVisibility(savedInstanceState.getInt("ObbenoOpisRow"));
            listRow.setVisibility(savedInstanceState.getInt("SonniksRow"));
            opisRow1.setVisibility(savedInstanceState.getInt("SonnikOpisRow1"));
            nameView.setText(savedInstanceState.getString("ObbenoName"));
            opisView.setText(savedInstanceState.getString("OpisObbeno"));
            iconBytes = savedInstanceState.getByteArray("IconImage");
            // No icon is decoded when none was saved, leaving iconView as the layout set it.
            if (iconBytes!= null){    	
            	iconView.setImageBitmap(BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length));}
			// The restored detail opens scrolled to the top.
			scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saves enough to rebuild the detail view: all three row states plus name, text and
            // icon bytes; the list itself comes back from the query in onCreate.
            outState.putInt("ObbenoOpisRow", opisRow.getVisibility());
            outState.putInt("SonniksRow", listRow.getVisibility());
            outState.putInt("SonnikOpisRow1", opisRow1.getVisibility());
            outState.putString("ObbenoName", nameView.getText().toString());
            outState.putString("OpisObbeno", opisView.getText().toString());
            // A null array is stored when no icon bytes are held, and restore then skips decoding.
            outState.putByteArray("IconImage", iconBytes);
    }
    /**
     * onStart and onStop only call the superclass.
     */
    @Override 
	public void onStart()
	      {
	      super.onStart();  

	      }
    @Override 
	public void onStop()
	      {
	      super.onStop();

	      }
}
