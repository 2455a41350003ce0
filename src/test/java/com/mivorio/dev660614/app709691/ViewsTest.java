/*
 * Robolectric tests with native graphics for the app's custom views and helpers: tint filters,
 * aspect-ratio measuring, the sliding panel, texture-limit recording, sampled decoding, and the
 * column grid layout manager. `MaxTextureSizeLinearLayout` and `MaxTextureSizeView` write the
 * static `SampledBitmapDecoder.maxWidth`/`maxHeight` fields that `decodeSampled` reads. Those
 * statics outlive a test, so they are reset after each one.
 */
package com.mivorio.dev660614.app709691;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetTextureLimits() {
        // Zero is the state the decoding test expects at its start. Without this reset, limits
        // recorded by a texture test would leak into later tests.
        SampledBitmapDecoder.maxWidth = 0;
        SampledBitmapDecoder.maxHeight = 0;
    }

    private static AttributeSet attrs(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    private static String measure(View view, int width, int height) {
        view.measure(exactly(width), exactly(height));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    private AspectRatioImageView aspectView(AttributeSet attrs) {
        AspectRatioImageView view = new AspectRatioImageView(context, attrs);
        // A 600x400 drawable gives a 3:2 ratio, which every measure expectation below follows.
        view.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        return view;
    }

    private static Canvas hardwareCanvas() {
        return new Canvas() {
            // A plain `Canvas` overridden to claim hardware acceleration with 2048x4096 limits
            // lets the texture views record known values without a GPU.
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 2048; }
            @Override public int getMaximumBitmapHeight() { return 4096; }
        };
    }

    @Test
    public void tintColourBecomesSrcInFilter() {
        // A plain colour attribute becomes a `SRC_IN` filter in that colour. With no attribute, no
        // filter is set at all.
        TintableImageView tinted = new TintableImageView(context, attrs(R.attr.tintColor, "#ff00ff00"));
        assertEquals(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_IN), tinted.getColorFilter());
        assertNull(new TintableImageView(context, Robolectric.buildAttributeSet().build()).getColorFilter());
    }

    @Test
    public void statefulTintFollowsPressedState() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A colour state list resource gives a stateful tint: white when released and black once
        // pressed. The filter is swapped as the view's state changes.
        TintableImageView view = new TintableImageView(controller.get(), attrs(R.attr.tintColor, "@android:color/primary_text_dark"));
        controller.get().setContentView(view);
        controller.windowFocusChanged(true);
        // primary_text_dark tells pressed from released only in a focused window
        assertTrue(view.hasWindowFocus());
        assertEquals(0xffffffff, ((PorterDuffColorFilter) view.getColorFilter()).getColor());
        view.setPressed(true);
        assertEquals(new PorterDuffColorFilter(0xff000000, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void aspectRatioFollowsDrawableForEachFlag() {
        // `fromWidth` keeps width 300 and derives 300*400/600 = 200, ignoring the offered height.
        // `fromHeight` keeps 300 and derives 300*600/400 = 450. With both flags in a 300x400 box,
        // width 300 gives height 200, which already fits.
        assertEquals("300x200", measure(aspectView(attrs(R.attr.aspectFlags, "fromWidth")), 300, 1000));
        assertEquals("450x300", measure(aspectView(attrs(R.attr.aspectFlags, "fromHeight")), 1000, 300));
        assertEquals("300x200", measure(aspectView(attrs(R.attr.aspectFlags, "fromWidth|fromHeight")), 300, 400));
    }

    @Test
    public void aspectRatioIsCappedByChosenAncestor() {
        // `aspectParent` names an ancestor by id, two levels up here, so the walk passes the plain
        // parent. The ancestor is never measured, so its 800x600 layout params times the 0.5
        // ratios give the cap. The height 266.67 is rounded up to 267, not truncated.
        AttributeSet capped = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectFlags, "fromWidth|fromHeight")
                .addAttribute(R.attr.aspectParent, "@id/share")
                .addAttribute(R.attr.aspectWidthRatio, "0.5")
                .addAttribute(R.attr.aspectHeightRatio, "0.5").build();
        AspectRatioImageView view = aspectView(capped);
        FrameLayout ancestor = new FrameLayout(context);
        ancestor.setId(R.id.share);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(800, 600));
        FrameLayout parent = new FrameLayout(context);
        ancestor.addView(parent);
        parent.addView(view);
        // the cap is 400x300, so the 600x400 drawable scales by 2/3
        assertEquals("400x267", measure(view, 1000, 1000));

        // in a window with no such ancestor the walk stops at the root and keeps the limits
        AspectRatioImageView unmatched = aspectView(capped);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(unmatched);
        // Within the root, the unmatched view measures exactly like a plain `fromWidth` case.
        assertEquals("300x200", measure(unmatched, 300, 1000));
    }

    @Test
    public void slidingPanelShowsAndHides() {
        RelativeLayout parent = new RelativeLayout(context);
        SlidingPanel panel = new SlidingPanel(context, attrs(R.attr.slideDuration, "250"));
        panel.setMinimumHeight(100);
        parent.addView(panel);

        // An unanimated show makes the panel visible with no animation and pins it to the parent's
        // bottom edge. After layout, its bottom sits at the parent's 800.
        panel.setShown(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertNull(panel.getAnimation());
        parent.measure(exactly(480), exactly(800));
        parent.layout(0, 0, 480, 800);
        assertEquals(800, panel.getBottom());

        // An animated hide runs an alpha-then-translate set over the 250 ms slide duration. The
        // panel stays `VISIBLE` until the set is driven to its end, and only then becomes `GONE`.
        panel.setShown(false, true);
        AnimationSet set = (AnimationSet) panel.getAnimation();
        assertEquals(250, set.getDuration());
        assertTrue(set.getAnimations().get(0) instanceof AlphaAnimation);
        assertTrue(set.getAnimations().get(1) instanceof TranslateAnimation);
        assertEquals(View.VISIBLE, panel.getVisibility());
        set.initialize(480, 100, 480, 800);
        set.getTransformation(0, new Transformation());
        set.getTransformation(250, new Transformation());
        assertEquals(View.GONE, panel.getVisibility());

        panel.clearAnimation();
        panel.setVisibility(View.VISIBLE);
        // The last request was already a hide, so a second animated hide leaves the panel alone,
        // even though its visibility was set back by hand.
        panel.setShown(false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(panel.getAnimation());

        // After a show, an unanimated hide goes straight to `GONE` with no animation.
        panel.setShown(true, false);
        panel.setShown(false, false);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(panel.getAnimation());
    }

    @Test
    public void textureLayoutRecordsOnlyHardwareLimits() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(context, null);
        // A bitmap-backed canvas is not hardware accelerated, so drawing leaves the limits at 0.
        // Only the hardware canvas records its maximum sizes.
        layout.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, SampledBitmapDecoder.maxWidth);
        assertEquals(0, SampledBitmapDecoder.maxHeight);
        layout.draw(hardwareCanvas());
        assertEquals(2048, SampledBitmapDecoder.maxWidth);
        assertEquals(4096, SampledBitmapDecoder.maxHeight);
    }

    @Test
    public void textureViewRecordsLimitsAndLeavesItsParent() {
        FrameLayout parent = new FrameLayout(context);
        MaxTextureSizeView view = new MaxTextureSizeView(context, null);
        parent.addView(view);
        view.draw(hardwareCanvas());
        assertEquals(2048, SampledBitmapDecoder.maxWidth);
        assertEquals(4096, SampledBitmapDecoder.maxHeight);
        // Besides recording the limits, the view detaches itself from its parent after a hardware
        // draw.
        assertNull(view.getParent());
    }

    @Test
    public void decodeSampledHalvesUntilWithinLimits() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // With both limits at 0, the 3000x2000 image is sampled down by 4 to 750x500. With
        // `maxWidth` 512, width 750 still exceeds it, so one more halving gives 375x250. A
        // buffered stream must give the same result as a plain byte-array stream.
        Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap bitmap = SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals("750x500", bitmap.getWidth() + "x" + bitmap.getHeight());
        SampledBitmapDecoder.maxWidth = 512;
        bitmap = SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals("375x250", bitmap.getWidth() + "x" + bitmap.getHeight());
        bitmap = SampledBitmapDecoder.decodeSampled(new BufferedInputStream(new ByteArrayInputStream(png.toByteArray())));
        assertEquals("375x250", bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /**
     * Builds a list with three requested columns at a fixed pixel width. Idling the main looper
     * lets layout run, so the manager has a width to pick its span from.
     */
    private RecyclerView listAtWidth(int width) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new ColumnGridLayoutManager(activity, 3));
        activity.setContentView(list, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static int spanCount(RecyclerView list) {
        return ((ColumnGridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-xlarge-mdpi")
    public void columnGridPicksSpanNearestTargetOnLargeScreen() {
        // target column 1200 / 3 = 400 px; 2400 / 6 = 400
        RecyclerView list = listAtWidth(2400);
        assertEquals(6, spanCount(list));

        // attached again, it starts from the 3 requested columns, not from the last span
        ViewGroup content = (ViewGroup) list.getParent();
        content.removeView(list);
        content.addView(list, new ViewGroup.LayoutParams(2400, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, spanCount(list));
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-normal-mdpi")
    public void columnGridKeepsRequestedSpanOnNormalScreen() {
        // On a normal-size screen the requested 3 columns stay, even at 2400 px, where a large
        // screen chose 6.
        assertEquals(3, spanCount(listAtWidth(2400)));
    }
}
