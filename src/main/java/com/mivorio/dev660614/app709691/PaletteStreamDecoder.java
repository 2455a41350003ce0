/*
 * Glide decoder that reads a palette from a stream stored in either of two forms and tells them
 * apart by peeking at the first byte. A zero byte marks the layout written by
 * PaletteStreamEncoder; that byte is consumed and the rest goes to the wrapped palette decoder.
 * Any other first byte marks an image, which is decoded to a bitmap and analysed with the eight
 * PaletteTargets targets. The bitmap is recycled once the palette exists.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Decodes a Palette from an {@link java.io.InputStream}.
 */
public class PaletteStreamDecoder implements com.bumptech.glide.load.ResourceDecoder {
    /**
     * Reads the palette data that follows the zero marker byte.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    /**
     * Decodes image streams to a bitmap at the requested width and height.
     */
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
                                com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object obj, int width, int height) throws IOException {
        // Glide hands the source over as Object; anything but an InputStream fails this cast.
        InputStream source = (InputStream)obj;
        return decodePalette(source, width, height);
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        InputStream is;
        // Buffering adds mark support to streams that lack it, so the check below fails only for a
        // wrapper that still cannot mark.
        if (source.markSupported()) {
            is = source;
        } else {
            is = new BufferedInputStream(source);
        }
        if (!is.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // Peek at the first byte: zero marks a serialized palette, anything else an image.
        is.mark(1);
        // An empty stream reads -1, which is not zero, so it also goes to the bitmap decoder.
        boolean isBitmap = (is.read() != 0x0);
        is.reset();

        if (isBitmap) {
            // The stream was reset, so the bitmap decoder sees the first byte too.
            com.bumptech.glide.load.engine.Resource<Bitmap> decodedBitmap = bitmapDecoder.decode(is, width, height);
            try {
                // Generate palette from bitmap.
                android.support.v7.graphics.Palette decodedPalette =
                        new android.support.v7.graphics.Palette.Builder(decodedBitmap.get())
                                .clearTargets()
                                .addTarget(PaletteTargets.FIRST)
                                .addTarget(PaletteTargets.SECOND)
                                .addTarget(PaletteTargets.THIRD)
                                .addTarget(PaletteTargets.FOURTH)
                                .addTarget(PaletteTargets.FIFTH)
                                .addTarget(PaletteTargets.SIXTH)
                                .addTarget(PaletteTargets.SEVENTH)
                                .addTarget(PaletteTargets.EIGHTH)
                                .generate();

                // With no swatches found, the same targets are used again with the filters
                // cleared, so colours the default filter rejects, such as near-black or
                // near-white, can form swatches.
                if (Collections.unmodifiableList(decodedPalette.getSwatches()).isEmpty()) {
                    // The palette came out empty: build again with the builder's list cleared.
                    android.support.v7.graphics.Palette.Builder retryBuilder =
                            new android.support.v7.graphics.Palette.Builder(decodedBitmap.get())
                                    .clearTargets()
                                    .addTarget(PaletteTargets.FIRST)
                                    .addTarget(PaletteTargets.SECOND)
                                    .addTarget(PaletteTargets.THIRD)
                                    .addTarget(PaletteTargets.FOURTH)
                                    .addTarget(PaletteTargets.FIFTH)
                                    .addTarget(PaletteTargets.SIXTH)
                                    .addTarget(PaletteTargets.SEVENTH)
                                    .addTarget(PaletteTargets.EIGHTH);
                    retryBuilder.clearFilters();
                    decodedPalette = retryBuilder.generate();
                }

                return new SimpleResource<>(decodedPalette);
            } finally {
                // Release the decoded bitmap.
                decodedBitmap.recycle();
            }
        } else {
            // The marker byte is read again here and consumed, so the palette decoder starts at
            // the data after it.
            if (is.read() != 0x0) {
                throw new IOException("Cannot read palette magic.");
            } else {
                return paletteDecoder.decode(is, width, height);
            }
        }
    }

    @Override
    public final String getId() {
		// The id is the simple class name, so it is the same for every instance whatever decoders
		// are wrapped.
		return PaletteStreamDecoder.class.getSimpleName();
	}
}
