/*
 * Read-only content provider that serves files from the app's assets, using the URI path without
 * its leading slash as the asset name. The open calls return an asset file descriptor, query
 * returns one metadata row, and the reported type is always JPEG. Insert, update and delete change
 * nothing.
 */
package com.mivorio.dev660614.app709691;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Localized error text that includes the URI, read through the application's static resources
     * accessor.
     */
    private static String buildFileNotFoundMessage(Uri uri) {
        return MivorioApplication.getAppResources().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // The path starts with a slash, so "/img/photo.jpg" becomes the asset name
        // "img/photo.jpg".
        String filePath = uri.getPath().substring(1);
        if (filePath == null) throw new FileNotFoundException(buildFileNotFoundMessage(uri));

        AssetFileDescriptor assetFile;
        try {
            // openFd needs the asset stored uncompressed in the package; any IOException is
            // rethrown as the FileNotFoundException this method declares.
            assetFile = assetManager.openFd(filePath);
        }
        catch (IOException e) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }

        return assetFile;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and the options are not consulted.
        String filePath = uri.getPath().substring(1);
        if (filePath == null) throw new FileNotFoundException(buildFileNotFoundMessage(uri));

        AssetFileDescriptor assetFile;
        try {
            assetFile = assetManager.openFd(filePath);
        }
        catch (IOException e) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }

        return assetFile;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Zero stands for an unknown size: if the asset cannot be opened or is empty, the SIZE
        // column is left out.
        long fileSize = 0;
        String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(filePath);
                if (afd != null) {
                    fileSize = afd.getLength();
                    // The descriptor is opened only to read its length, so it is closed at once.
                    afd.close();
                }
            }
            catch (IOException e) {
            }
        }

        String[] columns;
        if (fileSize == 0) {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSize == 0) {
            // Display name and DATA both hold the last path segment, e.g. "photo.jpg" for
            // "/img/photo.jpg", so DATA is not a filesystem path here.
            cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
