package com.obbeno.pro;

import android.content.DialogInterface;

final class VoteLaterListener
    implements android.content.DialogInterface.OnClickListener
{
    final ObbenoActivity activity;

    VoteLaterListener(ObbenoActivity sonnikactivity)
    {
        super();
        activity = sonnikactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Mode 0 is MODE_PRIVATE. Clearing MayBeVoted is committed synchronously, so the choice is
        // stored before the activity closes.
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("com.obbeno.pro", 0).edit();
        editor.putBoolean("MayBeVoted", false);
        editor.commit();
        activity.finish();
    }
}
