/*
 * Runs on the UI thread the splash handler was created on, after its delay, and starts a
 * SplashThread so database preparation happens off that thread.
 */
package com.obbeno.pro;

final class SplashRunnable
    implements Runnable
{
    final splash activity;

    final DatabaseHelper helper;

    SplashRunnable(splash activity, DatabaseHelper databasehelper)
    {
        super();
        this.activity = activity;
        helper = databasehelper;
    }

    public final void run()
    {
        (new SplashThread(this)).start();
    }
}
