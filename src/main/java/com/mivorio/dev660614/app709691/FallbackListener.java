/*
 * Restarts the chain's search, or tries its next network on a given view.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;

/**
 * Moves through the chain of fallback ad networks.
 */
public interface FallbackListener {
    void resetFallbackIndex();

    void showNextFallback(Activity activity, View view);
}
