// Stand-in for Facebook Audience Network (com.facebook.ads): full-screen ad that never loads, see README.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // No ad network here: nothing loads, and no callback is made.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }
}
