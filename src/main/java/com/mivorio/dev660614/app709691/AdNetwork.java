/*
 * Base for ad networks: package-visible state that other code sets, a listener and an active flag,
 * beside overridable hooks whose defaults answer zero or false.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that FallbackManager can ask for an ad. A network takes part only where it
 * overrides these members; by default it declines, and the lifecycle calls do nothing.
 */
public abstract class AdNetwork {
    /** Set by FallbackManager when it picks this network. */
    FallbackListener listener;
    /**
     * It has no accessor, so only code in this package reads or sets it.
     */
    boolean active;

    protected int getPriority() {
        return 0;
    }

    protected boolean isAvailable() {
        return false;
    }

    protected boolean canShowOn(Activity activity, View parentView) {
        return false;
    }

    /**
     * The base returns false without touching the group.
     */
    public boolean showAd(Activity activity, ViewGroup parentView, int priority) {
        return false;
    }

    void onActivityCreated(Activity activity) {
    }

    void onActivityResumed(Activity activity) {
    }

    void onActivityPaused(Activity activity) {
    }
}
