/*
 * Sends page-view and banner-ad events through the static Flurry agent, reports whether its
 * session is active, and ends that session; each call first checks isSessionActive, so calls made
 * before a session starts have no effect.
 */
package com.mivorio.dev660614.app709691;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages Flurry analytics.
 */
public final class Analytics {
	
	/**
	 * Nothing is logged while no session is active; every event carries package_name.
	 */
	public static void trackPageView(String pageName) {
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
	        Map<String,String> params = new HashMap<String, String>();
	        params.put("package_name", "com.mivorio.dev660614.app709691");
	        
	        // A null or empty page name still logs the event, just without the activity_type
	        // entry.
	        if (pageName != null && !pageName.equals("")) {
	        	params.put("activity_type", pageName);
	        }
	        
			com.flurry.android.FlurryAgent.logEvent("page_view", params);
		}
	}

	public static boolean isAnalyticsEnabled() {
		return com.flurry.android.FlurryAgent.isSessionActive();
	}
	
	//----------------------------------------------------------------------------------------------
	//
	// Default event tracking
	//
	//----------------------------------------------------------------------------------------------
	
	public static void endSession() {
		// The session is ended only while one is active.
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
			// Ends the session against the context returned by MivorioApplication.getAppContext,
			// not an activity.
			com.flurry.android.FlurryAgent.onEndSession(MivorioApplication.getAppContext());
		}
	}
	
	/**
	 * Unlike trackPageView, this event carries only package_name.
	 */
	public static void trackBannerAd() {
		if (com.flurry.android.FlurryAgent.isSessionActive()) {
	        Map<String,String> params = new HashMap<String, String>();
	        params.put("package_name", "com.mivorio.dev660614.app709691");
	        
			com.flurry.android.FlurryAgent.logEvent("banner_ad", params);
		}
	}
}
