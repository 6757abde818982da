/*
 * An exit screen that asks the user to rate the app, shows a footer banner and preloads an AdMob
 * and a Facebook interstitial. onCreate binds the views, creates the remote-config helper, starts
 * the banner, creates both interstitials and starts loading them, then wires the rating bar. A
 * rating below 4 opens an email chooser for feedback, and 4 or more sends the user to the store
 * through rateApp. Cancel reopens the main menu in a new task, and Exit only finishes. The banner
 * is paused, resumed and destroyed along with the activity.
 */
package com.brinenia.learnenglish.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brinenia.learnenglish.Constants;
import com.brinenia.learnenglish.FirebaseConfig;
import com.brinenia.learnenglish.R;

public class BackActivity extends AppCompatActivity {
    @BindView(R.id.footerAdView)
    AdView mAdView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    private com.facebook.ads.InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    FirebaseConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // Must run right after setContentView and before anything uses mAdView or ratingBar, since
        // those fields stay unset until the binding fills them.
        ButterKnife.bind(this);
        config = new FirebaseConfig();
        initFooterAd();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The unit id must be set before loadAd is called.
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        loadAd();
        // The placement id is whatever getadid returns at this moment, the cached or default
        // value, so a newer fetched id only affects instances created later; passing this also
        // meets getadid's need for an Activity context.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, (config.getadid(this, Constants.Interfb)));
        loadAdFb();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The branch reads the bar's current rating, so 3.5 stars goes to the email
                // chooser and 4.0 goes to the store.
                if (ratingBar.getRating() < 4) {
                    Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "feedback@app.example"));
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Rating From " + getString(R.string.app_name));
                    startActivity(Intent.createChooser(Email, "Send Us Email"));
                } else {
                    rateApp(BackActivity.this);
                }
            }
        });
    }

    /**
     * Static and given any Context, so other screens can call it too; it first tries the market:
     * URI and falls back to the web store page.
     */
    public static void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent Rate = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a separate task.
        Rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(Rate);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    @OnClick(R.id.btnCancel)
    void btnCancelOnClick(View view) {
        // finish only schedules this screen's removal, so the startActivity below still runs and
        // the main menu replaces it.
        finish();
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Back press is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.btnExit)
    void btnExitOnClick(View view) {
        finish();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Every close or failed load starts a new request, so an ad can be ready for the next
     * showInterstitial call.
     */
    private void initAndLoadInterstitialAds(final int index) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAd();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Shows the ad only if one is ready and then attaches the reload listener; otherwise it just
     * requests a new ad and shows nothing now.
     */
    private void showInterstitial(int index) {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            initAndLoadInterstitialAds(index);
        } else {
            loadAd();
        }
    }

    public void showAfterAd(int index) {
    }

    @Override
    public void onPause() {
        // Pauses the banner before super.onPause, and onResume resumes it after super.onResume, so
        // the banner works only while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    private void initFooterAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    public void loadAdFb() {
        // Request an ad
        interstitialAd.loadAd();


    }

    private void initAndLoadInterstitialAdsFb(final int index) {
        // On dismissal or error, showAfterAdFb runs first and then a new load is requested.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                showAfterAdFb(index);
                loadAdFb();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                showAfterAdFb(index);
                loadAdFb();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadAdFb();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
    }

    /**
     * Same pattern as showInterstitial: show and attach the listener if an ad is loaded, otherwise
     * only request one.
     */
    private void showInterstitialFb(int index) {


        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            initAndLoadInterstitialAdsFb(index);
        } else {
            loadAdFb();
        }
    }

    private void showAfterAdFb(int index) {

    }
}
