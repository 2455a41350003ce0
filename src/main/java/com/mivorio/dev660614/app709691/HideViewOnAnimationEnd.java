/*
 * Animation listener that sets a view to GONE when the animation ends; start and repeat do
 * nothing.
 */
package com.mivorio.dev660614.app709691;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideViewOnAnimationEnd implements Animation.AnimationListener {
    /**
     * Held weakly, so a pending animation does not keep the view alive; once the view has been
     * collected, the end callback does nothing.
     */
    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public HideViewOnAnimationEnd(View view) {
        viewRef = new WeakReference<>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(hiddenVisibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
