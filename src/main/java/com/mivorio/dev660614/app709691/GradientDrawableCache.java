/*
 * Builds a vertical gradient once and keeps it in a small LRU cache under one constant key, so
 * later calls share the same drawable instance. The colour keeps the RGB of a single fixed colour,
 * and its alpha rises from zero at the top to that colour's full alpha at the bottom.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableCache {
    private static final LruCache<Integer, Drawable> gradientCache = new LruCache<>(10);

    public static Drawable getGradient() {
        Drawable gradient = gradientCache.get(0xA50001C4);
        if (gradient == null) {
            // Math.max(12, 2) is always 12, giving twelve stops. The floor of 2 keeps count - 1
            // from being zero.
            final int count = Math.max(12, 2);
            final PaintDrawable shape = new PaintDrawable();
            gradient = shape;
            shape.setShape(new RectShape());
            final int colors[] = new int[count];
            final int red = Color.red(0xE5000000);
            final int green = Color.green(0xE5000000);
            final int blue = Color.blue(0xE5000000);
            final int alpha = Color.alpha(0xE5000000);
            for (int i = 0; i < count; i++) {
                float x = i * 1.0f / (count - 1);
                // Opacity is x cubed, so the stops ease in. Stop 6 has x = 6/11 ≈ 0.545, whose
                // cube is ≈ 0.162, giving an alpha of about 37 of 229. Only the last stop is at
                // full alpha. The clamp never bites, because x stays in 0..1.
                float opacity = Math.max(0.0f, Math.min(1.0f, (float) Math.pow(x, 3)));
                colors[i] = Color.argb((int) (alpha * opacity), red, green, blue);
            }
            shape.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    // Recreated for each size, running from y = 0 to y = height. A null positions
                    // array spaces the stops evenly, and CLAMP holds the end colours outside that
                    // range.
                    return new LinearGradient(
                                    0, height * 0.0f,
                                    0, height * 1.0f,
                                    colors,
                                    null, Shader.TileMode.CLAMP);
                }
            });

            // Uses the same key as the lookup, so the drawable is rebuilt only after an eviction.
            gradientCache.put(0xA50001C4, gradient);
        }

        return gradient;
    }
}
