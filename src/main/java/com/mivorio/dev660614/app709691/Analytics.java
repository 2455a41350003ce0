package com.mivorio.dev660614.app709691;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages Flurry analytics.
 */
public final class Analytics {
	
	/**
	 * Nothing is logged when a.a() returns false; every event carries package_name.
	 */
	public static void trackPageView(String pageName) {
		if (com.flurry.android.a.a()) {
	        Map<String,String> params = new HashMap<String, String>();
	        params.put("package_name", "com.mivorio.dev660614.app709691");
	        
	        // A null or empty page name omits activity_type instead of sending an empty value.
	        if (pageName != null && !pageName.equals("")) {
	        	params.put("activity_type", pageName);
	        }
	        
			com.flurry.android.a.a("page_view", params);
		}
	}

	public static boolean isAnalyticsEnabled() {
		return com.flurry.android.a.a();
	}
	
	//----------------------------------------------------------------------------------------------
	//
	// Default event tracking
	//
	//----------------------------------------------------------------------------------------------
	
	public static void endSession() {
		// b() is called only when a.a() returns true.
		if (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}
	
	public static void trackBannerAd() {
		if (com.flurry.android.a.a()) {
	        Map<String,String> params = new HashMap<String, String>();
	        params.put("package_name", "com.mivorio.dev660614.app709691");
	        
			com.flurry.android.a.a("banner_ad", params);
		}
	}
}
