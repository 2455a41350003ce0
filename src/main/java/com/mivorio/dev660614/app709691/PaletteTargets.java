/*
 * Eight constants, built once at class load by one helper from a lightness centre and a vibrant
 * flag, for palette generation to score swatches against.
 */
package com.mivorio.dev660614.app709691;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets spread over four lightness bands, dark to light (targets 0.2, 0.4, 0.6 and
 * 0.8, each band 0.15 either side), with a vibrant target (saturation 0.35 to 1, aiming at 1) and
 * a muted one (saturation 0 to 0.4, aiming at 0.3) in each band. The weights are exact binary
 * fractions that already add up to 1, so the palette's normalisation leaves them, and the keys
 * that SerializablePalette builds from them, unchanged.
 */
public final class PaletteTargets {
    public static final Target FIRST = build(0.2f, true);
    public static final Target SECOND = build(0.2f, false);
    public static final Target THIRD = build(0.4f, true);
    public static final Target FOURTH = build(0.4f, false);
    public static final Target FIFTH = build(0.6f, true);
    public static final Target SIXTH = build(0.6f, false);
    public static final Target SEVENTH = build(0.8f, true);
    public static final Target EIGHTH = build(0.8f, false);

    /**
     * Neighbouring bands overlap: the 0.2 band spans about 0.05 to 0.35 and the 0.4 band 0.25 to
     * 0.55, so a swatch at lightness 0.3 fits both, while the 0.8 band tops out near 0.95.
     * Lightness carries half the weight, and saturation and population a quarter each.
     */
    private static Target build(float lightness, boolean vibrant) {
        return new Target.Builder()
                .setMinimumLightness(lightness - 0.15f)
                .setTargetLightness(lightness)
                .setMaximumLightness(lightness + 0.15f)
                .setMinimumSaturation(vibrant ? 0.35f : 0f)
                .setTargetSaturation(vibrant ? 1f : 0.3f)
                .setMaximumSaturation(vibrant ? 1f : 0.4f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
