// Stand-in for Firebase (com.google.firebase): keeps the application context for the other Firebase stand-ins, see README.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    // Each call records the given context, so a new Application (as in a fresh test) replaces the old one.
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext();
        instance = new FirebaseApp(appContext != null ? appContext : context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
