// Stand-in for Google Mobile Ads (com.google.android.gms.ads): full-screen ad that never loads, see README.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad network here: nothing loads, and no callback is made.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is ever loaded, so there is nothing to show.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
