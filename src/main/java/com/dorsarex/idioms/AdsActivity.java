/*
 * Keeps one interstitial ad in a field that subclasses share, with a load step and a show step.
 * Both steps check the ad-free product's flag first, so once it is set no ad is created, loaded or
 * shown.
 */
package com.dorsarex.idioms;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the list screen: interstitial ads, none for an ad-free user.
 */
public class AdsActivity extends Activity {
	protected InterstitialAd interstitialAd = null;

	/**
	 * Creates the ad only on the first call and reuses it afterwards. A load is requested only
	 * while no ad is loaded.
	 */
	protected void loadInterstitialAd() {
		if (InAppProduct.PURCHASE_ADFREE.defaultEnabled) {
			return;
		}

		if (interstitialAd == null) {
			interstitialAd = new InterstitialAd(this);
		}
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd();
		}
	}

	protected void showInterstitialAd() {
		if (!InAppProduct.PURCHASE_ADFREE.defaultEnabled && interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
