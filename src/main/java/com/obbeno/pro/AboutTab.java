/*
 * Shows the about layout as one tab's content. The Back handling below leaves the decision to the
 * hosting activity, so this tab only works when ObbenoActivity hosts it.
 */
package com.obbeno.pro;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Third tab: the app's name and what it does. Back asks the hosting ObbenoActivity to confirm
 * exit, as on the other tabs.
 */
public class AboutTab extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((ObbenoActivity) getParent()).confirmExit();
			// Returning true marks Back as consumed, so the default handling never finishes this
			// tab's activity.
			return true;
		} else return super.onKeyDown(keyCode, event);
	}
}
