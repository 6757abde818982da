/*
 * Exercises the translate screen against a local test server, reached through the main menu as a
 * user would reach it. Each test starts a fresh server, points the app's translate address at it,
 * opens the screen from the menu item and keeps the fragment found in the container. Clicks are
 * followed by idling the main looper so that posted work runs before the checks. The tests cover a
 * full translation and its request threads, the empty-input error, copying and speaking the
 * result, and filling the input from speech recognition.
 */
package com.brinenia.learnenglish.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.android.volley.NetworkDispatcher;
import com.brinenia.learnenglish.Activities.MainMenuActivity;
import com.brinenia.learnenglish.AppTestCase;
import com.brinenia.learnenglish.Constants;
import com.brinenia.learnenglish.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import translate.TranslateServer;

public class TranslateFragmentTest extends AppTestCase {
    TranslateServer server;
    MainMenuActivity menu;
    TranslateFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The address is replaced before the menu is built, so requests from the screen go to this
        // server.
        server = TranslateServer.start();
        Constants.TRANSLATE_URL = server.getUrl();
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        shadowOf(menu).clickMenuItem(R.id.action_translate);
        shadowOf(getMainLooper()).idle();
        fragment = (TranslateFragment) menu.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test lets the next one start with a fresh server and
        // request count, which the empty-text test relies on.
        server.stop();
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void translatesEnglishToFrench() throws InterruptedException {
        assertEquals(87, fragment.spinnerTop.getCount());
        fragment.spinnerTop.setSelection(fragment.textArray.indexOf("English"));
        fragment.spinnerBottom.setSelection(fragment.textArray.indexOf("French"));
        fragment.etSource.setText("Good morning");
        // Counts Volley's request threads before the first click; once the second request has
        // reached the server the count must be unchanged, so a second translation must not add
        // request threads.
        long dispatchers = volleyDispatchers();
        click(R.id.btnTranslate);
        waitFor(() -> fragment.tvResult.getText().length() > 0);
        assertEquals("bon matin", fragment.tvResult.getText().toString());
        click(R.id.btnTranslate);
        // Waits until the server has seen both requests before the thread count is compared again.
        waitFor(() -> server.getRequestCount() == 2);
        assertEquals(dispatchers, volleyDispatchers());
    }

    /** The request threads of every Volley queue still running. */
    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void anEmptyTextAsksForSomethingAndSendsNothing() throws InterruptedException {
        click(R.id.btnTranslate);
        assertEquals("Write something...", fragment.etSource.getError().toString());
        // Gives a request, had one been sent, time to reach the server before the count is
        // checked.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theResultIsCopiedAndSpoken() {
        fragment.tvResult.setText("bonjour");
        click(R.id.ivCopy);
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.ivSpeaker);
        // With no language marked available on the speech engine, the screen shows a toast and
        // speaks nothing; once English is added, the same click speaks the result.
        assertEquals("Sorry! This language is not supported in your device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fragment.toSpeech).getLastSpokenText());

        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        click(R.id.ivSpeaker);
        assertEquals("bonjour", shadowOf(fragment.toSpeech).getLastSpokenText());
    }

    @Test
    public void theMicFillsTheTextFromARecognizerOrSaysThereIsNone() {
        click(R.id.ivMic);
        // No activity resolves the recognizer intent yet, so the screen shows a toast and starts
        // nothing.
        assertEquals("Your device doesn't support speech input!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.speech";
        recognizer.activityInfo.name = "com.example.speech.Recognizer";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        click(R.id.ivMic);
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());

        // Of the two candidates returned, the first, "hello world", is expected to fill the source
        // text.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("hello world", "yellow world")));
        shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("hello world", fragment.etSource.getText().toString());
    }
}
