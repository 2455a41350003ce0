/*
 * One-shot probe view: on first draw with a hardware-accelerated canvas on API 14+, it records the
 * maximum bitmap size in SampledBitmapDecoder, then removes itself from its parent. A software
 * canvas leaves the limits unchanged.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaxTextureSizeView extends View {

    public MaxTextureSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
                SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        ViewGroup parent = (ViewGroup) this.getParent();
        // Assumes the parent is a ViewGroup; after removal the view no longer takes part in layout
        // or drawing.
        parent.removeView(this);

        setWillNotDraw(true);
    }
}
