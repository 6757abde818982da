// Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad callbacks, never called since no ad loads, see README.
package com.google.android.gms.ads;

/**
 * Three callbacks only; the SDK class also has onAdOpened().
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
