// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): config settings, see README.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {
    }

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
