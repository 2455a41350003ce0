package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.res.Resources;

public class MivorioApplication extends AirBopApplication {
	private static Resources resources;
    private static Context appContext;
    private com.squareup.a.a squareHelper;

	/**
	 * Static so code without a Context can read resources; null until onCreate has run.
	 */
	public static Resources getAppResources() { return resources; }

	/**
	 * For helpers without a Context; null until onCreate has run.
	 */
	static Context getAppContext() { return appContext; }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run here, after super has attached the base context, so classes in secondary dex
		// files can load.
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
        com.flurry.android.a.a("5.0.10");
        com.flurry.android.a.a_2 analyticsSetup = new com.flurry.android.a.a_2();
        analyticsSetup.b = false;
        analyticsSetup.c = 2;
        // The listener is stored before the next call, which reads it back.
        com.flurry.android.a.a_2.a = new AnalyticsLaunchListener();
        com.flurry.android.a.a(com.flurry.android.a.a_2.a, analyticsSetup.b, analyticsSetup.c, analyticsSetup.d, analyticsSetup.e, analyticsSetup.f, analyticsSetup.g, analyticsSetup.h, this, "YOUR_FLURRY_API_KEY");
        AdManager.initialize(this);

        SingletonB singletonB = SingletonB.Holder.instance;
    }
}
