/*
 * Serializable holder for a palette that writes only primitive data: the swatch colours and
 * populations as two int arrays, then each target as a string key built from its settings. Reading
 * maps each key back through a static table holding the six standard targets and the eight
 * PaletteTargets ones, then generates the palette again from the swatches. A target outside that
 * table still writes without error, but reading it back throws InvalidObjectException.
 */
package com.mivorio.dev660614.app709691;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class implementing Serializable that contains a Palette.
 */
final class SerializablePalette implements Serializable {
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it instead.
     */
    transient android.support.v7.graphics.Palette palette;

    /**
     * Keyed by targetKey, so two targets with equal settings share one key and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> targetsByKey = new HashMap<>();
    static {
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        targetsByKey.put(targetKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

        // The same eight targets that PaletteStreamDecoder uses, so palettes it generates can be
        // read back.
        targetsByKey.put(targetKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        targetsByKey.put(targetKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        targetsByKey.put(targetKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        targetsByKey.put(targetKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        targetsByKey.put(targetKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        targetsByKey.put(targetKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        targetsByKey.put(targetKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        targetsByKey.put(targetKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes the swatches as two primitive arrays (colour and population), then each target by its
     * key. Nothing else is written, so SerializedPaletteDecoder's class filter lets it all through.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Population is stored beside each colour so the rebuilt swatches keep the weights used to
        // pick a swatch for each target.
        List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        int[] colors = new int[swatches.size()];
        int[] populations = new int[swatches.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = swatches.get(i).getRgb();
            populations[i] = swatches.get(i).getPopulation();
        }
        out.writeObject(colors);
        out.writeObject(populations);

        List<android.support.v7.graphics.Target> targets = palette.getTargets();
        // The count is written before the keys so readObject knows how many to read.
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(targetKey(target));
        }
    }

    /**
     * Builds the palette again from the swatches, over the same shared targets in the same order,
     * so each target chooses the same swatch.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must read in the order writeObject wrote: colours, populations, count, keys. A
        // population array shorter than the colour array throws ArrayIndexOutOfBoundsException.
        int[] colors = (int[]) in.readObject();
        int[] populations = (int[]) in.readObject();
        List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            swatches.add(new android.support.v7.graphics.Palette.Swatch(colors[i], populations[i]));
        }

        // clearTargets drops the builder's default targets, so only the stored ones are used, in
        // their stored order.
        android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        // A count of zero or less adds no targets.
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            // Returns the shared static instance, so the rebuilt palette holds the same target
            // objects callers already have.
            android.support.v7.graphics.Target target = targetsByKey.get(key);
            if (target == null) {
                throw new InvalidObjectException("Unknown palette target " + key);
            }
            builder.addTarget(target);
        }
        // With only swatches given, generation skips image quantisation and works straight from
        // the stored colours.
        palette = builder.generate();
    }

    /**
     * Makes a key from ten fields: whether the target is exclusive, then nine weights and bounds,
     * each printed as a Java float. An exclusive target's key starts with "true_" and continues
     * with nine numbers separated by underscores.
     */
    private static String targetKey(android.support.v7.graphics.Target target) {
        StringBuilder keyBuilder = new StringBuilder();

        // Joins the target's values with underscores into one key.
        keyBuilder.append(target.isExclusive());
        keyBuilder.append("_").append(target.getPopulationWeight());
        keyBuilder.append("_").append(target.getLightnessWeight());
        keyBuilder.append("_").append(target.getMinimumLightness());
        keyBuilder.append("_").append(target.getTargetLightness());
        keyBuilder.append("_").append(target.getMaximumLightness());
        keyBuilder.append("_").append(target.getSaturationWeight());
        keyBuilder.append("_").append(target.getMinimumSaturation());
        keyBuilder.append("_").append(target.getTargetSaturation());
        keyBuilder.append("_").append(target.getMaximumSaturation());

        return keyBuilder.toString();
    }
}
