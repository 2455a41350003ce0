/*
 * Glide decoder that reads a SerializablePalette with Java serialization and returns the palette
 * it holds. It admits only that class and one-dimensional primitive arrays by name, and every
 * failure, a rejected class included, reaches the caller as an IOException.
 */
package com.mivorio.dev660614.app709691;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Decodes a Palette from an {@link java.io.InputStream}.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object obj, int width, int height) throws IOException {
        InputStream source = (InputStream)obj;
        return readPalette(source);
    }

    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream objStream = new ObjectInputStream(source) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Called for each class descriptor in the stream, so a disallowed class stops
                    // the read before it is resolved.
                    if (!isExpectedClass(name)) {
                        throw new InvalidClassException(name, "Unexpected class in palette stream");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The filter also admits a bare primitive array as the top object; that fails this
            // cast and is wrapped below.
            SerializablePalette container = (SerializablePalette)objStream.readObject();
            return new SimpleResource<>(container.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    /**
     * Allows the holder's exact class name, or a two-character name made of '[' and one primitive
     * code. So "[I" passes, while "[[I", with length 3, and "[Ljava.lang.String;" fail.
     */
    private static boolean isExpectedClass(String name) {
        if (SerializablePalette.class.getName().equals(name)) {
            return true;
        }
        // Arrays of primitive values, e.g. "[I" or "[F".
        return name.length() == 2 && name.charAt(0) == '[' && "ZBCSIJFD".indexOf(name.charAt(1)) >= 0;
    }

    @Override
    public final String getId() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
