package com.obbeno.pro;

import android.content.Context;
import android.content.DialogInterface;

final class VoteLaterListener
    implements android.content.DialogInterface.OnClickListener
{
    final ObbenoActivity activity;

    VoteLaterListener(ObbenoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Clearing MayBeVoted is committed synchronously, so the choice is stored before the
        // activity closes.
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("com.obbeno.pro", Context.MODE_PRIVATE).edit();
        editor.putBoolean("MayBeVoted", false);
        editor.commit();
        activity.finish();
    }
}
