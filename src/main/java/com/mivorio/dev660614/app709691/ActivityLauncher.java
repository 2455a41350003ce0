/*
 * Starts the given intent from the given activity, adding nothing to it.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
