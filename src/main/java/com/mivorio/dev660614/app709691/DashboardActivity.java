/*
 * Abstract base for dashboard screens in which subclasses decide whether the action bar is hidden
 * and whether ads show. Creation either hides the action bar or finds this activity's place in the
 * app's activity class list. It then sets up the content ad slot when enabled and prepares ads.
 * The options menu gains an always-visible share action, and other items go to ActivityUtils.
 */
package com.mivorio.dev660614.app709691;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

abstract public class DashboardActivity extends MivorioActivity {
	private ImageView backgroundImageView;

	protected abstract boolean shouldHideActionBar();
	protected abstract boolean shouldShowAds();

	/**
	 * Position of this activity in getActivityClasses(); it stays -1 when the action bar is hidden
	 * or no entry matches.
	 */
	int currentIndex = -1;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (shouldHideActionBar()) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) actionBar.hide();
		} else if (currentIndex == -1) {
			String[] classNames = getActivityClasses();
			String fullName = getClass().getName();
			String prefix = getPackageName() + ".";
			int index = -1;
			// Entries are relative to the package, so each one is prefixed with the package name
			// and a dot before it is compared with the full class name.
			for (int i=0, size=classNames.length; i < size; i++) {
				if (fullName.equals(prefix + classNames[i])) {
					index = i;
					break;
				}
			}
			currentIndex = index;
		}

		if (shouldShowAds()) {
			LinearLayout layout = (LinearLayout)findViewById(R.id.contentAdLayout);
			AdManager.setupAdLayout(this, layout, ViewFinder.AdPosition.CONTENT);
		}
		// Runs whether or not this screen shows ads.
		AdManager.prepare();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		if (menuInflater != null) menuInflater.inflate(R.menu.dashboard_options_menu, menu);
		MenuItem shareItem = menu.add(
		Menu.NONE,
		R.id.share,
		Menu.NONE,
		R.string.options_menu_share);
		if (shareItem != null) {
			shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			shareItem.setIcon(R.drawable.ic_share_black_24dp);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (backgroundImageView != null) {
			backgroundImageView.setImageDrawable(null);
			backgroundImageView.setBackgroundDrawable(null);
			backgroundImageView = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			startActivity(ShareIntents.createShareIntent(this));
			break;
		default:
			// Falls back to the superclass only when ActivityUtils does not handle the item; a
			// handled item makes the method return true.
			if (!ActivityUtils.handleOptionsItem(this, item)) return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
