/*
 * Robolectric tests with native graphics for the palette pipeline. PNG bytes drawn in memory go
 * through `PaletteStreamDecoder`, which is built from a `SerializedPaletteDecoder` and Glide's
 * `StreamBitmapDecoder`, and come out as a `Palette` over eight fixed targets.
 * `PaletteStreamEncoder` writes a palette back to bytes, and the same `decode` helper reads those
 * bytes again, so one decoder is shown to take both images and stored palettes. `PaletteTarget`
 * and the manifest Glide module are checked separately. Glide's singleton is torn down after every
 * test so that each `Glide.get` builds a fresh instance.
 */
package com.mivorio.dev660614.app709691;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * Order matters: `imageGivesPaletteOverTheEightTargets` compares the targets in order, and the
     * round-trip test requires the very same instances with `assertSame`.
     */
    private static final Target[] EIGHT = {
            PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD, PaletteTargets.FOURTH,
            PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH};

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetGlide() throws Exception {
        // `tearDown` is not public, so it is reached by reflection and invoked with a null
        // receiver as a static method. Without it, a later `Glide.get` returns the instance an
        // earlier test configured, and the decode-format check would read stale settings.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private PaletteStreamDecoder decoder() {
        return new PaletteStreamDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));
    }

    /**
     * Each colour fills its own 40x40 square, left to right, so four colours give a 160x40 image.
     * PNG is lossless, so the exact colours reach the decoder.
     */
    private static byte[] png(int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(40 * colors.length, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(40 * i, 0, 40 * i + 40, 40, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Palette decode(byte[] bytes) throws IOException {
        // The same path decodes both PNGs and stored palettes, always with a requested size of
        // 100x100. `get()` unwraps the Glide resource.
        return (Palette) decoder().decode(new ByteArrayInputStream(bytes), 100, 100).get();
    }

    private Palette paletteFromImage() throws IOException {
        // Four clearly different colours (strong red, dark blue, pale green, mid grey) give the
        // palette several distinct swatches to spread over the targets.
        return decode(png(Color.rgb(230, 20, 20), Color.rgb(20, 30, 120), Color.rgb(170, 230, 170), Color.rgb(128, 128, 128)));
    }

    @Test
    public void imageGivesPaletteOverTheEightTargets() throws IOException {
        Palette palette = paletteFromImage();

        assertFalse(palette.getSwatches().isEmpty());
        assertArrayEquals(EIGHT, palette.getTargets().toArray());
    }

    @Test
    public void imageOfOnlyWhiteAndBlackStillGivesSwatches() throws IOException {
        // An image with only near-white and near-black pixels is an edge case. The decoder must
        // still produce at least one swatch rather than an empty palette.
        Palette palette = decode(png(Color.rgb(254, 254, 254), Color.rgb(2, 2, 2)));

        assertFalse(palette.getSwatches().isEmpty());
    }

    @Test
    public void storedPaletteReadsBackTheSame() throws IOException {
        Palette original = paletteFromImage();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        assertTrue(new PaletteStreamEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(original), out));
        // A stored palette starts with a zero byte. A PNG starts with its fixed signature byte
        // instead, so this lead byte lets the decoder tell the two inputs apart.
        assertEquals(0, out.toByteArray()[0]);
        Palette copy = decode(out.toByteArray());

        assertEquals(original.getSwatches().size(), copy.getSwatches().size());
        for (int i = 0; i < original.getSwatches().size(); i++) {
            assertEquals(original.getSwatches().get(i).getRgb(), copy.getSwatches().get(i).getRgb());
            assertEquals(original.getSwatches().get(i).getPopulation(), copy.getSwatches().get(i).getPopulation());
        }
        assertEquals(EIGHT.length, copy.getTargets().size());
        for (int i = 0; i < EIGHT.length; i++) {
            // Targets must come back as the same constant objects, not as equal copies, or
            // `getSwatchForTarget` lookups keyed by those constants would miss.
            assertSame(EIGHT[i], copy.getTargets().get(i));
            Palette.Swatch expected = original.getSwatchForTarget(EIGHT[i]);
            Palette.Swatch actual = copy.getSwatchForTarget(EIGHT[i]);
            // A target that had no swatch in the original must stay unmatched after reading back,
            // not pick up some other swatch.
            if (expected == null) {
                assertNull(actual);
            } else {
                assertEquals(expected.getRgb(), actual.getRgb());
            }
        }
    }

    @Test
    public void storedObjectOfAnotherClassFailsWithIOException() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing the zero lead byte by hand sends the decoder down its stored-palette branch. The
        // `ArrayList` is a valid serialized object of the wrong class, and that mismatch must
        // surface as an `IOException` rather than a cast failure.
        out.write(0);
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeObject(new ArrayList<>(Arrays.asList("a", "b")));
        objects.flush();

        assertThrows(IOException.class, () -> decode(out.toByteArray()));
    }

    @Test
    public void targetAsksForOriginalSizeAndHandsOverThePalette() {
        Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(Color.RED, 10)));
        List<Palette> received = new ArrayList<>();
        int[] size = new int[2];
        // The callback passed in receives each palette handed to `onResourceReady`. Here it
        // collects them into `received`.
        PaletteTarget target = new PaletteTarget(received::add);

        target.getSize((width, height) -> { size[0] = width; size[1] = height; });
        target.onResourceReady(palette, null);
        // A target built with a null callback must accept a palette without throwing. Only the
        // first target's palette should be received.
        new PaletteTarget(null).onResourceReady(palette, null);

        assertArrayEquals(new int[] {com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);
        assertEquals(Collections.singletonList(palette), received);
    }

    @Test
    public void manifestModuleMakesGlidePreferArgb8888() throws Exception {
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        decodeFormat.setAccessible(true);

        // With modules enabled, the manifest-declared module makes Glide prefer `ARGB_8888`
        // decoding.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(Glide.get(context)));

        // After a teardown with modules disabled, the next `Glide.get` builds without the manifest
        // module and falls back to the default. The final assertion proves the two constants
        // differ, so the comparison is meaningful.
        resetGlide();
        Glide.setModulesEnabled(false);
        assertEquals(DecodeFormat.DEFAULT, decodeFormat.get(Glide.get(context)));
        assertNotEquals(DecodeFormat.PREFER_ARGB_8888, DecodeFormat.DEFAULT);
    }
}
