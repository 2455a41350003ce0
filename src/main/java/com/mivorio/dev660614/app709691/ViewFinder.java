/*
 * Looks no further than one level up: a TextView inside a LinearLayout yields that LinearLayout,
 * and a detached TextView yields null.
 */
package com.mivorio.dev660614.app709691;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Finds the view group that an ad goes into.
 */
public final class ViewFinder {
    public enum AdPosition {
        CONTENT
    }

    /**
     * The view itself when it is a group, otherwise its parent group; null when it has none.
     */
    static ViewGroup find(View view, int priority) {
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        ViewParent parent = view.getParent();
        return (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
    }
}
