/*
 * Unit checks of small menu, view, flag, callback and broadcast helpers. The receiver tests change
 * static fields of InterstitialHelperBase, which the @After method restores. broadcast delivers
 * each intent and idles the main looper so the receiver has run before the assertions.
 */
package com.mivorio.dev660614.app709691;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetReceiverState() {
        InterstitialHelperBase.lastAudioItem = null;
        InterstitialHelperBase.audioItemPending = false;
    }

    private void broadcast(Intent intent) {
        // setClass targets the receiver class directly, so delivery does not depend on an intent
        // filter matching the action.
        context.sendBroadcast(intent.setClass(context, InterstitialHelperBase.AudioServiceReceiver.class));
        // Idling also lets a receiver exception reach the caller, which the unknown-state test
        // expects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuIconTinterTintsOnlyExistingIcons() {
        RoboMenuItem item = new RoboMenuItem(context);
        item.setIcon(new ColorDrawable(Color.WHITE));
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable icon = item.getIcon();
        icon.setBounds(0, 0, 1, 1);
        icon.draw(new Canvas(pixel));
        // Drawing into a one-pixel bitmap checks the tint as it is really rendered, not just the
        // drawable's settings.
        assertEquals(Color.RED, pixel.getPixel(0, 0));

        RoboMenuItem bare = new RoboMenuItem(context);
        MenuIconTinter.tintMenuIcon(bare, Color.RED);
        // An item without an icon keeps none, and a null item must pass without an exception.
        assertNull(bare.getIcon());
        MenuIconTinter.tintMenuIcon(null, Color.RED);
    }

    @Test
    public void gradientIsCached() {
        // The two calls must return the same instance, not merely equal ones.
        assertSame(GradientDrawableCache.getGradient(), GradientDrawableCache.getGradient());
    }

    @Test
    public void animationStarterSkipsGoneView() {
        View view = new View(context);
        Animation animation = new AlphaAnimation(0f, 1f);
        new AnimationStarter(view, animation).run();
        assertSame(animation, view.getAnimation());

        // The animation is cleared first, so a null afterwards can only come from the second run
        // skipping the gone view.
        view.clearAnimation();
        view.setVisibility(View.GONE);
        new AnimationStarter(view, animation).run();
        assertNull(view.getAnimation());
    }

    @Test
    public void hideViewOnAnimationEndHidesView() {
        View view = new View(context);
        new HideViewOnAnimationEnd(view).onAnimationEnd(new AlphaAnimation(0f, 1f));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void isFlagSetReadsBitThree() {
        // Bit three has value 8: 8 and 12 (8 + 4) have it set, while 4 and 0 do not.
        assertTrue(Flags.isFlagSet(8));
        assertTrue(Flags.isFlagSet(12));
        assertFalse(Flags.isFlagSet(4));
        assertFalse(Flags.isFlagSet(0));
    }

    @Test
    public void imageViewTagCallbackAppliesOnlyWhileTagMatches() {
        ImageView view = new ImageView(context);
        BitmapDrawable image = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        BitmapDrawable late = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The tag differs from the callback's name only in the case of one letter, yet the image
        // is applied, so the match is expected to ignore case.
        view.setTag("Photo_01");
        new ImageViewTagCallback(view, "photo_01").onLoaded(image);
        assertSame(image, view.getDrawable());
        assertNull(view.getTag());

        // The first delivery cleared the tag, so a late result for the same name is dropped.
        new ImageViewTagCallback(view, "photo_01").onLoaded(late);
        assertSame(image, view.getDrawable());
        view.setTag("photo_02");
        new ImageViewTagCallback(view, "photo_01").onLoaded(late);
        assertSame(image, view.getDrawable());
        assertEquals("photo_02", view.getTag());
    }

    @Test
    public void audioReceiverClearsPendingItemOnPause() {
        AudioItem previous = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        Intent paused = new Intent("")
                .putExtra("", AudioItem.CREATOR.createFromParcel(Parcel.obtain()))
                .putExtra("", "Paused");
        InterstitialHelperBase.lastAudioItem = previous;
        // With nothing pending, the pause leaves the recorded item alone.
        broadcast(paused);
        assertSame(previous, InterstitialHelperBase.lastAudioItem);

        // Marking an item pending changes what the same broadcast does: the flag is reset and the
        // recorded item replaced.
        InterstitialHelperBase.audioItemPending = true;
        broadcast(paused);
        // the state string replaced the item under the shared key, so null is recorded
        assertNull(InterstitialHelperBase.lastAudioItem);
        assertFalse(InterstitialHelperBase.audioItemPending);
    }

    @Test
    public void audioReceiverRejectsAnUnknownState() {
        InterstitialHelperBase.audioItemPending = true;
        // With this action, an unknown state string throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> broadcast(new Intent("").putExtra("", "Rewinding")));
        // With a different action the receiver neither throws nor clears the pending flag.
        broadcast(new Intent("other").putExtra("", "Rewinding"));
        assertTrue(InterstitialHelperBase.audioItemPending);
    }
}
