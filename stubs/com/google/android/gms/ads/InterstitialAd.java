// Stand-in for the ads SDK's full-screen ad: logs each request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * If setAdUnitId was never called, this just logs null. The real InterstitialAd throws when
	 * loadAd runs before an ad unit id is set.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial requested for " + adUnitId);
	}
}
