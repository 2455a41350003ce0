/*
 * Subclasses supply the page name, title and content view. onCreate applies the theme, forwards
 * creation to FallbackManager and logs a page view, and onResume and onPause forward too.
 * initActivity, which onCreate does not call, sets the content and title and adds Up for content
 * screens.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, content view, title, Up, page-view analytics and the ad
 * networks' lifecycle.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Answers whether the named ad-network priority is switched on; "none" is off.
     */
    public static class FeatureChecker {
        public boolean isEnabled(Activity activity, String adNetworkPriority) {
            // Only the exact, case-sensitive string none switches a priority off; null and any
            // other value count as on.
            return !"none".equals(adNetworkPriority);
        }
    }

    /** The page name that analytics reports. */
    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract void setActivityContentView();

    protected boolean isFeatureEnabled() {
        return false;
    }

    protected boolean checkAccess() {
        return false;
    }

    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /** A content screen shows Up to the screen above it. */
    protected boolean isContentActivity() {
        return false;
    }

    /** Class names of the app's screens, relative to the package. */
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected void initActivity() {
        setActivityContentView();
        setTitle(getActivityTitle());
        if (isContentActivity()) {
            ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar is null when the theme gives no action bar, and then no Up arrow
            // is shown.
            if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, which builds the window from the theme in
        // place at that moment.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        FallbackManager.onActivityCreated(this);
        Analytics.trackPageView(getActivityType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        FallbackManager.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FallbackManager.onActivityPaused(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared handler sees the item first; the framework's default runs only when it
        // returns false.
        return ActivityUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
