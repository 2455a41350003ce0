/*
 * AdNetwork that does nothing: isAvailable, canShowOn and showAd all return false whatever they
 * are passed, and getPriority returns 0.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

final public class NoOpAdNetworkB extends AdNetwork {

	@Override
	protected final boolean isAvailable() {
		return false;
	}
	
	@Override
	protected final boolean canShowOn(Activity activity, View parentView) {
		return false;
	}

	@Override
	final public boolean showAd(Activity activity, ViewGroup parentView, int priority) {
		return false;
	}
	
	@Override
	protected final int getPriority() {
		return 0;
	}
}
