// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a message built from intent extras, see README.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String TITLE_KEY = "notification.title";
    private static final String BODY_KEY = "notification.body";

    private final Notification notification;
    private final Map<String, String> data;

    // "notification.title" / "notification.body" form the notification; every other String extra is data.
    @SuppressWarnings("deprecation")
    public RemoteMessage(Bundle extras) {
        Map<String, String> values = new HashMap<>();
        String title = null;
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (TITLE_KEY.equals(key)) {
                    title = (String) value;
                } else if (BODY_KEY.equals(key)) {
                    body = (String) value;
                } else {
                    // Here data keeps every other String extra, keys such as from or ones starting
                    // with google. or gcm. included, while the Firebase class leaves those
                    // reserved keys out of getData().
                    values.put(key, (String) value);
                }
            }
        }
        this.notification = (title != null || body != null) ? new Notification(title, body) : null;
        this.data = Collections.unmodifiableMap(values);
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{notification=" + notification + ", data=" + data + "}";
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
