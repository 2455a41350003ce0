/*
 * Ad network whose checks all fail. Priority is zero, availability and canShowOn are false, and
 * showAd returns false, leaving the given container and position unused.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerD extends AdNetwork {
    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean canShowOn(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean showAd(Activity activity, ViewGroup container, int position) {
        return false;
    }
}
