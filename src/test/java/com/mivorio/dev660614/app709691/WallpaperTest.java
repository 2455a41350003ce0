/*
 * Robolectric tests for setting a photo as wallpaper from the index (`Gallery115680`) and from the
 * viewer. A chosen photo is copied unchanged under the public Pictures folder and inserted into
 * `MediaStore`, and a "Set as" chooser is started for the new row. Write permission is asked with
 * request code 2, behind a rationale dialog when the system wants one. When no "Set as" handler
 * resolves, a wallpaper picker or `WallpaperManager` takes over. The asset content provider
 * serving the photos is checked as well. Every test starts from a freshly opened and settled index
 * activity.
 */
package com.mivorio.dev660614.app709691;

import static com.mivorio.dev660614.app709691.GalleryTest.PHOTOS;
import static com.mivorio.dev660614.app709691.GalleryTest.PROVIDER;
import static com.mivorio.dev660614.app709691.GalleryTest.choose;
import static com.mivorio.dev660614.app709691.GalleryTest.longPress;
import static com.mivorio.dev660614.app709691.GalleryTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private Gallery115680 index;

    @Before
    public void openIndex() throws Exception {
        app = RuntimeEnvironment.getApplication();
        index = Robolectric.buildActivity(Gallery115680.class).setup().get();
        settle();
    }

    private void chooseWallpaper(int position) {
        RecyclerView recycler = index.findViewById(R.id.recycler);
        // Long-presses the grid cell at that position and passes 1 to `choose`, which picks the
        // wallpaper entry.
        choose(index, longPress(recycler.getChildAt(position)), 1);
    }

    private static File picture(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Copies land in this fixed subfolder of the public Pictures directory.
        return new File(new File(pictures, "SuperHeroes Art Infinity War"), name);
    }

    private byte[] photo(String name) throws Exception {
        try (InputStream in = app.getAssets().open(PHOTOS + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Checks the outer chooser and its "Set as" title, then returns the wrapped `ATTACH_DATA`
     * intent for image types so callers can inspect it further.
     */
    private static Intent setAsTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, target.getAction());
        assertEquals("image/*", target.getType());
        return target;
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersSetAs() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        chooseWallpaper(0);

        // The copy must match the asset byte for byte.
        assertArrayEquals(photo("photo_01.jpg"), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(picture("wallpaper.jpg").getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        Intent target = setAsTarget(shadowOf(index).getNextStartedActivity());
        // The set-as data is the `MediaStore` URI plus the id of the row just inserted, here the
        // shadow's first id, 1.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", target.getData().toString());

        Intent open = new Intent(app, Gallery115680_Content.class).putExtra("index_position", 2);
        Gallery115680_Content viewer = Robolectric.buildActivity(Gallery115680_Content.class, open).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        // `wallpaper.jpg` already exists from the index step, so the viewer's copy of page 2's
        // `photo_03.jpg` is written to `wallpaper1.jpg` instead of overwriting it.
        assertArrayEquals(photo("photo_03.jpg"), Files.readAllBytes(picture("wallpaper1.jpg").toPath()));
        setAsTarget(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void permissionIsRequestedAndAGrantCarriesOnWithTheSamePhoto() throws Exception {
        chooseWallpaper(3);
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        // With no grant, choosing position 3 asks for write permission under request code 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
        // Draining any started activity here means the later null check sees only what the
        // permission result causes.
        shadowOf(index).getNextStartedActivity();

        // A denial copies nothing and starts nothing.
        index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(picture("wallpaper.jpg").exists());

        shadowOf(app).grantPermissions(WRITE);
        // A grant resumes with the photo chosen before the request (position 3, `photo_04.jpg`),
        // not some default one.
        index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(photo("photo_04.jpg"), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
        setAsTarget(shadowOf(index).getNextStartedActivity());
    }

    @Test
    public void indexAndViewerShowTheRationaleBeforeTheyAsk() throws Exception {
        // When a rationale is due, the index shows a dialog first. The request with code 2 follows
        // only after its positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        chooseWallpaper(0);
        assertNull(shadowOf(index).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        // Without the position extra the viewer opens at page 0. Long-pressing its photo leads to
        // the same rationale-then-request flow.
        Gallery115680_Content viewer = Robolectric.buildActivity(Gallery115680_Content.class).setup().get();
        settle();
        View photo = viewer.pagerAdapter.fragmentRefs.get(0).get().getView().findViewById(R.id.photo);
        choose(viewer, longPress(photo), 1);
        assertNull(shadowOf(viewer).getLastRequestedPermission());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutSetAsThePickerOrTheWallpaperManagerTakesOver() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // `checkActivities(true)` makes Robolectric refuse to start intents nothing resolves. With
        // no handler for the set-as intent, the app starts the resolvable `ACTION_SET_WALLPAPER`
        // picker instead.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "picker";
        picker.activityInfo.name = "Picker";
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, picker);
        chooseWallpaper(0);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());

        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(pick, "picker");
        // Once the picker is removed, a wallpaper-changed broadcast after the picker path shows no
        // toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        assertNull(ShadowToast.getLatestToast());

        // With neither handler available, the photo is set through `WallpaperManager`. Only after
        // that does the wallpaper-changed broadcast show the "Wallpaper set" toast.
        chooseWallpaper(1);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assetProviderServesThePhotos() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse(PROVIDER + PHOTOS + "photo_01.jpg");
        byte[] bytes = photo("photo_01.jpg");
        // A query returns the file name, its byte length and the JPEG type. Opening the same URI
        // streams exactly the asset's bytes.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_01.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r");
             InputStream in = file.createInputStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        Uri missing = Uri.parse(PROVIDER + PHOTOS + "missing.jpg");
        // For a missing asset, the query still returns a cursor but without a size column. Opening
        // the file fails with `FileNotFoundException` naming the URI.
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}
