/*
 * Hosts the app's three tabs (search, dream books, about), each run by its own activity, and
 * controls how the app exits. onCreate builds and adds the tab specs, then resizes the indicators;
 * the resize has to come after addTab because it loops over the tabs that already exist. Back,
 * pressed here or forwarded by a child tab through confirmExit, either shows the feedback dialog
 * from onCreateDialog or finishes the activity.
 */
package com.obbeno.pro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ObbenoActivity extends TabActivity {
	private TabHost tabHost;
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * Sets each tab indicator's height to 45 density-independent pixels. For example, density 2.0
	 * gives 90 px, and density 1.5 gives 67 because the int cast drops the .5.
	 */
	private void SetTabHeights()
	{
		TabWidget tw = tabHost.getTabWidget();

		for (int i=0;i< tabHost.getTabWidget().getTabCount();i++)
		{
			

		Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float px = 45 * metrics.density;

        tw.getChildAt(i).getLayoutParams().height = (int) px;
		}
     
	}

	/**
	 * Shows dialog 0 only when a network connection is active and the "MayBeVoted" preference is
	 * not true; a missing preference counts as false. Otherwise the activity finishes. The method
	 * is package-visible so child tabs can reach it through getParent().
	 */
	final void confirmExit() {
		SharedPreferences settings = getSharedPreferences("com.obbeno.pro", MODE_PRIVATE);

        // При наличии сети и если отзыв еще не оставляли, предлагаем его оставить
        if(((ConnectivityManager) getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()!=null && !settings.getBoolean("MayBeVoted", false))
        {
            showDialog(0);
        }
        else
        {
            finish();
        }

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		tabHost = getTabHost();

		// Tab for search
		TabHost.TabSpec tabSpec_search = tabHost.newTabSpec("tab1");
		tabSpec_search.setIndicator("Поиск");
		final Intent intent_search = new Intent(this, SearchTab.class);
		tabSpec_search.setContent(intent_search);

		// Tab for dream books
		TabHost.TabSpec tabSpec_sonniks = tabHost.newTabSpec("tab2");
		tabSpec_sonniks.setIndicator("Сонники");
		final Intent intent_sonniks = new Intent(this, SonniksTab.class);
		tabSpec_sonniks.setContent(intent_sonniks);

		// Tab for about
		TabHost.TabSpec tabSpec_Opisanie = tabHost.newTabSpec("tab3");
		tabSpec_Opisanie.setIndicator("О программе");
		final Intent intent_about = new Intent(this, AboutTab.class);
		tabSpec_Opisanie.setContent(intent_about);

		// Adding all TabSpec to TabHost
		tabHost.addTab(tabSpec_search);
		tabHost.addTab(tabSpec_sonniks);
		tabHost.addTab(tabSpec_Opisanie);

		SetTabHeights();

	}

	@Override
	protected Dialog onCreateDialog(int id)
	{

		AlertDialog.Builder builder;
		
		// Builds the same dialog whatever the id is. Because it is not cancelable, Back and
		// outside taps do not close it, and the user leaves only through one of its two buttons.
		builder= new AlertDialog.Builder(this);
        builder.setMessage("Именно Ваши комментарии и пожелания помогут сделать наше приложение лучше.")
               .setCancelable(false)
               .setTitle("Пожалуйста, поделитесь своими впечатлениями.")
               .setPositiveButton("Оставить отзыв", new VoteMarketListener(this))
               .setNegativeButton("Выход", new VoteLaterListener(this));
             

        return builder.create();
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed and routed to confirmExit. Any other key returns false without calling
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		} else {
			return false;
		}
	}

}
