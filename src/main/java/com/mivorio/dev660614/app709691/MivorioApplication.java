/*
 * Application class that installs MultiDex and, on creation, publishes static resources and
 * context for code without a Context. It also forces singleton setup, configures Flurry analytics
 * and initializes ads.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

public class MivorioApplication extends AirBopApplication {
	/**
	 * Null until onCreate assigns it.
	 */
	private static Resources resources;
    private static Context appContext;
    private com.squareup.a.a squareHelper;

	public static Resources getAppResources() { return resources; }

	/**
	 * For helpers without a Context; null until onCreate has run.
	 */
	static Context getAppContext() { return appContext; }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so classes in secondary dex files can load before
		// onCreate runs.
		android.support.multidex.MultiDex.install(this);
	}

    @Override
    public void onCreate() {
        super.onCreate();
		squareHelper = com.squareup.a.a.a;
		resources = getResources();
		appContext = getApplicationContext();

        // Touching the holders makes sure the singletons are initialized here.
        Singleton singleton = Singleton.Holder.instance;
        com.flurry.android.FlurryAgent.setVersionName("5.0.10");
        new com.flurry.android.FlurryAgent.Builder()
                .withLogEnabled(false)
                .withLogLevel(Log.VERBOSE)
                .withListener(new AnalyticsLaunchListener())
                .build(this, "YOUR_FLURRY_API_KEY");
        AdManager.initialize(this);

        SingletonB singletonB = SingletonB.Holder.instance;
    }
}
