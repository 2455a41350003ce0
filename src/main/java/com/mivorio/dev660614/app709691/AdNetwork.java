package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that FallbackManager can ask for an ad. Subclasses say whether they take part;
 * the lifecycle calls do nothing unless a network overrides them.
 */
public abstract class AdNetwork {
    /** Set by FallbackManager when it picks this network. */
    FallbackListener listener;
    boolean active;

    protected abstract int getPriority();

    protected abstract boolean isAvailable();

    protected abstract boolean canShowOn(Activity activity, View parentView);

    public abstract boolean showAd(Activity activity, ViewGroup parentView, int priority);

    void onActivityCreated(Activity activity) {
    }

    void onActivityResumed(Activity activity) {
    }

    void onActivityPaused(Activity activity) {
    }
}
