/*
 * Picks and shows fallback ad networks for a FallbackListener and forwards activity lifecycle
 * events to the ad networks it holds. All state is static, so the fallback counter and network
 * instances are shared by every FallbackManager instance and activity. showNextFallback moves the
 * counter up from its current value toward maxFallbackIndex, creating the network it selects on
 * first use, marking it active and attaching it under the parent view ViewFinder returns for its
 * priority. resetFallbackIndex sets the counter back to zero so the next scan starts again at
 * index 1.
 */
package com.mivorio.dev660614.app709691;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements FallbackListener {
	// The current fallback index.
	private static int currentFallbackIndex;

	// Ad networks.
	private static AdNetwork primaryNetwork;
	private static NoOpAdNetworkA noOpNetworkA;
	private static BannerNetwork bannerNetwork;
	private static NoOpHandlerC interstitialNetwork;
	private static FallbackNetwork fallbackNetwork;
	private static NoOpHandlerA nativeNetwork;
	private static NoOpHandlerB videoNetwork;
	private static NoOpHandlerD rewardNetwork;
	private static NoOpAdNetworkD noOpNetworkD;
	private static NoOpAdNetworkC noOpNetworkC;
	private static NoOpAdNetworkB noOpNetworkB;
	
	/**
	 * This compile-time false flag also sets maxFallbackIndex and gates the branch in
	 * showNextFallback that selects the fallback network.
	 */
	private static final boolean fallbackNetworkEnabled = false;
	private static final boolean secondaryNetworkEnabled = false;
	private static int networkIndex1 = -1;
	private static int networkIndex2 = -1;
	private static int networkIndex3 = -1;
	private static int networkIndex4 = -1;
	private static int networkIndex5 = -1;
	private static int networkIndex6 = 0;
	private static int networkIndex7 = -1;
	private static int networkIndex8 = -1;
	private static int networkIndex9 = -1;
	private static int networkIndex10 = -1;
	private static int networkIndex11 = -1;
	private static int networkIndex12 = -1;
	private static int networkIndex13 = -1;
	private static int networkIndex14 = -1;
	private static int networkIndex15 = -1;
	private static int networkIndex16 = -1;
	private static int networkIndex17 = -1;
	private static int networkIndex18 = -1;
	private static int networkIndex19 = -1;
	private static int networkIndex20 = -1;
	private static int networkIndex21 = -1;
	private static int networkIndex22 = -1;
	private static boolean networksConfigured = false;
	// Highest fallback index that is tried.
	private static final int maxFallbackIndex = Math.max(fallbackNetworkEnabled ? 1 : 0, 9);
	  
	@Override
	public final void resetFallbackIndex() {
		currentFallbackIndex = 0;
	}

	@Override
	public final void showNextFallback(Activity activity, View view) {
		if (view == null) return; // Nothing we can do without a view to attach the ads to.

		// Find the next fallback network, starting one above the current one.
		int index = currentFallbackIndex + 1;
		// The counter goes up by one on every call, even when no network is found, so repeated
		// calls without resetFallbackIndex keep counting upward.
		currentFallbackIndex = index;
		AdNetwork network = null;
		// With fallbackNetworkEnabled false, maxFallbackIndex is Math.max(0, 9) = 9; starting from
		// a counter of 0, index begins at 1 and the scan covers at most nine values.
		while (index <= maxFallbackIndex) {
			if (fallbackNetworkEnabled && index == -1) {
				currentFallbackIndex = index;

				if (fallbackNetwork == null) {
					// Created on first selection and then reused, so the same instance also
					// receives the lifecycle events forwarded below.
					fallbackNetwork = new FallbackNetwork();
				}
				network = fallbackNetwork;

				break;
			}
			index++;
		}

		// Show the fallback network.
		if (network != null) {
			// The listener and active flag are set before attaching, so the network has both when
			// canShowOn runs.
			network.listener = this;
	        network.active = true;

	        // Attach the adView to the parent view.
	        View parent = ViewFinder.find(view, network.getPriority());
	        // If ViewFinder finds no parent for the priority, the network stays flagged active but
	        // is never attached.
	        if (parent != null) {
	        	// The boolean returned by canShowOn is ignored here.
	        	network.canShowOn(activity, parent);
	        }
		}
	}

	// Forwards the lifecycle event to every network that has been created.
	static void onActivityCreated(Activity activity) {
		// Networks are called in a fixed order, primary first and reward last; fields never
		// assigned stay null and are skipped.
		if (primaryNetwork != null) { primaryNetwork.onActivityCreated(activity); }
		if (noOpNetworkA != null) { noOpNetworkA.onActivityCreated(activity); }
		if (bannerNetwork != null) { bannerNetwork.onActivityCreated(activity); }
		if (interstitialNetwork != null) { interstitialNetwork.onActivityCreated(activity); }
		if (nativeNetwork != null) { nativeNetwork.onActivityCreated(activity); }
		if (fallbackNetwork != null) { fallbackNetwork.onActivityCreated(activity); }
		if (noOpNetworkD!= null) { noOpNetworkD.onActivityCreated(activity); }
		if (videoNetwork!= null) { videoNetwork.onActivityCreated(activity); }
		if (noOpNetworkC!= null) { noOpNetworkC.onActivityCreated(activity); }
		if (noOpNetworkB!= null) { noOpNetworkB.onActivityCreated(activity); }
		if (rewardNetwork!= null) { rewardNetwork.onActivityCreated(activity); }
	}
	
	/**
	 * Same null-guarded fan-out and order as onActivityCreated, for resume.
	 */
	static void onActivityResumed(Activity activity) {
		if (primaryNetwork != null) { primaryNetwork.onActivityResumed(activity); }
		if (noOpNetworkA != null) { noOpNetworkA.onActivityResumed(activity); }
		if (bannerNetwork != null) { bannerNetwork.onActivityResumed(activity); }
		if (interstitialNetwork != null) { interstitialNetwork.onActivityResumed(activity); }
		if (nativeNetwork != null) { nativeNetwork.onActivityResumed(activity); }
		if (fallbackNetwork != null) { fallbackNetwork.onActivityResumed(activity); }
		if (noOpNetworkD!= null) { noOpNetworkD.onActivityResumed(activity); }
		if (videoNetwork!= null) { videoNetwork.onActivityResumed(activity); }
		if (noOpNetworkC!= null) { noOpNetworkC.onActivityResumed(activity); }
		if (noOpNetworkB!= null) { noOpNetworkB.onActivityResumed(activity); }
		if (rewardNetwork!= null) { rewardNetwork.onActivityResumed(activity); }
	}

	/**
	 * Same null-guarded fan-out and order, for pause.
	 */
	static void onActivityPaused(Activity activity) {
		if (primaryNetwork != null) { primaryNetwork.onActivityPaused(activity); }
		if (noOpNetworkA != null) { noOpNetworkA.onActivityPaused(activity); }
		if (bannerNetwork != null) { bannerNetwork.onActivityPaused(activity); }
		if (interstitialNetwork != null) { interstitialNetwork.onActivityPaused(activity); }
		if (nativeNetwork != null) { nativeNetwork.onActivityPaused(activity); }
		if (fallbackNetwork != null) { fallbackNetwork.onActivityPaused(activity); }
		if (noOpNetworkD!= null) { noOpNetworkD.onActivityPaused(activity); }
		if (videoNetwork!= null) { videoNetwork.onActivityPaused(activity); }
		if (noOpNetworkC!= null) { noOpNetworkC.onActivityPaused(activity); }
		if (noOpNetworkB!= null) { noOpNetworkB.onActivityPaused(activity); }
		if (rewardNetwork!= null) { rewardNetwork.onActivityPaused(activity); }
	}
}
