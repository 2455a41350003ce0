/*
 * Drives DashboardActivity's share and about menu items and its action-bar and index handling
 * through a subclass that static fields configure, because Robolectric constructs the activity
 * itself and cannot pass it arguments.
 */
package com.mivorio.dev660614.app709691;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    public static class Dashboard extends DashboardActivity {
        /**
         * Each open overwrites both fields before the build, so no test depends on another test's
         * values.
         */
        static boolean hideBar;
        static String[] classes;

        @Override
        protected boolean shouldHideActionBar() {
            return hideBar;
        }

        @Override
        protected boolean shouldShowAds() {
            return false;
        }

        @Override
        protected String getActivityType() {
            return "Dashboard";
        }

        @Override
        protected String getActivityTitle() {
            return "Dashboard";
        }

        @Override
        protected void setActivityContentView() {
        }

        @Override
        public String[] getActivityClasses() {
            // Null falls back to the app's resource list, which does not list this test class, as
            // the -1 checks expect.
            return classes != null ? classes : super.getActivityClasses();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setActivityContentView does nothing here, so a bare LinearLayout gives the window
            // content once super.onCreate has run.
            setContentView(new LinearLayout(this));
        }
    }

    private static Dashboard open(boolean hideBar, String... classes) {
        Dashboard.hideBar = hideBar;
        // When no names are given the field is null, so the resource list applies.
        Dashboard.classes = classes.length > 0 ? classes : null;
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    @Test
    public void shareStartsTheAppShareChooser() {
        Dashboard dashboard = open(false);
        assertNotNull(shadowOf(dashboard).getOptionsMenu().findItem(R.id.share));
        // clickMenuItem goes through the activity's menu selection, as a tap would.
        shadowOf(dashboard).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the app's name and ends with an id query naming this package.
        assertTrue(text.startsWith("SuperHeroes Art Infinity War"));
        assertTrue(text.endsWith("?id=com.mivorio.dev660614.app709691"));
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Dashboard dashboard = open(false);
        assertNotNull(shadowOf(dashboard).getOptionsMenu().findItem(R.id.about));
        shadowOf(dashboard).clickMenuItem(R.id.about);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("SuperHeroes Art Infinity War", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The message is the about_version string filled with the package's versionName.
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void barAndIndexFollowTheSubclass() {
        // The list puts this class at position 1, yet with the bar hidden currentIndex is expected
        // to stay -1.
        Dashboard hidden = open(true, "Other", "DashboardActivityTest$Dashboard");
        assertFalse(hidden.getSupportActionBar().isShowing());
        assertEquals(-1, hidden.currentIndex);

        assertTrue(open(false).getSupportActionBar().isShowing());
        assertEquals(-1, open(false).currentIndex);
        // Names are package-relative, so the nested class appears as
        // DashboardActivityTest$Dashboard, and its place at 1 becomes currentIndex.
        assertEquals(1, open(false, "Other", "DashboardActivityTest$Dashboard").currentIndex);
    }
}
