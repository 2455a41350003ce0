package com.mivorio.dev660614.app709691;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class implementing Serializable that contains a Palette.
 */
final class SerializablePalette implements Serializable {
    android.support.v7.d.b palette;

    /**
     * Maps a key built from each target's values back to the shared instance. It covers the six
     * library targets and the eight PaletteTargets. Targets with identical values share one key,
     * and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> paletteKeys = new HashMap<>();
    static {
        paletteKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        paletteKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        paletteKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        paletteKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        paletteKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        paletteKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

        paletteKeys.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        paletteKeys.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        paletteKeys.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        paletteKeys.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        paletteKeys.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        paletteKeys.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        paletteKeys.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        paletteKeys.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins ten values with "_" in this fixed order. Changing the order or the fields changes
     * every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder keyBuilder = new StringBuilder();

        // Joins the target's values with underscores into one key.
        keyBuilder.append(swatch.j);
        keyBuilder.append("_").append(swatch.i[2]);
        keyBuilder.append("_").append(swatch.i[1]);
        keyBuilder.append("_").append(swatch.h[0]);
        keyBuilder.append("_").append(swatch.h[1]);
        keyBuilder.append("_").append(swatch.h[2]);
        keyBuilder.append("_").append(swatch.i[0]);
        keyBuilder.append("_").append(swatch.g[0]);
        keyBuilder.append("_").append(swatch.g[1]);
        keyBuilder.append("_").append(swatch.g[2]);

        return keyBuilder.toString();
    }
}
