/*
 * Glide encoder that wraps the palette in a SerializablePalette and writes it with Java
 * serialization. It returns false on an I/O error instead of throwing.
 */
package com.mivorio.dev660614.app709691;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Encodes a Palette to a {@link java.io.OutputStream}.
 */
public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    @Override
    public final boolean encode(Object obj, OutputStream os) {
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source = (com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>)obj;
        SerializablePalette container = new SerializablePalette(source.get());
        return writePalette(container, os);
    }

    private static boolean writePalette(SerializablePalette container, OutputStream os) {
        try {
            // The constructor already writes the stream header to os, so a failure there also
            // returns false.
            ObjectOutputStream objStream = new ObjectOutputStream(os);
            objStream.writeObject(container);
            // Pushes buffered bytes into os without closing it, leaving os open for the caller.
            objStream.flush();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    @Override
    public final String getId() {
		return SerializedPaletteEncoder.class.getSimpleName();
	}
}
