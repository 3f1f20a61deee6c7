/*
 * Replaces Robolectric's default shadows for the tab classes with empty ones, so that the real
 * Android code runs and ObbenoActivity's TabHost builds its tab activities. NoSdkSandbox and
 * ActivityWithRealParent cover the two things still needed for that: a check during launch, and
 * the tabs' link to their host.
 */
package com.obbeno.pro;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plain shadows in place of Robolectric's fake TabHost and TabActivity, so that ObbenoActivity
 * really creates its tab activities (registered in robolectric.properties).
 */
public final class TabShadows {
	/**
	 * An empty shadow subclass replaces no method, so calls reach the real TabHost code.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {}

	/** sdk 35's ActivityThread.performLaunchActivity fails inside Robolectric without it. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// false makes every intent count as an ordinary activity launch.
			return false;
		}
	}

	/** A tab's activity gets the TabActivity hosting it as its parent. */
	@Implements(Activity.class)
	public static class ActivityWithRealParent extends ShadowActivity {
		/**
		 * The activity this shadow belongs to, injected by Robolectric.
		 */
		@RealObject Activity realActivity;

		@Implementation
		@Override
		protected Activity getParent() {
			// The parent known to Robolectric's shadow wins when there is one.
			Activity parent = super.getParent();
			// Otherwise the framework field mParent is read directly; it holds the parent passed
			// when the tab's activity was attached, which AboutTab's cast to ObbenoActivity relies
			// on.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}
}
