// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an empty banner view, no ad ever loads, see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad network here: nothing loads.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
