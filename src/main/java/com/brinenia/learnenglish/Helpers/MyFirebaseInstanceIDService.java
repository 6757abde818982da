/*
 * Receives Firebase Cloud Messaging pushes and turns each into a system notification that a tap
 * leads to SplashActivity or, for data messages of type out, to a link. Messages with an image URL
 * first download the picture with Picasso on the main looper; data-only messages with a picture
 * then download an icon too and use a custom expanded layout. Picture downloads that fail fall
 * back to the plain notification. Both show methods post with ID 0 on one shared channel, so each
 * notification replaces the last. They also overwrite the shared mContext, mBuilder and
 * mNotificationManager fields, which only ever describe the latest notification.
 */
package com.brinenia.learnenglish.Helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brinenia.learnenglish.Activities.SplashActivity;
import com.brinenia.learnenglish.Activities.MainMenuActivity;
import com.brinenia.learnenglish.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    /**
     * Scratch fields that each show method overwrites; they hold only the context, manager and
     * builder of the most recent notification.
     */
    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Channel ID that both show methods use, so every notification they post lands in the same
     * channel.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    // Picasso holds its targets weakly: keep them until their images arrive.
    private Target imageTarget;
    /**
     * Kept alive for the same reason as imageTarget, for the icon download in
     * showCustomNotification.
     */
    private Target iconTarget;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Logs the token read back from FirebaseInstanceId, not the parameter s, which is only
        // handed to the superclass.
        Log.d("TOKEN: ", FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        // Two payload shapes: a message with a notification block takes title and body from that
        // block, while a data-only message reads title, body, image, type, iconType and link from
        // its data map. FCM calls this method for notification-block messages only while the app
        // is in the foreground.
        if (remoteMessage.getNotification() != null) {

            Log.e("NotificationCCTV", "" + remoteMessage.getNotification().toString());
            final String title = remoteMessage.getNotification().getTitle();
            final String body = remoteMessage.getNotification().getBody();
            if (remoteMessage.getData() != null) {

                // Even notification-block messages take their picture URL from the data key image.
                final String finalUrl = remoteMessage.getData().get("image");

                if (!TextUtils.isEmpty(finalUrl)) {
                    // Picasso's into(Target) must be called on the main thread, and
                    // onMessageReceived runs on a background thread, so the load is posted to the
                    // main looper.
                    Handler h = new Handler(Looper.getMainLooper());

                    h.post(new Runnable() {
                        @Override
                        public void run() {
                            Picasso.get().load(finalUrl).into(imageTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    Intent intent = new Intent(MyFirebaseInstanceIDService.this, SplashActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    showNotification(MyFirebaseInstanceIDService.this, title, body, intent, bitmap);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    // A failed download still posts the notification, just without
                                    // a picture, by reusing the success path with a null bitmap.
                                    onBitmapLoaded(null, null);
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            });
                        }
                    });

                } else {
                    // With no image URL the notification is shown at once, and tapping it opens
                    // SplashActivity.
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showNotification(this, title, body, intent, null);
                }
            }

        } else {

            final String title = remoteMessage.getData().get("title");
            final String body = remoteMessage.getData().get("body");
            final String finalUrl = remoteMessage.getData().get("image");
            final String type = remoteMessage.getData().get("type");
            final String iconType = remoteMessage.getData().get("iconType");
            final String link = remoteMessage.getData().get("link");
            Log.e("NotificationCCTVNull", "" + remoteMessage.toString());
            Log.e("NotificationCCTVTitle", "" + title);
            Log.e("NotificationCCTVBody", "" + body);
            Log.e("NotificationCCTVImage", "" + finalUrl);

            // Only data messages with an image reach the custom layout. For example, type out with
            // a link and an image gives a custom notification whose tap opens the link, while the
            // same message without an image gives the plain notification opening SplashActivity
            // whatever the type.
            if (!TextUtils.isEmpty(finalUrl)) {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.get().load(finalUrl).into(imageTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                Intent intent = null;
                                //"out" opens the given link
                                //anything else opens the app
                                if ("out".equals(type)) {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                } else {
                                    intent = new Intent(MyFirebaseInstanceIDService.this, SplashActivity.class);
                                }
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    // Hands on the picture already loaded; showCustomNotification
                                    // then downloads the icon from iconType, so the notification
                                    // appears only once both downloads have finished or failed.
                                    showCustomNotification(MyFirebaseInstanceIDService.this, title, body, intent, bitmap, iconType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                // When the picture fails, type and link are ignored: a plain
                                // notification is shown and a tap always opens SplashActivity.
                                Intent intent = new Intent(MyFirebaseInstanceIDService.this, SplashActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                showNotification(MyFirebaseInstanceIDService.this, title, body, intent, null);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
                    }
                });

            } else {
                Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showNotification(this, title, body, intent, null);
            }
        }
    }

    /**
     * Builds a big-picture notification from title, body and an optional bitmap, with taps sent to
     * intentTop, then posts it with ID 0 so it replaces whatever this service showed before.
     * bitmap is null on the fallback paths.
     */
    private void showNotification(Context mContext, String title, String body, Intent intentTop, Bitmap bitmap) {
        this.mContext = mContext;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching earlier PendingIntent and
        // replaces its extras instead of creating a new one.
        final PendingIntent resultIntent = PendingIntent.getActivity(this.mContext, 0, intentTop, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder = new NotificationCompat.Builder(this.mContext);
        mBuilder.setSmallIcon(R.drawable.noti_ic);
        // PRIORITY_MAX governs heads-up display before Android O; from O on, the channel's
        // IMPORTANCE_HIGH takes that role.
        mBuilder.setPriority(Notification.PRIORITY_MAX);
        mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        mBuilder.setLargeIcon(bitmap);
        mBuilder.setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(resultIntent);

        mNotificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later drop notifications that have no channel, so the channel is created
        // and attached before notify. Creating it again with the same ID on later calls is allowed
        // and leaves the importance, lights and vibration of the existing channel unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "JORDAN", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, beginning with a 100 ms wait
            // before the first vibration.
            notificationChannel.setVibrationPattern(new long[]{
                    100, 200, 300, 400, 500, 400, 300, 200, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Downloads the icon whose location is the iconType string, then builds a notification whose
     * expanded view is the expanded_lay layout holding title, body, the picture from
     * onMessageReceived and the icon. It posts with ID 0 and the same channel setup as
     * showNotification.
     */
    private void showCustomNotification(final Context context, final String title, final String body, final Intent intentTop, final Bitmap bitmap, final String iconType) {


        final Handler h = new Handler(Looper.getMainLooper());
        // Posted to the main looper for the same Picasso threading rule as in onMessageReceived.
        h.post(new Runnable() {
            @Override
            public void run() {
                Picasso.get().load(iconType).into(iconTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmapIcon, Picasso.LoadedFrom from) {

                        mContext = context;
                        final PendingIntent resultIntent = PendingIntent.getActivity(mContext, 0, intentTop, PendingIntent.FLAG_UPDATE_CURRENT);

                        RemoteViews expandedView =
                                new RemoteViews(getPackageName(), R.layout.expanded_lay);
                        expandedView.setTextViewText(R.id.content_title, title);
                        expandedView.setTextViewText(R.id.content_text, body);
                        // body fills two views of the layout, content_text and
                        // notification_message.
                        expandedView.setTextViewText(R.id.notification_message, body);
                        expandedView.setImageViewBitmap(R.id.notification_img, bitmap);

                        mBuilder = new NotificationCompat.Builder(mContext);
                        mBuilder.setSmallIcon(R.drawable.noti_ic);
                        expandedView.setImageViewBitmap(R.id.big_icon, bitmapIcon);
                        mBuilder.setPriority(Notification.PRIORITY_MAX);
                        // Only the expanded view is customised; no content title or text is set on
                        // the builder itself.
                        mBuilder.setCustomBigContentView(expandedView).setAutoCancel(true)
                                .setContentIntent(resultIntent);
                        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "JORDAN", importance);
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.RED);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{
                                    100, 200, 300, 400, 500, 400, 300, 200, 400});
                            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
                            mNotificationManager.createNotificationChannel(notificationChannel);

                        }

                        mNotificationManager.notify(0, mBuilder.build());

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // An icon that fails to load still shows the notification, with a null
                        // bitmap in big_icon.
                        onBitmapLoaded(null, null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
            }
        });
    }

    private void sendMyNotification(String message) {
        //On click of notification it redirect to this Activity
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("My Firebase Push notification")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01",
                    "Jordan",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);

        }
    }
}
