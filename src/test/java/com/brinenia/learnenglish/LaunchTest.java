/*
 * Checks the app's start-up path and the main menu's navigation. launch starts whichever activity
 * the manifest marks as launcher, so the tests follow the real entry point: on first start a
 * privacy notice is shown and nothing else starts until it is accepted, and once it has been
 * accepted later starts go straight to the main menu. The menu items and home cards are checked
 * for which screen they put in the container, using the word type each list fragment carries, and
 * the back key for opening the exit screen.
 */
package com.brinenia.learnenglish;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brinenia.learnenglish.Activities.BackActivity;
import com.brinenia.learnenglish.Activities.MainMenuActivity;
import com.brinenia.learnenglish.Fragments.HomeFragment;
import com.brinenia.learnenglish.Fragments.TranslateFragment;
import com.brinenia.learnenglish.Fragments.WordListFragment;
import com.brinenia.learnenglish.Model.WordType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestCase {

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    private Activity launch() throws ClassNotFoundException {
        // Limiting the launcher intent to this package keeps resolution to the app's own
        // activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class comes from the resolved name, and it is built with the same launcher intent,
        // as Android would start it.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        System.out.println("Launching " + launcherClass.getSimpleName());
        return Robolectric.buildActivity(launcherClass, main).setup().get();
    }

    /**
     * Turns a started intent's target into its class; a name that doesn't load fails the test as
     * an assertion instead of a checked exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartShowsTheNoticeThenTheMainMenu() throws Exception {
        Activity splash = launch();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        System.out.println("Privacy notice shown");
        // While the notice is up, nothing else is started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Accepting stores the privacy flag, finishes the splash screen and starts the main menu;
        // the idle runs any work the click posted.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(new PrivacyPrefs(splash).isPrivacyShown());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class, classOf(next));

        // Building the menu from the started intent shows that it opens on the home screen.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        Fragment screen = menu.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(screen instanceof HomeFragment);
        System.out.println("Main menu shown: " + screen.getClass().getSimpleName());
    }

    @Test
    public void laterStartsGoStraightToTheMainMenu() throws Exception {
        // With the flag stored before launch, no dialog appears and the menu starts at once.
        new PrivacyPrefs(RuntimeEnvironment.getApplication()).setPrivacy(true);
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainMenuActivity.class, classOf(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachMenuItemShowsItsScreen() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The two arrays pair by index: each menu item is expected to show a list fragment whose
        // "param1" argument is the matching word type, so both arrays must keep the same length
        // and order.
        int[] items = {R.id.action_explore, R.id.action_favourite, R.id.action_history, R.id.action_notes};
        WordType[] types = {WordType.ALL, WordType.FAV, WordType.HISTORY, WordType.NOTE};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(menu).clickMenuItem(items[i]));
            shadowOf(getMainLooper()).idle();
            Fragment screen = menu.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(screen instanceof WordListFragment);
            assertEquals(types[i], screen.getArguments().getSerializable("param1"));
        }
        shadowOf(menu).clickMenuItem(R.id.action_translate);
        shadowOf(getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TranslateFragment);
        shadowOf(menu).clickMenuItem(R.id.action_home);
        shadowOf(getMainLooper()).idle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void homeCardsOpenExploreFavouritesAndTheStorePage() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.cardExplore).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment screen = menu.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(WordType.ALL, screen.getArguments().getSerializable("param1"));

        // The cards are on the home screen, so the test returns home before each one.
        shadowOf(menu).clickMenuItem(R.id.action_home);
        shadowOf(getMainLooper()).idle();
        menu.findViewById(R.id.cardFav).performClick();
        shadowOf(getMainLooper()).idle();
        screen = menu.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(WordType.FAV, screen.getArguments().getSerializable("param1"));

        shadowOf(menu).clickMenuItem(R.id.action_home);
        shadowOf(getMainLooper()).idle();
        // The rate card is expected to start a view intent at the store app's address.
        menu.findViewById(R.id.cardRate).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brinenia.learnenglish", store.getDataString());
    }

    @Test
    public void backPressOpensTheExitScreen() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Back from the menu finishes it and opens the exit screen.
        menu.onBackPressed();
        assertEquals(BackActivity.class, classOf(shadowOf(menu).getNextStartedActivity()));
        assertTrue(menu.isFinishing());
    }
}
