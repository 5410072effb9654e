/*
 * Stand-in for the ad SDK's interstitial ad, which is not rebuilt here: just the members that
 * AdsActivity calls. There is no ad server here, so a load never fills and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Asks the ad network for an ad; with no ad server here none arrives.
     */
    public void loadAd() {
    }

    /**
     * Always false, unlike the SDK, where a loaded ad makes it true.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows a loaded ad; as none loads, nothing is shown.
     */
    public void show() {
    }
}
