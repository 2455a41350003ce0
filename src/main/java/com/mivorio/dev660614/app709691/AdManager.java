/*
 * Holds one process-wide FallbackManager, created by initialize, and passes each screen's activity
 * and ad layout on to it.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

/**
 * Hands the screens' ad layouts to the fallback chain of ad networks.
 */
public final class AdManager {
    private static FallbackManager fallbackManager = null;

    /**
     * Called from the application; later calls keep the first manager.
     */
    static void initialize(Application application) {
        if (fallbackManager == null) {
            fallbackManager = new FallbackManager();
        }
    }

    /**
     * The next layout starts the fallback search from the beginning again.
     */
    static void prepare() {
        // This and setupAdLayout both use the manager that initialize creates, so initialize must
        // run before either.
        fallbackManager.resetFallbackIndex();
    }

    static void setupAdLayout(Activity activity, LinearLayout layout, ViewFinder.AdPosition position) {
        fallbackManager.showNextFallback(activity, layout);
    }
}
