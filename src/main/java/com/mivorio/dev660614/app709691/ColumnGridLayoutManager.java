/*
 * Separates the requested column count from the span actually applied. On attach it keeps the
 * RecyclerView weakly and recomputes the span, registering a one-shot layout listener to retry
 * when the view has no width yet. Because the setSpanCount override records every call as a new
 * request, the internal paths either call the superclass directly or restore the request
 * afterwards.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * A GridLayoutManager that, on large screens, adjusts its span count so that
 * column widths come close to the screen width divided by the requested column count.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Empty before attach and after detach, in which case computeSpanCount returns its argument
     * unchanged.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    /**
     * The requested column count, set by setSpanCount; the computed span does not replace it.
     */
    protected int columnCount;

    /**
     * Added when the view had zero width; it removes itself first, so it runs once per
     * registration, and then reapplies the computed span.
     */
    protected final class SpanRecalculator implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanRecalculator(final RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onGlobalLayout() {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            GridLayoutManager grid = (GridLayoutManager) this.recyclerView.getLayoutManager();
            // Captured first because the setSpanCount override on the next line overwrites
            // columnCount with the computed value.
            final int requested = columnCount;
            grid.setSpanCount(computeSpanCount(requested));
            // The computed span is not a request, so the requested count is kept.
            columnCount = requested;
        }
    }

    public ColumnGridLayoutManager(final Context context, final int columnCount) {
        super(context, columnCount);
    }

    protected final int computeSpanCount(final int columnCount) {
        int newColumnCount = columnCount;
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView != null) {
            // Zero width means the view is not laid out yet, so a listener is registered and the
            // request is returned for now. Only large screens get adjusted.
            if (recyclerView.getWidth() == 0) {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanRecalculator(recyclerView));
            } else {
                Context context = recyclerView.getContext();

                if (ScreenUtils.isLargeScreen(context)) {
                    int width = recyclerView.getWidth();
                    int screenWidth = ScreenUtils.getScreenWidth(context);
                    // Candidates from the request up to request+8 are tried, and the search stops
                    // once the mismatch grows. E.g. screen 1200, request 3 and view 2000 give a
                    // target of 400: 3 is off by 266, 4 by 100, 5 by 0 and 6 by 67, which is
                    // growing, so 5 wins.
                    int target = screenWidth / columnCount;

                    int count;
                    int bestMatch = Integer.MAX_VALUE;
                    int best = newColumnCount;
                    int prevMatch = Integer.MAX_VALUE;

                    for (count = 0; count < 9; ++count) {
                        int match = Math.abs((width / (columnCount + count)) - target);
                        if (match < bestMatch) {
                            bestMatch = match;
                            best = newColumnCount + count;
                        } else if (match > prevMatch) break;

                        prevMatch = match;
                    }

                    newColumnCount = best;
                }
            }
        }

        return newColumnCount;
    }

    @Override
    public void onAttachedToWindow(final RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerViewRef = new WeakReference<>(view);
        // Calls the superclass directly so columnCount keeps the request rather than the computed
        // span.
        super.setSpanCount(computeSpanCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(final RecyclerView view, final RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // A span count set from outside is the new request; each recompute starts from it.
        columnCount = spanCount;
    }
}
