/*
 * Runnable that starts an animation on a view later; the view is held weakly, and nothing happens
 * if it was collected, the animation is null or the view is GONE.
 */
package com.mivorio.dev660614.app709691;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> m_viewHolder;
    private final Animation m_animationHolder;

    public AnimationStarter(View a_view, Animation a_animation) {
        m_viewHolder = new WeakReference<View>(a_view);
        m_animationHolder = a_animation;
    }

    public final void run() {
        View l_view = m_viewHolder.get();
    	
        if (l_view != null && m_animationHolder != null &&
            l_view.getVisibility() != View.GONE) {
            l_view.startAnimation(m_animationHolder);
        }
    }
}
