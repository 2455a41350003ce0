/*
 * Before every test, builds the real launcher screen, the photo index. Each test then checks what
 * the index and the viewer show and hand on: thumbnails, the viewer intent, the context-menu
 * share, page-view analytics and ad layouts. Helpers wait out the loader's background work,
 * long-press views, pick context items by group, and count the analytics events that a shadow of
 * the analytics SDK keeps.
 */
package com.mivorio.dev660614.app709691;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GalleryTest.ShadowFlurryAgent.class, instrumentedPackages = "com.flurry.android")
public class GalleryTest {
    /** Records the events that the app hands to the analytics SDK. */
    @Implements(FlurryAgent.class)
    public static class ShadowFlurryAgent {
        /**
         * Kept for the whole test and emptied by the resetter.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String event, Map<String, String> params) {
            // Each entry is the event name, a space and the map's text, for example app_launch
            // {package_name=com.mivorio.dev660614.app709691}.
            events.add(event + " " + params);
            return FlurryEventRecordStatus.kFlurryEventRecorded;
        }

        @Resetter
        public static void reset() {
            events.clear();
        }
    }

    /**
     * The share URIs are PROVIDER followed by this same asset path.
     */
    static final String PHOTOS = "Gallery115680/gallery_709691_660614_115680/";
    static final String PROVIDER = "content://com.mivorio.dev660614.app709691.provider.FileAssetProvider/";

    private Application app;
    private Gallery115680 index;

    /** Lets the main looper and the image loader's thread settle, until the views hold their images. */
    static void settle(ImageView... views) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about five seconds; on timeout it returns quietly and
        // the caller's assertions report the failure.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // At least four idles run even with no views, which is all openIndex asks for; a view
            // counts as loaded once its tag is cleared.
            boolean loaded = i >= 3;
            for (ImageView view : views) loaded &= view.getTag() == null;
            if (loaded) return;
        }
    }

    /** Long-presses the view: builds the context menu that its listeners fill. */
    static ContextMenuBuilder longPress(View view) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        // The view's own listeners and those of its parents fill the menu, including the activity
        // registered through registerForContextMenu.
        view.createContextMenu(menu);
        return menu;
    }

    static void choose(Activity activity, ContextMenuBuilder menu, int group) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // With FEATURE_CONTEXT_MENU the item reaches onContextItemSelected, as a tap would;
            // every item of the group is chosen, in menu order.
            if (item.getGroupId() == group) activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, item);
        }
    }

    static Bitmap asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static Bitmap bitmapOf(ImageView view) {
        // Throws if the view holds no drawable, or one that is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Counts the analytics events that hold all the texts. */
    static int loggedEvents(String... texts) {
        int count = 0;
        for (String event : ShadowFlurryAgent.events) {
            boolean all = true;
            // An event counts only when it contains every text, anywhere in it.
            for (String text : texts) all &= event.contains(text);
            if (all) count++;
        }
        return count;
    }

    @Before
    public void openIndex() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Gallery115680.class.getName(), launch.getComponent().getClassName());
        index = Robolectric.buildActivity(Gallery115680.class, launch).setup().get();
        settle();
    }

    @Test
    public void startShowsTheIndexWithOneThumbnailPerPhoto() throws Exception {
        assertTrue(app instanceof MivorioApplication);
        assertTrue(FlurryAgent.isSessionActive());
        assertEquals(1, loggedEvents("app_launch {package_name=com.mivorio.dev660614.app709691}"));
        assertEquals("SuperHeroes Art Infinity War", index.getTitle().toString());

        RecyclerView recycler = index.findViewById(R.id.recycler);
        String[] photos = app.getResources().getStringArray(R.array.Gallery115680_photo_index_files);
        assertEquals(photos.length, recycler.getChildCount());
        ImageView[] thumbnails = new ImageView[photos.length];
        for (int i = 0; i < photos.length; i++) thumbnails[i] = recycler.getChildAt(i).findViewById(R.id.thumbnail);
        settle(thumbnails);
        for (int i = 0; i < photos.length; i++) {
            ImageView thumbnail = thumbnails[i];
            // A null tag shows the load finished; the pixel check then ties row i to the i-th name
            // of the resource list.
            assertNull(thumbnail.getTag());
            assertEquals(asset(photos[i]).getPixel(8, 8), bitmapOf(thumbnail).getPixel(8, 8));
            assertEquals(thumbnail.getLayoutParams().width, thumbnail.getLayoutParams().height);
        }
    }

    @Test
    public void tapOpensTheViewerAtThatPhoto() {
        RecyclerView recycler = index.findViewById(R.id.recycler);
        recycler.getChildAt(2).performClick();

        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery115680_Content.class.getName(), intent.getComponent().getClassName());
        // Row 2 passes its position unchanged, so the viewer opens at the third photo.
        assertEquals(2, intent.getIntExtra("index_position", -1));
        // CLEAR_TOP brings an open viewer to the top and clears what is above it, instead of
        // stacking another.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void longPressShareSendsThePhotosContentUri() {
        RecyclerView recycler = index.findViewById(R.id.recycler);
        // Row 1 belongs to photo_02.jpg, as the expected URI shows: rows count from 0 and file
        // names from 01.
        ContextMenuBuilder menu = longPress(recycler.getChildAt(1));
        assertEquals("Photo", menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        // Group ids select the actions: 1 is the wallpaper item and 3 the share item.
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals(3, menu.getItem(1).getGroupId());

        choose(index, menu, 3);
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "photo_02.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eachScreenLogsItsPageView() {
        String app = "package_name=com.mivorio.dev660614.app709691";
        assertEquals(1, loggedEvents("page_view", app, "activity_type=Photo Index"));
        Robolectric.buildActivity(Gallery115680_Content.class).setup();
        // The count is two, not one: activity_type=Photo is also contained in activity_type=Photo
        // Index, so the index's event from openIndex counts beside the viewer's.
        assertEquals(2, loggedEvents("page_view", app, "activity_type=Photo"));
    }

    @Test
    public void bothScreensHandTheirAdLayoutToTheFallbackChain() {
        assertEquals(0, ((LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildCount());
        // The counter is static and shared across screens and tests, so the check is made relative
        // to its value before the viewer starts.
        int before = ReflectionHelpers.getStaticField(FallbackManager.class, "currentFallbackIndex");
        Activity viewer = Robolectric.buildActivity(Gallery115680_Content.class).setup().get();
        assertEquals(before + 1, (int) ReflectionHelpers.getStaticField(FallbackManager.class, "currentFallbackIndex"));
        LinearLayout layout = viewer.findViewById(R.id.contentAdLayout);
        assertNotNull(layout);
        assertEquals(0, layout.getChildCount());
    }
}
