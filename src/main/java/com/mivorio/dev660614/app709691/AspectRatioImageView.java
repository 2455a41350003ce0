/*
 * Image view that sizes itself from its drawable's aspect ratio. XML attributes choose whether
 * height follows the available width, width follows the available height, or the image scales to
 * fit inside both. Before that, an optional ancestor named by id can cap the available space at a
 * fraction of that ancestor's size. onMeasure then hands exact specs to ImageView's measuring. It
 * passes the original specs on when no rule applies or the drawable has no intrinsic size.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean aspectFromWidth;
    private final boolean aspectFromHeight;
    /**
     * Resource id of the ancestor used as a size cap; it is -1 when the attribute is absent, which
     * turns the cap off.
     */
    private final int targetParentId;
    /**
     * Fractions of the ancestor's width and height that the image may use; both default to 1.
     */
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);

        // aspectFlags is a bit set: 0x01 derives from width, 0x02 from height, both bits fit
        // inside both limits.
        aspectFromWidth = (attributes.getInt(R.styleable.AspectRatioImageView_aspectFlags, 0) & 0x01) == 0x01;
        aspectFromHeight = (attributes.getInt(R.styleable.AspectRatioImageView_aspectFlags, 0) & 0x02) == 0x02;
        targetParentId = attributes.getResourceId(R.styleable.AspectRatioImageView_aspectParent, -1);
        widthRatio = attributes.getFloat(R.styleable.AspectRatioImageView_aspectWidthRatio, 1.f);
        heightRatio = attributes.getFloat(R.styleable.AspectRatioImageView_aspectHeightRatio, 1.f);

        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();

        // Space left for the image content is the spec size minus padding on that axis, e.g. 320
        // wide with 10+10 padding gives 300.
        double maxWidth = widthSize - horizontalPadding;
        double maxHeight = heightSize - verticalPadding;

        // The ancestor cap applies only when an id is set and at least one ratio differs from 1,
        // so with both ratios at 1 the aspectParent attribute has no effect.
        if (targetParentId != -1 && (widthRatio != 1 || heightRatio != 1)) {
            View parent = (View)getParent();
            // Walks up from the direct parent and stops at the first ancestor whose id matches; if
            // none matches, the limits stay as they were.
            while (parent != null) {
                if (parent.getId() == targetParentId) {
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    if (layoutParams != null) {
                        double modifiedMaxWidth;
                        // A positive layout width is a fixed pixel size, while MATCH_PARENT and
                        // WRAP_CONTENT are negative, so those use the ancestor's last measured
                        // width; e.g. fixed width 600, ratio 0.5 and padding 20 give 280.
                        if (layoutParams.width > 0)
                            modifiedMaxWidth = (layoutParams.width * widthRatio) - horizontalPadding;
                        else
                            modifiedMaxWidth = (parent.getMeasuredWidth() * widthRatio) - horizontalPadding;

                        double modifiedMaxHeight;
                        if (layoutParams.height > 0)
                            modifiedMaxHeight = (layoutParams.height * heightRatio) - verticalPadding;
                        else
                            modifiedMaxHeight = (parent.getMeasuredHeight() * heightRatio) - verticalPadding;

                        // The cap can only shrink a limit, and a non-positive result, such as one
                        // from an ancestor not yet measured, is ignored.
                        if (modifiedMaxHeight > 0 && maxHeight > modifiedMaxHeight) maxHeight = modifiedMaxHeight;
                        if (modifiedMaxWidth > 0 && maxWidth > modifiedMaxWidth) maxWidth = modifiedMaxWidth;
                    }
                    break;
                }

                // The window root's parent is not a View, so the walk ends there.
                parent = (parent.getParent() instanceof View) ? (View)parent.getParent() : null;
            }
        }

        Drawable d = getDrawable();
		if (d != null) {
            // Fits inside both limits with the smaller scale: limits 300x400 and a 200x100
            // drawable give scales 1.5 and 4, so 1.5 yields 300x150 plus padding, both EXACTLY.
            if (aspectFromWidth && aspectFromHeight) {
                double intrinsicWidth = d.getIntrinsicWidth();
                double intrinsicHeight = d.getIntrinsicHeight();

                // Drawables without an intrinsic size report -1, for example color drawables, and
                // fall back to normal ImageView measuring.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // These locals shadow the ratio fields and are scale factors from the
                    // intrinsic size to each limit.
                    double widthRatio = maxWidth / intrinsicWidth;
                    double heightRatio = maxHeight / intrinsicHeight;
                    double ratio = Math.min(Math.abs(widthRatio), Math.abs(heightRatio));

                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec((int)((ratio * intrinsicWidth) + 0.5) + horizontalPadding, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int)((ratio * intrinsicHeight) + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (aspectFromWidth) {
                double intrinsicWidth = d.getIntrinsicWidth();

                if (intrinsicWidth > 0) {
                    super.onMeasure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec((int)((maxWidth * d.getIntrinsicHeight() / intrinsicWidth) + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
			} else if (aspectFromHeight) {
                double intrinsicHeight = d.getIntrinsicHeight();

                if (intrinsicHeight > 0) {
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec((int)((maxHeight * d.getIntrinsicWidth() / intrinsicHeight) + 0.5) + horizontalPadding, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
			} else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
		} else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
	}
}
