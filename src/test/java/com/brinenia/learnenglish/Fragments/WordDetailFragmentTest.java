/*
 * Tests the word detail pager, opened for "Calm" through the activity's own start helper so that
 * it gets the same intent a caller would send. A separate view model, set up for history, reads
 * what the screen stores: history, favourites and notes. Pages are fetched from the pager's
 * adapter at the current position after the looper has run, and clicks idle the looper so the
 * store and views have updated before any check. Notes are saved through the dialog the note card
 * opens, by typing into its first text field and pressing the positive button.
 */
package com.brinenia.learnenglish.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brinenia.learnenglish.Activities.WordDetailActivity;
import com.brinenia.learnenglish.AppTestCase;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.StaticWord;
import com.brinenia.learnenglish.Model.WordHistory;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WordDetailFragmentTest extends AppTestCase {
    WordDetailActivity activity;
    ViewPager viewPager;
    MainMenuViewModel viewModel;

    @Before
    public void setUp() {
        // A plain activity is enough to call start, and the intent it starts is then used to build
        // the detail activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WordDetailActivity.start(host, "Calm");
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        viewPager = activity.findViewById(R.id.viewPager);
        viewModel = new MainMenuViewModel();
        viewModel.initData(WordType.HISTORY);
    }

    private WordDetailFragment page() {
        shadowOf(getMainLooper()).idle();
        // Asks the adapter for the item at the current position, after idling so that a page
        // change has taken effect.
        return (WordDetailFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    /**
     * Reads the history texts in the order the live value holds them.
     */
    private List<String> history() {
        List<String> texts = new ArrayList<>();
        for (WordHistory item : viewModel.getHistory().getValue()) {
            texts.add(item.getText());
        }
        return texts;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void opensAtTheWordAndPagingOnAddsEachToHistory() {
        // The test expects the pager to open at position 6 for "Calm", and the page to show "calm"
        // while its word field holds the upper-case entry; the synonyms view and progress bar are
        // expected to be hidden.
        assertEquals(6, viewPager.getCurrentItem());
        assertEquals("calm", page().tvName.getText().toString());
        assertEquals(new StaticWord(6, "CALM", null), page().word);
        assertEquals("Not showing nervousness, anger or other strong feelings.", page().tvDetails.getText().toString());
        assertEquals(View.GONE, page().tvSynonyms.getVisibility());
        assertEquals(View.GONE, page().progressBar.getVisibility());
        // Opening records the word as it was passed to start, "Calm"; paging to 7 then adds that
        // page's word, "candle", after it.
        assertEquals(List.of("Calm"), history());

        viewPager.setCurrentItem(7);
        assertEquals("candle", page().tvName.getText().toString());
        assertEquals(List.of("Calm", "candle"), history());
    }

    @Test
    public void favouriteTurnsOnAndOff() {
        WordDetailFragment page = page();
        // The button label follows the stored favourite state and flips on each click.
        assertEquals("Add favourite", page.fabFavourite.getText().toString());
        click(page.fabFavourite);
        assertTrue(viewModel.isFav("calm"));
        assertEquals("Remove favourite", page.fabFavourite.getText().toString());
        click(page.fabFavourite);
        assertFalse(viewModel.isFav("calm"));
        assertEquals("Add favourite", page.fabFavourite.getText().toString());
    }

    @Test
    public void shareSendsWordAndDefinitionThroughAChooser() {
        click(page().fabShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the shown name, a spaced dash, then the definition.
        assertEquals("calm - Not showing nervousness, anger or other strong feelings.",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void saveNote(WordDetailFragment page, String text) {
        click(page.getView().findViewById(R.id.card_note));
        // The dialog is taken as the latest one shown, so this relies on the card click having
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSavedNoteShowsAndTheNextReplacesIt() {
        WordDetailFragment page = page();
        saveNote(page, "keep calm");
        assertEquals("keep calm", page.tvNoteDescription.getText().toString());
        // A second save for the same word replaces the first, both on screen and in the store,
        // where only one note remains.
        saveNote(page, "stay calm");
        assertEquals("stay calm", page.tvNoteDescription.getText().toString());

        viewModel.initData(WordType.NOTE);
        List<Note> notes = viewModel.getNotes().getValue();
        assertEquals(1, notes.size());
        assertEquals("stay calm", notes.get(0).getText());
    }

    @Test
    public void eachSpeakImageSpeaksItsOwnText() {
        WordDetailFragment page = page();
        // A note is saved first so the note speaker has text; each image must speak its own text,
        // checked through the engine's last spoken text.
        saveNote(page, "keep calm");
        View view = page.getView();
        click(view.findViewById(R.id.imgSpeakWord));
        assertEquals("calm", shadowOf(page.toSpeech).getLastSpokenText());
        click(view.findViewById(R.id.imgSpeakDefination));
        assertEquals("Not showing nervousness, anger or other strong feelings.",
                shadowOf(page.toSpeech).getLastSpokenText());
        click(view.findViewById(R.id.imgSpeakNote));
        assertEquals("keep calm", shadowOf(page.toSpeech).getLastSpokenText());
    }
}
