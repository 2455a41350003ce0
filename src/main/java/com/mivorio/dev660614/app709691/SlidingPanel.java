/*
 * Vertical LinearLayout that slides in from, and out to, the bottom of a RelativeLayout parent.
 * setShown acts only when the requested state differs from the current one. Showing pins the panel
 * to the parent's bottom and can slide it up by its own height. Hiding with animation, when the
 * panel is on screen, slides it down together with a fade and attaches a listener that sets it
 * GONE; otherwise it is set GONE at once. The nested saved state carries one int through a parcel.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Panel that slides vertically.
 */
public class SlidingPanel extends LinearLayout {
    /**
     * Milliseconds applied to the whole animation set; the constructor replaces it with the
     * attribute value.
     */
    private int duration = 300;

    /**
     * Requested state, which can differ from actual visibility while an animation runs.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    /**
     * Attached to the slide of an animated hide; its end callback sets the panel GONE.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            setVisibility(GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * The slide duration comes from the slideDuration attribute and falls back to 300 ms. The
     * fade animation is loaded once and reused on every animated hide.
     */
    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads only the values given in the layout, with no default style attribute or resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
        a.recycle();

        // This one Animation object is added to every hide set.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown(boolean shown, boolean animated) {
        if (shown != this.shown) {
            // True when any part of the panel is currently on screen; when it is not, a hide skips
            // animation and goes straight to GONE.
            boolean wasShown = getLocalVisibleRect(new Rect());

            Animation slide = null;
            AnimationSet set = new AnimationSet(true);
            // Updated before animating, so a repeated call with the same value during an animation
            // is ignored.
            this.shown = shown;
            if (this.shown) {
                // These parameters assume a RelativeLayout parent and replace the panel's existing
                // ones on every show.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                setLayoutParams(params);
                setVisibility(VISIBLE);

                if (animated) {
                    // Starts one panel height below its resting place and moves up into it.
                    // getHeight() is 0 before the first layout, so that slide covers no distance.
                    slide = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else if (animated && wasShown) {
                slide = new TranslateAnimation(0, 0, 0, getHeight());
                slide.setAnimationListener(hideListener);
                set.addAnimation(fadeAnimation);
            } else {
                setVisibility(GONE);
            }

            // slide is non-null only on an animated show or an animated hide of a visible panel,
            // so only those cases start a set.
            if (animated && slide != null) {
                set.addAnimation(slide);

                // Duration set on the set is pushed to every child, overriding the fade's own
                // duration.
                set.setDuration(duration);
                // A factor of 1.0 gives a plain t² ease-in, shared by slide and fade because the
                // set was created with shareInterpolator true.
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(set);
            }
        }
    }

    /**
     * The parcel holds the superclass state followed by one int; the constructor must read in the
     * order writeToParcel writes.
     */
    static class SavedState extends BaseSavedState {
        int state;

        private SavedState(Parcel in) {
            super(in);

            state = in.readInt();
        }

        /**
         * The byte argument only distinguishes this constructor; the creator uses it to reach the
         * private one.
         */
        SavedState(Parcel in, byte b) {
            this(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in, (byte)0);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
