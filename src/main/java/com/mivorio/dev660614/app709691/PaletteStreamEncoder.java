package com.mivorio.dev660614.app709691;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a Palette to a {@link java.io.OutputStream}.
 */
public class PaletteStreamEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean a(Object obj, OutputStream os) {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> source = (com.bumptech.glide.load.b.l<android.support.v7.d.b>)obj;
        return encodePalette(source, os);
    }

    /**
     * The 0 marker lets PaletteStreamDecoder tell a stored palette from image data. If writing the
     * marker fails, the result is false and the inner encoder is never called.
     */
    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> source, OutputStream os) {
        try {
            os.write(0x0);
        } catch (IOException e) {
            return false;
        }

        boolean success = paletteEncoder.a(source, os);
        return success;
    }

    @Override
    public final String a() {
		return PaletteStreamEncoder.class.getSimpleName();
	}
}
