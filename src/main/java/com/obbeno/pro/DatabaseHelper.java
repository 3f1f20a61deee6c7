/*
 * Supplies a read-write SQLite database that is copied from a raw resource into a "databases"
 * folder under the app's cache directory. getDatabase picks that folder, tests the file with a
 * read-only open in checkDatabase, and on failure clears matching old files, opens and closes the
 * helper, then streams the resource in with copyDatabaseFromRaw before opening read-write. The
 * opened handle is kept in a field so later calls reuse it, and close releases it along with the
 * helper's own connection.
 */
package com.obbeno.pro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "sonnikpro.db37";
    private static final int DB_VERSION = 1;
	
	private SQLiteDatabase database;
	private final Context context;
	private File databaseDir;

	/**
	 * Empty until first resolved, then the folder path ending in a slash, so DB_NAME can be
	 * appended directly.
	 */
	private String databasePath = "";
	
    public DatabaseHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /** Рекурсивное удаление файлов, имена которых содержат sonnikpro.db */
    private void deleteRecursive(File fileOrDirectory) 
    {
        // Only entries whose names contain the text are descended into; a directory itself is
        // never deleted, and a plain file passed in is deleted whatever its name.
        if (fileOrDirectory.isDirectory())
        {
        	String[] d = fileOrDirectory.list();
        	if (d != null)
        	{
        		for (String s: d)
        		{
        			if (s.contains("sonnikpro.db"))
        				deleteRecursive(new File(fileOrDirectory, s));
        		}        		
        	}
        }
        if (!fileOrDirectory.isDirectory())
        	fileOrDirectory.delete();
    }
	
	/**
	 * Prefers the external cache directory and falls back to the internal one when that returns
	 * null; the folder is created and returned with a trailing slash, e.g. ".../cache/databases/".
	 */
	private String getDbDirectory()
	{
		String path = "";
		File fAppDir = context.getExternalCacheDir();
		if (fAppDir == null)
		{
			path = context.getCacheDir().toString() + "/databases/";
		}
		else
		{
			path = fAppDir.toString() + "/databases/";			
		}
		(new File(path)).mkdirs();
		return path;
	}
	
	/**
	 * Tests for a usable file by opening it read-only; a missing or unreadable file throws
	 * SQLiteException, which gives false.
	 */
	private boolean checkDatabase()
	{
		SQLiteDatabase checkDB = null;

		if (databasePath == "")
			databasePath = getDbDirectory();

		try
    	{
			checkDB = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
    	} catch(SQLiteException e)
    	{
    		Log.w("CheckDB", "Check DB Failed!");
    	}

		if(checkDB != null)
    	{
    		checkDB.close();
    		return true;
    	}
    	else
    		return false;
	}
	
	private void copyDatabaseFromRaw() throws IOException
    {
    	File dbFile = new File(this.databasePath, DB_NAME);

    	FileOutputStream myOutput = new FileOutputStream(dbFile.getAbsolutePath());

    	InputStream myInput = context.getResources().openRawResource(R.raw.sonnikpro);

    	// Copies in 1024-byte chunks until read returns no bytes or end of stream; the finally
    	// block closes both streams even when a read or write fails.
    	byte[] buffer = new byte[1024];
    	int length;
    	try
    	{ 		  
    		while ((length = myInput.read(buffer))>0)
    		{
    			myOutput.write(buffer, 0, length);
    		}
    	}
    	finally
    	{
	    	myInput.close();
	    	myOutput.close();
    	}
    }
	
	public final SQLiteDatabase getDatabase()
	{
		if (database == null)
		{
			if (databasePath == "")
				databasePath = getDbDirectory();

			if(!checkDatabase())
    		{
        		deleteRecursive(new File(databaseDir, databasePath));
        		// Opening and closing through the helper runs its create path, whose onCreate does
        		// nothing, before the file is written.
        		this.getReadableDatabase();
        		close();
        		try
        		{
        			// A failed copy is logged and its partial file deleted, so the open below fails.
        			copyDatabaseFromRaw();
        		} catch (IOException e)
        		{
        			Log.w("CopyDB", "Error copying database!");
        			new File(databasePath, DB_NAME).delete();
        		}
    		}
			
			try
			{
				// If this open fails, database stays null, so the caller gets null and the next
				// call repeats the whole check-and-copy sequence.
				database = SQLiteDatabase.openDatabase(databasePath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		    } catch (SQLiteException e)
		    {
		    	Log.w("OpenDB", "OpenDB Filed!");
		    }		
		}
		return database;
	}

	/**
	 * Both hooks are empty, so the schema and data come only from the copied resource.
	 */
	@Override
	public final void onCreate(SQLiteDatabase  db) 
	{
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase  db, int oldVersion, int newVersion) 
	{
    }
	
	@Override
	public synchronized final void close() 
	{
	    // The cached handle is closed before the helper's own connection.
	    if(database != null)
		    database.close();
	    super.close();
	}

}
