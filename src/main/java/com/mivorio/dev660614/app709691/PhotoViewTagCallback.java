/*
 * Load callback for a photo view. It sets the loaded drawable only when the view's string tag
 * equals the expected tag, ignoring case, and then clears that tag.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTagCallback implements ImageLoader.LoadCallback {
    /**
     * Soft reference; if the view has been reclaimed by the time the load finishes, nothing
     * happens.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewTagCallback(PhotoView view, String tag) {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public final void onLoaded(BitmapDrawable bitmapDrawable) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object val = view.getTag();
            if (val instanceof String) {
                String tag = (String)val;
                // A changed, non-string or null tag leaves the view alone, and a null expected tag
                // never matches. After a match the tag is null, so later deliveries with the same
                // tag are ignored.
                if (tag.equalsIgnoreCase(expectedTag)) {
                    view.setImageDrawable(bitmapDrawable);
                    view.setTag(null);
                }
            }
        }
    }
}
