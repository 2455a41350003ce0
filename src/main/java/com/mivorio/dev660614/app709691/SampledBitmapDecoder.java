/*
 * Decodes an image stream in two passes. The first reads only the dimensions; the second decodes
 * with a power-of-two sample size so the result fits in 1024 by 1024, or in maxWidth and maxHeight
 * when those are positive and smaller.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder {
    /**
     * Zero or less means no cap. A positive value can only lower the 1024 bound, never raise it.
     */
    static int maxHeight = 0;
    static int maxWidth = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        int reqHeightLocal = reqHeight;
        int reqWidthLocal = reqWidth;

        int safeMaxWidth = (maxWidth > 0) ? maxWidth : reqWidth;
        int safeMaxHeight = (maxHeight > 0) ? maxHeight : reqHeight;
        reqWidthLocal = (reqWidthLocal > safeMaxWidth) ? safeMaxWidth : reqWidthLocal;
        reqHeightLocal = (reqHeightLocal > safeMaxHeight) ? safeMaxHeight : reqHeightLocal;

        // When the bounds pass fails, outWidth and outHeight are -1, so the size stays 1.
        if (height > reqHeightLocal || width > reqWidthLocal) {
            // Doubles until both divided sizes fit. For 3000×2000 against 1024: 2 gives 1500×1000,
            // still too wide, and 4 gives 750×500, so the result is 4.
            while ((height / inSampleSize) > reqHeightLocal || (width / inSampleSize) > reqWidthLocal) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * The first pass reads only the bounds, and the stream then resets to the mark set at its
     * start; a stream that cannot mark is buffered first.
     */
    public static Bitmap decodeSampled(InputStream input) {
        final int reqWidth = 1024;
        final int reqHeight = 1024;

        if (!input.markSupported()) input = new BufferedInputStream(input);
        // A mark limit of Integer.MAX_VALUE lets the whole bounds pass be rewound, though a
        // buffered wrapper may then hold all the bytes it read.
        input.mark(Integer.MAX_VALUE);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(input, null, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        try {
            // A failed reset is swallowed, and the second decode then reads from wherever the
            // first pass stopped.
            input.reset();
        } catch (IOException e) {
            // Unable to reset.
        }

        // Returns null when the data cannot be decoded.
        return BitmapFactory.decodeStream(input, null, options);
    }
}
