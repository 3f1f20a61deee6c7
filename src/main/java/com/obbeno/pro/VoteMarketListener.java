/*
 * Records MayBeVoted as true, opens the app's market page with an ACTION_VIEW intent, and finishes
 * the activity.
 */
package com.obbeno.pro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class VoteMarketListener
    implements android.content.DialogInterface.OnClickListener
{
    final ObbenoActivity activity;

    VoteMarketListener(ObbenoActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("com.obbeno.pro", Context.MODE_PRIVATE).edit();
        editor.putBoolean("MayBeVoted", true);
        // commit writes synchronously, so the flag is stored before the activity is left.
        editor.commit();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://market.android.com/details?id=com.obbeno.pro"));
        activity.startActivity(intent);
        activity.finish();
    }
}
