/*
 * Shows a gallery of photos bundled as app assets in a swipeable pager, one PhotoViewerFragment
 * per entry of the photo_files string array. Caption visibility lives in captionsVisible. It is
 * saved across recreation and pushed to fragments when pages scroll or are selected, and when the
 * captions menu item toggles it. Context and options menus offer sharing the current photo through
 * a content URI and setting it as wallpaper. The wallpaper path first passes a storage-permission
 * check, then copies the asset into the public Pictures folder, resolves a MediaStore URI and
 * launches an "attach data" chooser. A receiver registered in onCreate and unregistered in
 * onDestroy shows a success toast after a wallpaper change.
 */
package com.mivorio.dev660614.app709691;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery115680_Content extends MivorioActivity
        implements ViewPager.OnPageChangeListener {

    PhotoViewPager pager;
    Gallery115680_Content.PhotoPagerAdapter pagerAdapter;
    int selectedIndex = -1;
    
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra instead of page 0.
     */
    private boolean useIntentIndex = true;
    /**
     * Fixed once per instance; it gates the context menu entry, the options menu item and
     * setAsWallpaper itself.
     */
    private boolean wallpaperEnabled = !ShareIntents.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Never changed after this line, so a fresh launch starts with captions hidden and
     * onCreateOptionsMenu always removes the captions toggle.
     */
    private boolean captionsEnabledDefault = false;

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityType() {
        return "Photo";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Gallery115680_activity_title);
    }

    @Override
    protected boolean isContentActivity() {
        return true;
    }

    /**
     * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change, so the toast is shown only while
     * wallpaperPending is set, and clearing the flag limits it to one toast per request.
     */
    private class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set only by setWallpaperForLegacyDevice just before it writes the stream; cleared by the
     * receiver or when that write fails.
     */
    private boolean wallpaperPending = false;

    /**
     * Field initializers run in textual order, so captionsEnabledDefault already holds its value
     * here.
     */
    private boolean captionsVisible = captionsEnabledDefault;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActivity();

        if (savedInstanceState != null) {
            // A missing key falls back to true, unlike the false used on a fresh launch.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabledDefault;
        }

        // Must exist before the adapter creates pages, because getItem hands this loader to every
        // fragment.
        imageLoader = ImageLoader.create(this);

        // Register for receiving notifications when the user sets up a
        // new wallpaper. We use this to show a Toast to notify that the
        // wallpaper was set successfully.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registration here is paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(wallpaperReceiver, filter);

        // Setup the view pager
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = (PhotoViewPager) findViewById(R.id.pager);

        // Converts 16dp to pixels for the current screen, e.g. a density of 2.0 gives 32 px, with
        // any fraction truncated by the cast.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        this.pager.setPageMargin(pageMargin);
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            Bundle bundle = getIntent().getExtras();
            int position = -1;
            if (bundle != null) {
                position = bundle.getInt("index_position", -1);
            }
            // -1 means no extra or no bundle; the pager then stays on its default first page.
            if (position != -1) {
                // false jumps straight to the page without a smooth-scroll animation.
                this.pager.setCurrentItem(position, false);
            }
        }

        AdManager.setupAdLayout(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), ViewFinder.AdPosition.CONTENT);
    }

    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart and re-reads the same key as onCreate, using the same fallback of
        // true.
        if(savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } 
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            // The "CaptionState" key is shared with onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    /**
     * Out-of-range pages are ignored, e.g. page + 1 while the last page scrolls. instantiateItem
     * returns the existing fragment for the page or creates one through getItem, and the adapter's
     * override also records a weak reference to it.
     */
    private void applyCaptionState(int page, boolean isChecked, boolean animate) {
        if (page >= 0 && page < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, page);
            if (fragment != null) {
                fragment.setCaptionVisible(isChecked, animate);
            }
        }
    }
    
    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {
        // While dragging, the page at the offset and the one after it are both on screen, so both
        // get the current caption state without animation.
        applyCaptionState(page, captionsVisible, false);
        applyCaptionState(page + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int page) {
        // Reset on every settled page before the new page's caption state is applied.
        pager.deletedFragment = null;
        applyCaptionState(page, captionsVisible, false);
    }

    /**
     * Maps a pager position to an asset-relative path, e.g. position 2 with entry "c.jpg" gives
     * "Gallery115680/gallery_709691_660614_115680/c.jpg". An index outside the array or a blank
     * entry yields an empty string, which every caller checks before use.
     */
    private String getPhotoPath(int position) {
        Resources resources = getResources();
        String paths[] = resources.getStringArray(R.array.Gallery115680_photo_files);
        if (position >= 0 && position < paths.length) {
            if (!"".equals(paths[position])) {
                return "Gallery115680" + "/" + "gallery_709691_660614_115680" + "/" + paths[position];
            }
        }

        return "";
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is reported
        // as handled without any action.
        boolean handled = true;
        int index = pager.getCurrentItem();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The wallpaper is set only after the permission check passes, either here
                        // or later in onRequestPermissionsResult.
                        checkStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent intent = createShareIntent(index);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    /**
     * Builds an ACTION_SEND for image/jpeg whose stream is the asset path under the
     * FileAssetProvider authority, wrapped in a chooser. Returns null when sharing is off or the
     * position has no photo.
     */
    private Intent createShareIntent(int index) {
        Intent intent = null;
        if (shareEnabled) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String path = getPhotoPath(index);
            if (path != "") {
                Uri uri = Uri.parse("content://com.mivorio.dev660614.app709691.provider.FileAssetProvider/" + path);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent = null;
            }
            if(intent != null) {
                intent = Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return intent;
    }

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.FeatureChecker featureHelper = new MivorioActivity.FeatureChecker();

    @Override
    protected boolean isFeatureEnabled() {
        return featureHelper.isEnabled(this, "none");
    }


    @Override
    protected void setActivityContentView() {
        setContentView(R.layout.photo_main);
    }

    // Use the pinned variant of the detail theme
    @Override
    public int getThemeResId() {
        int theme = super.getThemeResId();
        if(theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // Items are told apart by group id only, since every item id is 0;
            // onContextItemSelected switches on getGroupId.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            if(!captionsEnabledDefault) {
                // With captionsEnabledDefault false this always runs, so the captions toggle never
                // appears.
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Share is added in code rather than from the menu XML, and is pinned to the action
            // bar with its icon.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
    	return super.onCreateOptionsMenu(menu);
    }

    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled)
            return;

        // From API 9, or when attach-data is supported, the asset is copied and offered to a "set
        // as" chooser. Otherwise the stream is written straight to the WallpaperManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || ActivityUtils.hasAttachDataSupport()) {
            if (wallpaperEnabled) {
                String path = getPhotoPath(index);
                if (path != "") {
                    Uri uri = copyImageToPictures(index, wallpaperEnabled);

                    // Look up or insert the MediaStore content URI of the copied file
                    File inputFile = new File(uri.getPath());
                    String absolutePath = inputFile.getAbsolutePath();
                    Cursor cursor = getContentResolver()
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{absolutePath}, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else {
                        // No row yet: a new row is inserted for the existing file. If the copy is
                        // missing, uri becomes null and no chooser is launched.
                        if (inputFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, absolutePath);
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            uri = null;
                        }
                    }
                    // Closed on both the found and not-found branches.
                    if (cursor != null) cursor.close();

                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");

                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        // NEW_TASK lets the chooser start as a separate task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // No activity handles the "set as" chooser: use the wallpaper picker
                            // if available, otherwise set the wallpaper directly
                            if (ActivityUtils.hasWallpaperPicker()) {
                                ActivityUtils.showWallpaperPicker(this);
                            } else {
                                try {
                                    setWallpaperForLegacyDevice(index);
                                } catch (NullPointerException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Before API 9 the wallpaper is set directly through the WallpaperManager
            setWallpaperForLegacyDevice(index);
        }
    }

    /**
     * Helper method to set the wallpaper using the legacy wallpaper manager
     */
    private void setWallpaperForLegacyDevice(int index) {
        // Sets wallpaperPending before writing, so the receiver's toast follows the resulting
        // broadcast. An IOException clears the flag and shows a failure toast instead.
        try {
            String path = getPhotoPath(index);
            if (path != "") {
                wallpaperPending = true;
                AssetManager assetManager = getResources().getAssets();
                InputStream inputStream = assetManager.open(path);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                wallpaperManager.setStream(inputStream);
                inputStream.close();
            }
        } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }


    private static String uniqueFileUri(String dir, String fileName, String ext) {
        String fullFileName = fileName + ext;
        File file = new File(dir, fullFileName);
        int count = 0;
        while (file.exists()) {
            count++;
            fullFileName = fileName + count + ext;
            file = new File(dir, fullFileName);
        }

        return "file://" + dir + File.separator + fullFileName;
    }

    /**
     * Streams the asset into the destination in 8 KB chunks. Any IOException is printed and
     * rethrown so the caller can delete the partial file, and closing the buffered output flushes
     * its remaining bytes.
     */
    private static void copyAsset(AssetFileDescriptor afd, File destinationFile) throws IOException {
        InputStream fIn = null;
        OutputStream finalOutput = null;
        BufferedInputStream bufferedInput = null;
        BufferedOutputStream output = null;

        try {
            final int BUFFER_SIZE = 8192;
            int size;

            byte[] buffer = new byte[BUFFER_SIZE];

            fIn = afd.createInputStream();

            bufferedInput = new BufferedInputStream(fIn);

            finalOutput = new FileOutputStream(destinationFile);

            output = new BufferedOutputStream(finalOutput);

            // read returns -1 at the end of the asset; only the size bytes actually read are
            // written, since the last chunk is usually short.
            while ((size = bufferedInput.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fIn != null) fIn.close();
                if (finalOutput != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * For wallpaper the base name becomes "wallpaper" and the asset's extension is kept, e.g.
     * ".../c.png" becomes wallpaper.png, or wallpaper1.png if that exists. Returns null when the
     * position has no photo, and otherwise the destination URI even if the copy failed.
     */
    private Uri copyImageToPictures(int index, boolean wallpaper) {
        File pictures = null;
        Uri destUri = null;
        String path = getPhotoPath(index);
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                String ext = fileName.substring(fileName.lastIndexOf("."));
                if (wallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        ext = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        ext = ".jpg";
                    }
                }

                File externalDir = null;
                // From API 8 the public Pictures directory comes from the platform; older versions
                // build the same path under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "SuperHeroes Art Infinity War");
                } else {
                    externalDir = new File(Environment.getExternalStorageDirectory() 
                        + File.separator + "Pictures" 
                        + File.separator + "SuperHeroes Art Infinity War");
                }

                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }

                String dir = externalDir.getAbsolutePath();
                String destUriString = null;
                if (dir != null) {
                    destUriString = uniqueFileUri(dir, fileName, ext);
                }
                if (destUriString != null) {
                    destUri = Uri.parse(destUriString);
                    if (destUri != null) {
                        pictures = new File(destUri.getPath());
                    }
                }

                if (pictures != null) {
                    try {
                        AssetManager assetManager = getResources().getAssets();
                        AssetFileDescriptor afd = assetManager.openFd(path);
                        copyAsset(afd, pictures);
                        // Asks the media scanner to index the new file so it shows up in media
                        // apps.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(destUri);
                        sendBroadcast(mediaScanIntent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to offer.
                        pictures.delete();
                    }
                }
            }
        }

        return destUri;
    }

    /**
     * Request code used when asking for permission to write to external storage.
     */
    private int permissionRequestCode;

    private void checkStoragePermission() {
        // Must equal the case 2 handled in onRequestPermissionsResult.
        permissionRequestCode = 2;
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial. A dialog explains the need first, OK re-requests the
            // permission and Cancel drops the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = this.getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery115680_Content.this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                        .setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();

            } else {
                // No rationale needed, so the system prompt is shown directly; the result arrives
                // in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            // We have permission - so call function that can use user's external storage
            // Use the currently selected page of the photo gallery
            int index = pager.getCurrentItem();
            setAsWallpaper(index);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            // Only request code 2 is handled here; denial does nothing, and other codes go to the
            // superclass.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Use the currently selected page of the photo gallery
                    int index = pager.getCurrentItem();
                    setAsWallpaper(index);

                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
    	switch (item.getItemId()) {
            case R.id.share: {
                // Uses the same share intent as the context menu, built for the page now shown.
                Intent intent = createShareIntent(pager.getCurrentItem());
                startActivity(intent);
                break;
            }

            case R.id.set_as_wallpaper: {
                checkStoragePermission();
                break;
            }

            case R.id.captions: {
                // The visible page animates its change. Other live fragments found through
                // fragmentRefs switch without animation, and the visible page is skipped because
                // it was already updated.
                captionsVisible = !captionsVisible;
                int page = pager.getCurrentItem();
                applyCaptionState(page, captionsVisible, true);

                // Only apply to available fragments
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    PhotoViewerFragment fragment = null;
                    // Entries exist only for positions seen by instantiateItem; destroyed pages
                    // keep a cleared reference, so get() returns null and they are skipped.
                    WeakReference<Fragment> reference = pagerAdapter.fragmentRefs.get(i);
                    if (reference != null) {
                        fragment = (PhotoViewerFragment) reference.get();
                    }

                    if (i != page) {
                        if (fragment != null) {
                            fragment.setCaptionVisible(captionsVisible, false);
                        }
                    }
                }
                break;
            }

    		default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    /**
     * Pages are built on demand from the resource arrays. fragmentRefs keeps weak references by
     * position so live pages can be reached without keeping them in memory.
     */
    public final class PhotoPagerAdapter 
        extends FragmentStatePagerAdapter 
    {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Resources resources = getResources();
            if (resources != null) {
                // Titles and captions are read at the same index as files, so both arrays need at
                // least getCount() entries.
                String[] photoFiles = resources.getStringArray(R.array.Gallery115680_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery115680_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery115680_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    return PhotoViewerFragment.newInstance("Gallery115680" + "/" + "gallery_709691_660614_115680" + "/" + photoFiles[i], photoTitles[i], photoCaptions[i], captionsVisible, imageLoader);
                }
            }

            return null;
        }

        @Override
        public int getCount() {
            // The page count is the length of the files array, read again on each call.
            return getResources().getStringArray(R.array.Gallery115680_photo_files).length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the page's existing fragment or creates one through getItem;
            // any older reference for this position is cleared and replaced.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment != null) {
                WeakReference<Fragment> reference = fragmentRefs.get(position);
                if(reference != null) {
                    reference.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The map entry stays but is cleared, so later lookups find a reference whose get()
            // returns null.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> reference = fragmentRefs.get(position);
            if (reference != null) {
                reference.clear();
            }
        }
    }

    /**
     * Set in onCreate; stays null until then.
     */
    private ImageLoader imageLoader = null;

}
