/*
 * Wraps one private SharedPreferences file in typed getters and setters for display settings (font
 * scale, accent, theme) and for rating-prompt state (launch count, remind later, already rated,
 * never show again). Each setter writes one key and commits immediately; each getter returns a
 * fixed default for a key never written.
 */
package com.brinenia.learnenglish.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PakPreferenceManager {

    /**
     * Read only in the constructor, so changing it affects instances created afterwards, not
     * existing ones.
     */
    public static String preferenceName = "default_preference";
    private SharedPreferences sharedPreferences;

    public static final String NUMBER_OF_LAUNCHES = "NUMBER_OF_LAUNCHES";
    public static final String REMIND_ME_LATER = "REMIND_ME_LATER";
    public static final String ALREADY_RATED = "ALREADY_RATED";
    public static final String NEVER_SHOW_AGAIN = "NEVER_SHOW_AGAIN";


    public static String FONT_SCALE = "font_scale";
    public static String ACCENT = "accent";
    public static final String theme  = "theme";
    public static String NOTIFICATION_SET = "notification_set";


    public PakPreferenceManager(Context context){
        // MODE_PRIVATE limits the file to this app; the framework returns one shared
        // SharedPreferences object per name, so all instances see the same values.
        sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public float getFontScale(){
        return sharedPreferences.getFloat(FONT_SCALE, 1.0f);
    }

    public void saveFontScale(float scale){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(FONT_SCALE, scale);
        // commit() writes to disk before returning, so the value survives even if the process dies
        // right after; its boolean result is ignored.
        editor.commit();
    }

    public int getAccent(){
        // 0 is returned both for a stored 0 and when nothing was saved, so the two cases look the
        // same.
        return sharedPreferences.getInt(ACCENT, 0);
    }

    public void saveAccent(int position){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(ACCENT, position);
        editor.commit();
    }

    public void saveTheme(int themeSave){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(theme, themeSave);
        editor.commit();
    }

    public int getTheme() {
        return sharedPreferences.getInt(theme, 0) ;
    }


    public void setNumberOfLaunches(int launches){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF_LAUNCHES, launches);
        editor.commit();
    }

    public int getNumberOfLaunches(){
        // Defaults to 0, so counting a launch is a read, add one, then setNumberOfLaunches.
        return sharedPreferences.getInt(NUMBER_OF_LAUNCHES, 0);
    }

    public void setNeverShowAgain(boolean isNeverShowAgain){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(NEVER_SHOW_AGAIN, isNeverShowAgain);
        editor.commit();
    }

    public boolean getNeverShowAgain(){
        // This flag and the two below default to false until set.
        return sharedPreferences.getBoolean(NEVER_SHOW_AGAIN, false);
    }

    public void setRemindMeLater(boolean isRemindMeLater){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(REMIND_ME_LATER, isRemindMeLater);
        editor.commit();
    }

    public boolean getRemindMeLater(){
        return sharedPreferences.getBoolean(REMIND_ME_LATER, false);
    }

    public void setAlreadyRated(boolean isAlreadyRated){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ALREADY_RATED, isAlreadyRated);
        editor.commit();
    }

    public boolean getAlreadyRated(){
        return sharedPreferences.getBoolean(ALREADY_RATED, false);
    }
}
