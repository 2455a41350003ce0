/*
 * Static helpers shared by activities. They find an activity's position in a string array of class
 * names, send the home and about menu items to ActivityNavigator, and ask the package manager
 * whether an image "set as" intent or a wallpaper intent has any activity to handle it.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtils {

    /**
     * Builds each candidate as the package name, a dot and the array entry, and returns the first
     * index equal to the context's own class name. For package "p" and entry "Main", class
     * "p.Main" matches. The method returns -1 when no entry matches, so the context has to be the
     * activity object itself.
     */
    static int getActivityIndex(Context context) {
        String[] activityClasses = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String packagePrefix = context.getPackageName() + ".";

        for (int i = 0, len = activityClasses.length; i < len; i++) {
            if (className.equals(packagePrefix + activityClasses[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns what the navigator call returns for the home and about ids; any other id gives
     * false.
     */
    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return ActivityNavigator.navigateUp(activity);
            case R.id.about:
                return ActivityNavigator.showAbout(activity);
            default:
                return false;
        }
    }

    /**
     * Whether "set as" (ACTION_ATTACH_DATA) has an activity to take an image.
     */
    static boolean hasAttachDataSupport() {
        return hasHandler(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * Whether an activity handles ACTION_SET_WALLPAPER.
     */
    static boolean hasWallpaperPicker() {
        return hasHandler(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void showWallpaperPicker(Activity activity) {
        // startActivity throws ActivityNotFoundException when nothing handles the intent;
        // hasWallpaperPicker tells whether a handler exists.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean hasHandler(Intent intent) {
        // Uses the application context from MivorioApplication, so callers pass no context. The
        // result is true when at least one activity matches.
        return !MivorioApplication.getAppContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
