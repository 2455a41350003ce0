package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library's view, which no package registry serves: a plain ImageView
 * with the layout constructors. Zooming is not rebuilt.
 */
public class PhotoView extends ImageView {
    /**
     * Calls only super; the library's constructors also attach zoom handling.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
