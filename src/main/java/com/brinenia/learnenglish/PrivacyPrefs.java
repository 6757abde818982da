/*
 * Stores a single "privacy" flag in a private preferences file named "DictionaryPro", with one
 * editor created up front and reused for every write; a flag that was never set reads as false.
 */
package com.brinenia.learnenglish;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyPrefs {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public PrivacyPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("DictionaryPro", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
    public void setPrivacy(boolean privacy) {
        editor.putBoolean("privacy", privacy);
        // apply saves the change in memory at once and writes it to disk in the background, so
        // isPrivacyShown sees the new value right away.
        editor.apply();
    }
    public boolean isPrivacyShown() {
        return sharedPreferences.getBoolean("privacy", false);
    }
}
