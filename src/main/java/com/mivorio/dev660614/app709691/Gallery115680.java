/*
 * Shows the app's bundled photos as a thumbnail grid and, through a long-press menu, lets the user
 * set one as wallpaper or share it. onCreate registers a wallpaper-changed receiver, sizes square
 * thumbnails from the display and attaches a ThumbnailAdapter, whose holders open a content
 * activity on tap and build the context menu. A wallpaper choice passes through
 * onContextItemSelected and a storage-permission check, which may resume in
 * onRequestPermissionsResult via pendingPosition. It then reaches setAsWallpaper, which copies the
 * asset into public Pictures using copyImageToPictures, uniqueFileUri and copyAsset, finds or
 * inserts a MediaStore row and launches an ATTACH_DATA chooser, falling back to a picker or
 * WallpaperManager. wallpaperPending is set before a direct setStream and cleared by
 * WallpaperReceiver, which then toasts success.
 */
package com.mivorio.dev660614.app709691;

import android.app.WallpaperManager;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Photo index activity showing the gallery's thumbnails in a RecyclerView.
 */
public class Gallery115680 extends MivorioActivity {

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery115680_activity_title);
    }

    @Override
    protected final boolean isFeatureEnabled() {
        return false;
    }

    @Override
    protected final void setActivityContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Static checker shared by all instances; checkAccess queries it with the key "none".
     */
    private static MivorioActivity.FeatureChecker accessHelper = new MivorioActivity.FeatureChecker();
    protected android.support.v7.widget.RecyclerView recycler;
    protected android.support.v7.widget.RecyclerView.LayoutManager layoutManager;
    ThumbnailAdapter adapter;
    /**
     * -1 means the index has not been resolved yet; onCreate asks ActivityUtils only while it
     * still holds -1.
     */
    int activityIndex = -1;
    private int defaultIndex = -1;
    /**
     * Evaluated once when the activity object is built; it gates the wallpaper menu entry, the
     * wallpaper menu action and the whole of setAsWallpaper.
     */
    private boolean wallpaperEnabled = !ShareIntents.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * True only between a direct WallpaperManager.setStream call and the next wallpaper-changed
     * broadcast, or until that call fails with an IOException.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Computed in onCreate and read by every ThumbnailHolder constructor, so holders must only be
     * created after onCreate has sized the grid.
     */
    private int thumbnailSize = 0;
    private int spanCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value gives a plain vertical list.
     */
    private int layoutMode = 1;

    /**
     * Returns the asset path for a photo at a given position.
     * @param position position of photo to retrieve.
     * @return asset path to use for retrieving the photo.
     */
    private String getAssetPath(int position) {
        // The position is the adapter position carried in the context menu item id, so this array
        // has to line up entry by entry with the thumbnail array the adapter shows; an empty entry
        // yields an empty string, which every caller treats as no photo, and an out-of-range
        // position throws.
        String[] assetFiles = getResources().getStringArray(R.array.Gallery115680_photo_files);
        return (!"".equals(assetFiles[position])) ? "Gallery115680/gallery_709691_660614_115680/" + assetFiles[position] : "";
    }

    /**
     * Copy an image file from assets to the Pictures folder then use that image to activate the
     * Set As Wallpaper UI.
     * @param position index of image to set as wallpaper.
     */
    private void setAsWallpaper(int position) {
        // Stays null unless the MediaStore lookup or insert succeeds, and a null value means no
        // chooser is launched.
        Uri contentUri = null;

        if (wallpaperEnabled) {
            // The ATTACH_DATA route runs on Gingerbread and later or when ActivityUtils reports
            // support; otherwise the else branch streams the asset straight to WallpaperManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || ActivityUtils.hasAttachDataSupport()) {
                if (wallpaperEnabled) {
                    String assetPath = getAssetPath(position);
                    if (assetPath != "") {
                        // The chooser needs a MediaStore URI for a real file, so the asset is
                        // first copied out as wallpaper plus its extension, numbered if that name
                        // is taken.
                        Uri fileUri = copyImageToPictures(position, wallpaperEnabled);

                        File imageFile = new File(fileUri.getPath());
                        String path = imageFile.getAbsolutePath();
                        // Try to retrieve the image's uri from the content resolver.
                        Cursor cursor =
                                getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        new String[]{MediaStore.Images.Media._ID},
                                        MediaStore.Images.Media.DATA + "=? ",
                                        new String[]{path}, null);
                        // Lookup matches the copy's absolute path in the DATA column; a hit builds
                        // the URI from the row id, e.g. id 42 gives the images URI with /42
                        // appended.
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (imageFile.exists()) {
                            // Well, then just insert it.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            // The scan requested during the copy is an asynchronous broadcast and
                            // may not have run yet, so a row is inserted by path to get a URI
                            // right away; if the copy failed and the file is gone, nothing is
                            // inserted.
                            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // Closed after either branch because the cursor is only read inside the
                        // if.
                        if (cursor != null) cursor.close();

                        // Trigger the ATTACH_DATA intent with the URI
                        if (contentUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(contentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooseIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chooser start its target as a separate task.
                            chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooseIntent);
                            } catch (android.content.ActivityNotFoundException e) {
                                // If the intent can't be handled, fall back or set the wallpaper through the API.
                                if (ActivityUtils.hasWallpaperPicker()) {
                                    ActivityUtils.showWallpaperPicker(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Raised before setStream because the
                                                // wallpaper-changed broadcast that clears it can
                                                // arrive as a result of this call.
                                                wallpaperPending = true; // This will be pending until the system broadcasts its completion to us.
                                                InputStream inputStream = getResources().getAssets().open(assetPath);
                                                // Streams the original asset rather than the copy
                                                // made above.
                                                WallpaperManager.getInstance(this).setStream(inputStream);
                                                inputStream.close();
                                            } catch (IOException e1) {
                                                // Something went wrong setting the wallpaper.
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                        // Ignore.
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Older platforms without attach support skip the copy and MediaStore entirely and
                // stream the asset directly.
                String assetPath = getAssetPath(position);
                if (assetPath != "") {
                    try {
                        wallpaperPending = true; // This will be pending until the system broadcasts its completion to us.
                        InputStream inputStream = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(inputStream);
                        inputStream.close();
                    } catch (IOException e1) {
                        // Something went wrong setting the wallpaper.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result;
        int position;

        // Item id -1 is reserved for base-class items; any other id is the adapter position stored
        // by onCreateContextMenu, and the group id picks the action: 1 wallpaper, 2 nothing, 3
        // share, others go to the base class.
        switch (item.getItemId()) {
            case -1: // -1 indicates super class processing i.e. MivorioActivity menu item.
                result = super.onContextItemSelected(item);
                break;
            default:
                result = true;
                position = item.getItemId();
                switch (item.getGroupId()) {
                    case 1:
                        if (wallpaperEnabled) {
                            // Request code and position are stored before any prompt because the
                            // grant arrives later in onRequestPermissionsResult, which matches
                            // code 2 and reads pendingPosition.
                            permissionRequestCode = 2;
                            pendingPosition = position;
                            if (ContextCompat.checkSelfPermission(this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // When the system asks for a rationale, the request is only made
                                // from the dialog's positive button; cancel leaves the wallpaper
                                // unset.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    String rationale = getResources().getString(R.string.file_save_permission_request);
                                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // Request permission to write to external storage.
                                                    ActivityCompat.requestPermissions(Gallery115680.this,
                                                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                    break;
                                            }
                                        }
                                    };
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
                                    final AlertDialog dlg = builder.create();
                                    dlg.show();
                                } else {
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            } else {
                                // Permission to write to external storage is already available.
                                setAsWallpaper(position);
                            }
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        if (shareEnabled) {
                            Intent shareIntent = null;
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // Every photo is declared image/jpeg, and EXTRA_STREAM is the provider
                            // authority followed by the asset path, so the provider serves the
                            // asset itself and no copy or storage permission is needed.
                            intent.setType("image/jpeg");
                            String assetPath = getAssetPath(position);
                            if (assetPath != "") {
                                intent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.mivorio.dev660614.app709691.provider.FileAssetProvider/" + assetPath));
                                shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
                            }
                            // No chooser is shown when the asset entry is empty.
                            if (shareIntent != null) {
                                startActivity(shareIntent);
                            }
                        }
                        break;
                    default:
                        result = super.onContextItemSelected(item);
                        break;
                }
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Initialise the activity.
     *
     * @param state the saved state of a previously executing instance.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper action can run so the success toast is not missed;
        // onDestroy unregisters it.
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            // Retrieve the index number for the activity.
            activityIndex = ActivityUtils.getActivityIndex(this);
        }
        initActivity();

        // Initialise the RecyclerView parent of the grid index.
        recycler = (RecyclerView) findViewById(R.id.recycler);
        if (recycler != null) {
            WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter side, e.g. 1080x1920 gives min(360, 640) = 360.
            thumbnailSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            spanCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple: a 1000-wide
            // screen gives size 333, 1000/333 = 3, and 3 < 3.003 so span becomes 4; at 1920x1080,
            // 1920/360 = 5 < 5.33 so span becomes 6.
            if (spanCount < (double) display.getWidth()/thumbnailSize) ++spanCount;
            // Recomputed so the columns fill the width: 1000/4 = 250 and 1920/6 = 320, while
            // 1080/3 stays 360.
            thumbnailSize = display.getWidth() / spanCount;
            recycler.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new android.support.v7.widget.LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new android.support.v7.widget.GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new android.support.v7.widget.LinearLayoutManager(this);
                    break;
            }
            recycler.setLayoutManager(layoutManager);
            adapter = new ThumbnailAdapter(this);
            if (layoutMode == 1) {
                // Spacing is only added in grid mode.
                recycler.addItemDecoration(new SpacingItemDecoration(this));
            }
            recycler.setAdapter(adapter);
        }
        AdManager.setupAdLayout(this, (LinearLayout) findViewById(R.id.contentAdLayout), ViewFinder.AdPosition.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Default processing.
        super.onPause();
    }

    /**
     * Set to 2 just before the storage permission is requested and reused by the rationale
     * dialog's listener.
     */
    int permissionRequestCode;
    /**
     * Photo position waiting on the permission result.
     */
    private int pendingPosition;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // This case must match the permissionRequestCode set when the wallpaper item is chosen.
            // pendingPosition still holds the photo chosen before the permission prompt.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // For wallpaper we need to first save the resource to another location then
                    // call to set the wallpaper.
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default:
                // Codes other than 2 are passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        } // End of switch (requestCode).
    }

    @Override
    protected void onResume() {
        // Default processing.
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Uri copyImageToPictures(int position, boolean wallpaper) {
        Uri fileUri = null;
        final String assetPath = getAssetPath(position);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileName = assetUri.getLastPathSegment();
                // Extension is taken from the last dot, e.g. photo.png gives .png.
                String fileType = fileName.substring(fileName.lastIndexOf("."));
                // Prepare to create a file in the storage area with the same name and extension
                // as the specified asset file.
                if (wallpaper) {
                    // Wallpaper copies keep the extension but take the base name wallpaper, so
                    // photo.png becomes wallpaper.png; other copies keep the asset name.
                    if (fileName != null && !"".equals(fileName)) {
                        fileType = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileType = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileType = ".jpg";
                    }
                }

                File extFile;
                // getExternalStoragePublicDirectory only exists from Froyo on, so older builds
                // assemble the Pictures path by hand.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                    extFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "SuperHeroes Art Infinity War");
                } else {
                    extFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "SuperHeroes Art Infinity War");
                }
                if (!extFile.exists()) extFile.mkdirs(); // Make the directory if it doesn't already exist.
                String filePath = extFile.getAbsolutePath();
                if (filePath != null) filePath = uniqueFileUri(filePath, fileName, fileType);
                if (filePath != null) {
                    fileUri = Uri.parse(filePath);
                    extFile = (fileUri != null ? new File(fileUri.getPath()) : null);
                } else {
                    extFile = null;
                }

                if (extFile != null) {
                    try {
                        final AssetManager am = getResources().getAssets();
                        // openFd throws FileNotFoundException for compressed assets, which is an
                        // IOException and so lands in the catch below.
                        final AssetFileDescriptor afd = am.openFd(assetPath);
                        copyAsset(afd, extFile);
                        // Scan the newly created entry in MediaStore so that it is easily accessible via
                        // the gallery app (or any other application).
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        // Requests a media scan of the new file so gallery apps can list it.
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so the caller finds no file to offer.
                        extFile.delete();
                    }
                }
            }
        }
        return fileUri;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final boolean checkAccess() {
        // Access is delegated to the shared static checker.
        return accessHelper.isEnabled(this, "none");
    }

    /**
     * Returns a unique file target for the specified file in external storage.
     *
     * @param path     path to file to be created.
     * @param fileName name of file to be created.
     * @param fileType extension of file to be created.
     * @return the URI for the uniquely named file.
     */
    private static String uniqueFileUri(String path, String fileName, String fileType) {
        // Tries the plain name first, then appends 1, 2, ... until a free name is found: with
        // wallpaper.jpg and wallpaper1.jpg present the result ends in wallpaper2.jpg.
        String name = fileName + fileType;
        File file = new File(path, name);
        int num = 0;
        while (file.exists()) {
            name = fileName + (++num) + fileType;
            file = new File(path, name);
        }
        return "file://" + path + File.separator + name;
    }

    /**
     * Makes a copy of the specified asset in the uniquely named target external storage file.
     *
     * @param asset      the file descriptor for the asset to copy.
     * @param targetFile the target path to where the asset is to be copied.
     * @throws java.io.IOException if anything goes wrong during the copy.
     */
    private static void copyAsset(AssetFileDescriptor asset, File targetFile) throws java.io.IOException {
        BufferedInputStream dataInput = null;
        BufferedOutputStream dataOutput = null;

        try {

            // 8 KB buffer; each pass writes exactly the count just read, so a short final chunk is
            // copied without padding.
            byte data[] = new byte[8192];
            dataInput = new BufferedInputStream(asset.createInputStream());
            dataOutput = new BufferedOutputStream(new FileOutputStream(targetFile));
            for (int count = 0; (count = dataInput.read(data)) != -1; ) {
                dataOutput.write(data, 0, count);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
            // Rethrown so copyImageToPictures deletes the partial copy.
            throw e;
        } finally {
            // Closing the output flushes its remaining buffered bytes, and a failure there is
            // rethrown like a copy failure.
            try {
                // closing of the streams also closes the underlying input and output streams.
                if (dataInput != null) dataInput.close();
                if (dataOutput != null) dataOutput.close();
            } catch (java.io.IOException ioEx) {
                ioEx.printStackTrace();
                throw ioEx;
            }
        }
    }

    /**
     * Public class for grid index items.
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private android.content.Context context = null;
        private ImageLoader imageLoader = null;
        /**
         * Thumbnail names come from the index array, while full photos come from the array read by
         * getAssetPath; the item count equals this array's length.
         */
        int arrayId = R.array.Gallery115680_photo_index_files;
        Resources resources = Gallery115680.this.getResources();
        String[] fileNames = resources.getStringArray(arrayId);

        public ThumbnailAdapter(android.content.Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // One loader per adapter serves every bind.
            this.imageLoader = ImageLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
            final ThumbnailHolder thumbHolder = (ThumbnailHolder)holder;

            if (thumbHolder != null) {
                if (thumbHolder.thumbnail != null) {
                    // Same directory prefix as getAssetPath, applied to the thumbnail file name.
                    String assetPath = "Gallery115680/gallery_709691_660614_115680/" + fileNames[position];
                    ImageViewTagCallback callback = new ImageViewTagCallback(thumbHolder.thumbnail, assetPath);
                    // The tag records which asset this view now waits for, and is cleared below if
                    // the drawable is returned at once.
                    thumbHolder.thumbnail.setTag(assetPath);
                    BitmapDrawable loadedDrawable = imageLoader.loadDrawable(assetPath, callback);
                    // A non-null result is a drawable available immediately; otherwise the image
                    // is delivered later through the callback.
                    if (loadedDrawable != null) {
                        thumbHolder.thumbnail.setImageDrawable(loadedDrawable);
                        thumbHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        public final class ThumbnailHolder extends android.support.v7.widget.RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public ThumbnailHolder(View row) {
                super(row);
                row.setOnClickListener(this);
                // The long-press menu is only attached when at least one of its actions is
                // enabled.
                if (wallpaperEnabled || shareEnabled ) {
                    row.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is forced to the square size computed in onCreate.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                // The adapter position travels to the content activity as the index_position
                // extra.
                int position = getAdapterPosition();
                try {
                    // The target class is resolved by name at run time; if it cannot be found the
                    // tap does nothing.
                    Class cls = Class.forName("com.mivorio.dev660614.app709691.Gallery115680_Content");
                    Intent intent = new Intent(Gallery115680.this, cls);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery115680.this, intent);
                } catch (ClassNotFoundException e) {
                    // Silently ignore.
                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // The adapter position becomes the menu item id and is read back in
                // onContextItemSelected, where group 1 means wallpaper and group 3 means share.
                int id = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    contextMenu.add(1, id, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, id, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(view);
        }
    }
    /**
     * Private class for handling wallpaper changed broadcasts from the system.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only wallpaper changes started by a direct setStream here produce the toast; changes
            // made through the chooser, the picker or other apps leave the flag false and are
            // ignored.
            if (wallpaperPending) {
                // Let the user know.
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
