/*
 * Checks that two preference wrappers keep what they are given beyond the object that wrote it:
 * the privacy flag reads false until it is set, and each PakPreferenceManager value reads back in
 * a later instance. Every read uses a newly built object, so a pass cannot come from fields on the
 * writer.
 */
package com.brinenia.learnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brinenia.learnenglish.Helpers.PakPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Robolectric gives each test a fresh application with empty preferences, so values saved by
     * one test do not reach another.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void privacyIsNotShownUntilSet() {
        // The false starting value is reliable only because this test's application has never
        // stored the flag.
        assertFalse(new PrivacyPrefs(context).isPrivacyShown());
        new PrivacyPrefs(context).setPrivacy(true);
        assertTrue(new PrivacyPrefs(context).isPrivacyShown());
    }

    @Test
    public void preferencesKeepTheirValuesForANewInstance() {
        PakPreferenceManager defaults = new PakPreferenceManager(context);
        // A delta of 0 demands an exact match with the default of 1.0.
        assertEquals(1.0f, defaults.getFontScale(), 0f);
        assertEquals(0, defaults.getNumberOfLaunches());
        assertFalse(defaults.getAlreadyRated());

        PakPreferenceManager manager = new PakPreferenceManager(context);
        manager.saveFontScale(1.5f);
        manager.saveAccent(3);
        manager.saveTheme(2);
        manager.setNumberOfLaunches(7);
        manager.setNeverShowAgain(true);
        manager.setRemindMeLater(true);
        manager.setAlreadyRated(true);

        // A third instance, so these reads cannot come from the fields set on manager.
        PakPreferenceManager again = new PakPreferenceManager(context);
        assertEquals(1.5f, again.getFontScale(), 0f);
        assertEquals(3, again.getAccent());
        assertEquals(2, again.getTheme());
        assertEquals(7, again.getNumberOfLaunches());
        assertTrue(again.getNeverShowAgain());
        assertTrue(again.getRemindMeLater());
        assertTrue(again.getAlreadyRated());
    }
}
