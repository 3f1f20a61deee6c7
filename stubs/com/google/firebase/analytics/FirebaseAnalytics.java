/*
 * Stand-in for Firebase Analytics, which no registry reached here serves. It holds only the
 * getInstance(Context) that ObbenoActivity calls; nothing is recorded or sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
	/**
	 * Gives a new object on each call; Firebase returns one shared instance.
	 */
	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}
}
