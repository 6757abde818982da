/*
 * Tests how incoming push messages become notifications, by handing intents straight to the
 * messaging service that the manifest registers. Messages are built from key and value pairs and
 * delivered, and the single posted notification is read back together with the intent its tap
 * would send. The tests cover notification-style and data keys, messages with images loaded
 * through Picasso, and images that fail to load, as well as token logging and the ad id read from
 * remote config defaults. Tests that post more than once cancel all notifications before each
 * delivery, since the reader expects exactly one.
 */
package com.brinenia.learnenglish;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.brinenia.learnenglish.Activities.SplashActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

public class NotificationTest extends AppTestCase {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Holds the last started service's controller, so the service stays referenced after deliver
     * returns.
     */
    ServiceController<? extends Service> running;

    /** Hands the intent to the service that the manifest registers for it, and keeps it running, as the host does. */
    private void deliver(Intent intent) throws ClassNotFoundException {
        // The service class is found by resolving the messaging action within the app's package,
        // then created and started with the given intent under start id 1.
        ResolveInfo info = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        running = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Takes keys and values in turn: message("title", "T", "body", "B") puts title=T and body=B;
     * an odd count fails on the missing value.
     */
    private static Intent message(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private Notification posted() {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted, so callers clear earlier ones first.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static Intent opened(Notification notification) {
        // The intent wrapped in the notification's tap action.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aNotificationOrADataMessageIsPostedAndOpensTheApp() throws Exception {
        // The first message uses notification-style keys and the second plain data keys; both must
        // give the same title, text and splash target.
        Intent[] messages = {
                message("notification.title", "Word of the day", "notification.body", "candle"),
                message("title", "Word of the day", "body", "candle")};
        for (Intent message : messages) {
            manager.cancelAll();
            deliver(message);
            Notification notification = posted();
            assertEquals("Word of the day", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("candle", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(SplashActivity.class.getName(), opened(notification).getComponent().getClassName());
        }
    }

    /** An image file that Picasso can load. */
    private static String picture() throws Exception {
        // A 4 by 4 PNG written to a temp file and returned as a file URI.
        File image = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + image.getAbsolutePath();
    }

    @Test
    public void aDataMessageWithAnImageShowsTheCustomLayoutAndOpensItsLink() throws Exception {
        // Picasso's provider is set up first so Picasso can load images in the test; loading runs
        // asynchronously, so the test waits for the notification to appear.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String uri = picture();
        deliver(message("title", "Read more", "body", "A story", "image", uri, "iconType", uri,
                "type", "out", "link", "https://example.com/story"));
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification notification = posted();
        assertNotNull(notification.bigContentView);
        // An image message is expected to get the expanded custom layout and a tap that views its
        // link.
        assertEquals(R.layout.expanded_lay, notification.bigContentView.getLayoutId());
        Intent link = opened(notification);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/story", link.getDataString());
    }

    @Test
    public void aMessageWhoseImageOrIconFailsToLoadIsStillPosted() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        String missing = "file:///no/such/picture.png";
        // Three failure cases: a notification-style message with a missing image, a data message
        // whose image and icon are both missing, and one with a real image but a missing icon;
        // each must still post a notification that opens the splash screen.
        Intent[] messages = {
                message("notification.title", "Word of the day", "notification.body", "candle", "image", missing),
                message("title", "Word of the day", "body", "candle", "image", missing, "iconType", missing),
                message("title", "Word of the day", "body", "candle", "image", picture(), "iconType", missing)};
        for (Intent message : messages) {
            manager.cancelAll();
            deliver(message);
            waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            assertEquals(SplashActivity.class.getName(), opened(posted()).getComponent().getClassName());
        }
    }

    @Test
    public void aNewTokenIsLogged() throws Exception {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "abc"));
        String token = FirebaseInstanceId.getInstance().getToken();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TOKEN: ")) {
            // Passes if any log item under that tag carries the instance's current token.
            logged |= token.equals(item.msg);
        }
        assertTrue(logged);
    }

    @Test
    public void adIdsComeFromTheRemoteConfigDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseConfig config = new FirebaseConfig();
        // The default is returned at once; after the looper runs, adId holds the same value, and
        // an unknown key gives an empty string.
        assertEquals("fb-interstitial-placeholder", config.getadid(activity, Constants.Interfb));
        shadowOf(getMainLooper()).idle();
        assertEquals("fb-interstitial-placeholder", config.adId);
        assertEquals("", config.getadid(activity, "noSuchKey"));
    }
}
