/*
 * Robolectric tests that drive `Gallery115680_Content`, a paging photo viewer whose starting page
 * comes from the `index_position` extra. Shared helpers and constants come from `GalleryTest`. The
 * tests cover the photo shown on a page and after paging, the share item, the captions toggle
 * across live pages and activity recreation, and up navigation to the index.
 */
package com.mivorio.dev660614.app709691;

import static com.mivorio.dev660614.app709691.GalleryTest.PHOTOS;
import static com.mivorio.dev660614.app709691.GalleryTest.PROVIDER;
import static com.mivorio.dev660614.app709691.GalleryTest.asset;
import static com.mivorio.dev660614.app709691.GalleryTest.bitmapOf;
import static com.mivorio.dev660614.app709691.GalleryTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
    /**
     * Kept as a field so a test can call `recreate()` and then fetch the new activity instance.
     */
    private ActivityController<Gallery115680_Content> controller;

    private Gallery115680_Content open(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery115680_Content.class)
                .putExtra("index_position", position);
        controller = Robolectric.buildActivity(Gallery115680_Content.class, intent).setup();
        settle();
        return controller.get();
    }

    private static View page(Gallery115680_Content viewer, int position) {
        // Reaches the page's fragment through the adapter's `fragmentRefs`, keyed by position. It
        // only works for pages the pager has already created, which is why the tests read only the
        // current page and its neighbour.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    @Test
    public void showsPhotoNThenTheNextOne() throws Exception {
        Gallery115680_Content viewer = open(2);
        assertEquals(2, viewer.pager.getCurrentItem());
        ImageView photo = page(viewer, 2).findViewById(R.id.photo);
        settle(photo);
        assertNull(photo.getTag());
        // Positions are 0-based while file names are 1-based: page 2 shows `photo_03.jpg`. One
        // pixel at (8,8) is compared against the decoded asset.
        assertEquals(asset("photo_03.jpg").getPixel(8, 8), bitmapOf(photo).getPixel(8, 8));

        viewer.pager.setCurrentItem(3);
        settle();
        assertEquals(3, viewer.pager.getCurrentItem());
        photo = page(viewer, 3).findViewById(R.id.photo);
        settle(photo);
        assertEquals(asset("photo_04.jpg").getPixel(8, 8), bitmapOf(photo).getPixel(8, 8));
    }

    @Test
    public void shareItemSharesThePageShown() throws Exception {
        Gallery115680_Content viewer = open(1);
        // The share item must be in the options menu. Clicking it starts a chooser whose
        // `EXTRA_INTENT` wraps the send intent. Page 1 therefore shares `photo_02.jpg` through the
        // provider URI.
        assertNotNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.share));
        shadowOf(viewer).clickMenuItem(R.id.share);

        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + PHOTOS + "photo_02.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void captionsShowOnEveryLivePageAndSurviveRecreation() throws Exception {
        Gallery115680_Content viewer = open(1);
        // Captions start hidden. After the toggle, the page on screen fades in with an animation,
        // while the already-created neighbour page turns visible without one.
        assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.captions);

        View current = page(viewer, 1).findViewById(R.id.caption_panel);
        View next = page(viewer, 2).findViewById(R.id.caption_panel);
        assertEquals(View.VISIBLE, current.getVisibility());
        assertNotNull(current.getAnimation());
        // The title and caption text belong to page 1's photo.
        assertEquals("Green", ((TextView) current.findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) current.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertNull(next.getAnimation());

        // The caption state must survive recreation. `controller.get()` now returns the new
        // activity, and its page 1 must both show the panel and reload the same photo.
        controller.recreate();
        settle();
        viewer = controller.get();
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());
        ImageView photo = page(viewer, 1).findViewById(R.id.photo);
        settle(photo);
        assertEquals(asset("photo_02.jpg").getPixel(8, 8), bitmapOf(photo).getPixel(8, 8));

        // Toggling again after recreation hides the panel on the neighbour page as well, not just
        // on the current one.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.GONE, page(viewer, 2).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void upReturnsToTheIndex() throws Exception {
        Gallery115680_Content viewer = open(0);
        // Up is enabled in the action bar. Pressing home starts the index activity and finishes
        // the viewer instead of leaving it on the back stack.
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(viewer).clickMenuItem(android.R.id.home);

        assertEquals(Gallery115680.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }
}
