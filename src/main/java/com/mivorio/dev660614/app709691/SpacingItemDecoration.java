/*
 * Item decoration that gives every side of each item a 2 dp gap and gives the RecyclerView the
 * same padding with clipping turned off.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;

    public SpacingItemDecoration(Context context) {
        final float p = 2 * context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: density 1.5 gives 3.0, so 3 px; density 2.625 gives
        // 5.25 + 0.5, so 5 px.
        padding = (int)(p + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared, so padding is applied on the first call and skipped
        // after that. Neighbouring items end up with a gap of twice the padding.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
