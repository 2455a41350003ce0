package com.mivorio.dev660614.app709691;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry listener that records the package name and logs the app launch event.
 */
final class AnalyticsLaunchListener implements com.flurry.android.FlurryAgentListener {
	
	/**
	 * Sets package_name as a property, then logs app_launch with the same value as a parameter.
	 */
	@Override
	public final void onSessionStarted() {
		// Set the package name property.
		com.flurry.android.FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev660614.app709691");
		
		// Track the app launch event.
    	Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev660614.app709691");
		com.flurry.android.FlurryAgent.logEvent("app_launch", params);
	}

}
