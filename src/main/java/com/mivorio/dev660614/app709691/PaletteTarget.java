/*
 * Glide target that requests its source at original size and passes the finished resource, cast to
 * a palette, to the callback given at construction. Load start and load failure go straight to
 * BaseTarget.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands the loaded palette to a callback.
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
    /**
     * Package-visible and not final, so it can be replaced or cleared; while it is null, results
     * are dropped.
     */
    PaletteCallback callback;

    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;

        // Glide's size check accepts SIZE_ORIGINAL, so palettes are requested at the image's
        // original size.
        width = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
        height = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // Both sizes are fixed to SIZE_ORIGINAL, so the check passes and the callback receives
        // those values at once.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or "
                    + "Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // A resource that is not a palette makes this cast throw ClassCastException.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }
}
