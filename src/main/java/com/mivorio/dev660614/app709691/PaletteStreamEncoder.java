/*
 * Glide encoder that writes one zero byte and then the palette through the wrapped encoder.
 * PaletteStreamDecoder recognises this layout by that leading zero.
 */
package com.mivorio.dev660614.app709691;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a Palette to a {@link java.io.OutputStream}.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(Object obj, OutputStream os) {
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source = (com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>)obj;
        return encodePalette(source, os);
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source, OutputStream os) {
        try {
            // If the marker cannot be written, false is returned and the palette encoder is never
            // called.
            os.write(0x0);
        } catch (IOException e) {
            return false;
        }

        // The wrapped encoder's result is returned as is; if it fails, the marker byte has already
        // been written.
        return paletteEncoder.encode(source, os);
    }

    @Override
    public final String getId() {
		return PaletteStreamEncoder.class.getSimpleName();
	}
}
