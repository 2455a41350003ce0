package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the fallback ad SDK, which is not rebuilt: a network that never takes part. It is
 * unavailable, has priority 0, and declines every activity, view and position.
 */
final class FallbackNetwork extends AdNetwork {
    @Override
    protected int getPriority() {
        return 0;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean canShowOn(Activity activity, View parentView) {
        return false;
    }

    @Override
    public boolean showAd(Activity activity, ViewGroup parentView, int priority) {
        return false;
    }
}
