/*
 * Shows the splash layout and, one second later, hands off through SplashRunnable to SplashThread,
 * which prepares the database and moves on to ObbenoActivity. The database field is set by that
 * thread and closed in finish, and onDestroy cancels the delayed start.
 */
package com.obbeno.pro;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

public class splash extends Activity
{
    SQLiteDatabase database;
    Handler handler;

    public splash()
    {
    }

    public void finish()
    {
        super.finish();
        if(database != null)
        {
            database.close();
        }
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        DatabaseHelper databasehelper = new DatabaseHelper(this);
        handler = new Handler();
        // The delay is 1000 ms, one second.
        handler.postDelayed(new SplashRunnable(this, databasehelper), 1000L);
    }

    /**
     * A splash left before the delay elapses opens nothing and starts nothing.
     */
    protected void onDestroy()
    {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // posted SplashRunnable.
        handler.removeCallbacksAndMessages(null);
    }
}
