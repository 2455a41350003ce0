/*
 * Tints a menu item's icon with one colour, doing nothing for a null item or a missing icon.
 */
package com.mivorio.dev660614.app709691;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable d = item.getIcon();
            if (d != null) {
                // Wrapped and mutated before tinting, so the tint lands on this drawable and not
                // on state shared with other users of the resource.
                d = android.support.v4.graphics.drawable.DrawableCompat.wrap(d);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(d.mutate(), color);
                item.setIcon(d);
            }
        }
    }
}
