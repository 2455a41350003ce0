package com.mivorio.dev660614.app709691;

/**
 * Receives the palette once a load finishes, as PaletteTarget delivers it.
 */
public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
