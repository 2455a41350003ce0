/*
 * Builds the share text from string resources and wraps it in a system chooser; the other method
 * answers a fixed false.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.content.Intent;

final class ShareIntents {
    /**
     * The wallpaper actions are offered in this app.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }

    /**
     * A chooser for sharing a text that names the app and its store page.
     */
    static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                context.getString(R.string.share_app_text, context.getString(R.string.app_name), context.getPackageName()));
        // The chooser asks for a sharing app each time and is titled with the share_using string.
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
