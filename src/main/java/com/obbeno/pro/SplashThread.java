/*
 * Obtains the database through the helper on a background thread, which may copy the bundled file,
 * and stores it on the splash activity. It then starts ObbenoActivity and finishes the splash,
 * whose finish closes that stored handle.
 */
package com.obbeno.pro;

import android.content.Intent;

final class SplashThread
    extends Thread
{
    final SplashRunnable runnable;

    SplashThread(SplashRunnable splashrunnable)
    {
        super();
        runnable = splashrunnable;
    }

    public final void run()
    {
        runnable.activity.database = runnable.helper.getDatabase();
        Intent intent = new Intent();
        intent.setClass(runnable.activity, ObbenoActivity.class);
        runnable.activity.startActivity(intent);
        runnable.activity.finish();
    }
}
