/*
 * Image view that tints its drawable with a colour filter taken from a colour state list given by
 * the tintColor attribute. Each constructor reads the list once and applies the colour for the
 * current drawable state with SRC_IN. The colour is applied again whenever the drawable state
 * changes and the list is stateful.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the drawable's alpha and replaces its colours, so the shape shows in the tint
     * colour.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.loadTint(context, attrs, defStyleAttr);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadTint(context, attrs, 0);
    }

    private void applyTint() {
        if(this.tintList != null) {
            // Falls back to 0, fully transparent, when no state matches; with SRC_IN that makes
            // the whole image transparent.
            this.setColorFilter(this.tintList.getColorForState(this.getDrawableState(), 0), this.tintMode);
        }
    }

    /**
     * A resource reference in tintColor is resolved as a colour list, otherwise the
     * inline value is read. A missing resource is ignored and the view is left untinted.
     */
    private void loadTint(Context context, AttributeSet attrs, int defStyle) {
        try {
            if(context != null) {
                // defStyle is passed as the default style attribute, with 0 as the default style
                // resource.
                TintTypedArray array = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
                int resId = array.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                if(resId != 0) {
                    // AppCompatResources resolves colour list resources, including those that use
                    // theme attributes on older platforms.
                    this.tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, resId);
                } else {
                    // An inline colour becomes a single-state list, and an absent attribute gives
                    // null, so no tint is applied.
                    this.tintList = array.getColorStateList(R.styleable.TintableImageView_tintColor);
                }

                array.recycle();
                this.applyTint();
            }
        } catch (Resources.NotFoundException e) {
            ;
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A list that is not stateful needs no reapply; the filter set at construction still
        // holds.
        if(this.tintList != null && this.tintList.isStateful()) {
            this.applyTint();
        }

    }
}
