/*
 * Drives the rating-and-exit screen under Robolectric and checks which intents it starts. Each
 * test builds a fresh activity and takes its rating bar, and a rating change alone triggers the
 * follow-up, with no submit click. A low rating leads to an email chooser, and a high one to the
 * store app, or to the store's web page when no app takes the store link. The cancel and exit
 * buttons and the back key are checked for whether they finish the activity.
 */
package com.brinenia.learnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RatingBar;

import com.brinenia.learnenglish.Activities.BackActivity;
import com.brinenia.learnenglish.Activities.MainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BackActivityTest extends AppTestCase {
    BackActivity activity;
    RatingBar ratingBar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BackActivity.class).setup().get();
        ratingBar = activity.findViewById(R.id.ratingBar);
    }

    /**
     * Registers a fake activity for viewing the given URI, so the package manager reports that
     * something can open it.
     */
    private void installHandler(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.viewer";
        handler.activityInfo.name = "com.example.viewer.Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void aLowRatingWritesAnEmailToTheFeedbackAddress() {
        // Two stars count as low: the test expects an email chooser rather than the store.
        ratingBar.setRating(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@app.example", email.getDataString());
        assertEquals("Rating From Learn English", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aHighRatingOpensTheStoreAppOrElseTheWebPage() {
        // With activity checking on, starting an intent that no activity resolves fails, so which
        // target gets started depends on the handlers registered here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandler("market://details?id=com.brinenia.learnenglish");
        ratingBar.setRating(5);
        assertEquals("market://details?id=com.brinenia.learnenglish",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Removing the store-app handler leaves only the web address resolvable, so the four-star
        // rating that follows must fall back to it.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brinenia.learnenglish")),
                "com.example.viewer");
        installHandler("http://play.google.com/store/apps/details?id=com.brinenia.learnenglish");
        ratingBar.setRating(4);
        assertEquals("http://play.google.com/store/apps/details?id=com.brinenia.learnenglish",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelGoesBackToTheMainMenu() {
        activity.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exitFinishesAndBackPressIsIgnored() {
        // The back key is expected to do nothing here; only the exit button finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
