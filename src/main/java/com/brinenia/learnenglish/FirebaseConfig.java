/*
 * Reads ad placement ids from Firebase Remote Config, with defaults from an XML resource set in
 * the constructor. getadid returns the value stored for a key and also starts a fetch, and when
 * that fetch completes it activates the result and refreshes adId. getCacheExpiration supplies the
 * fetch's cache age.
 */
package com.brinenia.learnenglish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FirebaseConfig {
    /**
     * In seconds: 43200 s is 12 hours, so a fetch within that time is served from the cache.
     */
    long cacheExpiration = 43200;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    FirebaseRemoteConfigSettings configSettings;
    String adId = "";

    public FirebaseConfig() {
        mFirebaseRemoteConfig=FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.defaultmapavalue);
    }

    // Returns the cached value right away; the fetched value only updates adId later.
    public String getadid(Context context, final String key){
        adId =  mFirebaseRemoteConfig.getString(key);
        // The context is cast to Activity, so passing any other Context throws ClassCastException;
        // tying the listener to the activity also removes it when that activity stops.
        mFirebaseRemoteConfig.fetch(getCacheExpiration()).addOnCompleteListener((Activity) context,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();
                            Log.e("log cho","activated");
                        } else {
                            Log.e("log cho","hhhhhh"+task.getException().getMessage());
                        }
                        // Runs after success or failure, so a failed fetch rereads the value that
                        // was already active or the default; the shared adId field is overwritten
                        // by whichever call finishes last.
                        adId = mFirebaseRemoteConfig.getString(key);
                        Log.e("idkkkkk", adId);
                    }
                });
        return adId;
    }
    public long getCacheExpiration() {
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // In developer mode every fetch skips the cache, and because the field itself is set
            // to 0, later calls on this instance return 0 as well.
            cacheExpiration = 0;
        }
        return cacheExpiration;

    }
}
