/*
 * Tests the list screen in its four modes, explore, favourites, history and notes, shown through
 * the main menu activity. A separate view model, set up with init, seeds favourites, history and
 * notes in the store before a screen is shown, and later reads back what the store holds. Helpers
 * idle the main looper before reading fragments or rows so that transactions and layout have run,
 * and they read the detail activity each tap starts to learn which word it opens. Rows are looked
 * up by adapter position, so a row must be laid out before it can be clicked.
 */
package com.brinenia.learnenglish.Fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinenia.learnenglish.Activities.MainMenuActivity;
import com.brinenia.learnenglish.Activities.WordDetailActivity;
import com.brinenia.learnenglish.AppTestCase;
import com.brinenia.learnenglish.Model.ScreenTypes;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import us.com.melvonia.App;

public class WordListFragmentTest extends AppTestCase {
    MainMenuActivity menu;
    MainMenuViewModel viewModel;

    @Before
    public void setUp() {
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        viewModel = new MainMenuViewModel();
        viewModel.init();
    }

    private WordListFragment show(ScreenTypes screen) {
        menu.showScreen(screen);
        shadowOf(getMainLooper()).idle();
        // Idling first lets the fragment transaction commit, so the container holds the new
        // screen.
        return (WordListFragment) menu.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View row(WordListFragment fragment, int position) {
        shadowOf(getMainLooper()).idle();
        // Throws if the position hasn't been laid out, since findViewHolderForAdapterPosition then
        // returns null.
        return fragment.rcNames.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Consumes the next started activity, checks that it is the detail screen and returns the word
     * it was asked to show.
     */
    private String openedWord() {
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("word");
    }

    private static List<String> suggestions(WordListFragment fragment) {
        // Reads from the cursor's current position onward, so a second call on the same cursor
        // returns only what is left; take it once per query.
        Cursor cursor = fragment.homeSearch.getSuggestionsAdapter().getCursor();
        List<String> texts = new ArrayList<>();
        while (cursor.moveToNext()) {
            texts.add(cursor.getString(cursor.getColumnIndex("text")));
        }
        return texts;
    }

    @Test
    public void exploreListsTheWordsByIdAndOpensATappedOne() {
        WordListFragment fragment = show(ScreenTypes.EXPLORE);
        RecyclerView.Adapter<?> adapter = fragment.rcNames.getAdapter();
        // The test expects 22 words ordered by id: abandon at 0, ability at 1, and a tap on row 2
        // opening able.
        assertEquals(22, adapter.getItemCount());
        assertEquals("abandon", fragment.wordsAdapter.getWordAt(0).getText());
        assertEquals("ability", ((TextView) row(fragment, 1)).getText().toString());
        assertEquals(View.VISIBLE, fragment.homeSearch.getVisibility());

        row(fragment, 2).performClick();
        assertEquals("able", openedWord());
    }

    @Test
    public void searchSuggestsUpToTenWordsAndOpensAKnownOne() {
        WordListFragment fragment = show(ScreenTypes.EXPLORE);
        fragment.homeSearch.setQuery("Ca", false);
        // Matching ignores case here: the query "Ca" lists the three lower-case words.
        assertEquals(List.of("calm", "candle", "careful"), suggestions(fragment));

        Realm realm = App.getRealm();
        List<Word> extra = new ArrayList<>();
        realm.beginTransaction();
        for (int i = 0; i < 12; i++) {
            // Twelve words, zeal0 to zeal11 with ids 100 to 111, all match "zeal", yet only ten
            // suggestions are expected.
            extra.add(realm.copyToRealmOrUpdate(new Word(100 + i, "zeal" + i, "test word")));
        }
        realm.commitTransaction();
        try {
            fragment.homeSearch.setQuery("zeal", false);
            assertEquals(10, suggestions(fragment).size());
        } finally {
            realm.beginTransaction();
            for (Word word : extra) {
                word.deleteFromRealm();
            }
            realm.commitTransaction();
        }

        // Submitting opens the word as typed, "Candle"; a word that isn't in the store shows a
        // toast instead.
        fragment.homeSearch.setQuery("Candle", true);
        assertEquals("Candle", openedWord());
        fragment.homeSearch.setQuery("zebra", true);
        assertEquals(menu.getString(R.string.no_name_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreListedByTextAndTheDeleteIconRemovesOne() {
        viewModel.setFav("ocean", true);
        viewModel.setFav("calm", true);
        WordListFragment fragment = show(ScreenTypes.FAVOURITE);
        assertEquals(View.GONE, fragment.homeSearch.getVisibility());
        assertEquals(2, fragment.favAdapter.getItemCount());
        // Favourites sort by text, so calm comes before ocean although it was added second;
        // deleting row 0 removes calm and leaves ocean.
        assertEquals("calm", fragment.favAdapter.getWordAt(0).getText());
        assertEquals(View.GONE, fragment.tvEmpty.getVisibility());

        row(fragment, 1).performClick();
        assertEquals("ocean", openedWord());

        row(fragment, 0).findViewById(R.id.ivDelete).performClick();
        assertEquals(1, fragment.favAdapter.getItemCount());
        assertEquals("ocean", fragment.favAdapter.getWordAt(0).getText());
        row(fragment, 0).findViewById(R.id.ivDelete).performClick();
        assertEquals(0, fragment.favAdapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.tvEmpty.getVisibility());
    }

    @Test
    public void historyIsOldestFirstAndDeleteAllEmptiesIt() throws InterruptedException {
        viewModel.addWordToHistory("ocean");
        // The short sleep keeps the two additions apart in time, so oldest-first puts ocean at 0
        // and dance at 1.
        Thread.sleep(2);
        viewModel.addWordToHistory("dance");
        WordListFragment fragment = show(ScreenTypes.HISTORY);
        assertEquals(2, fragment.historyAdapter.getItemCount());
        assertEquals("ocean", fragment.historyAdapter.getWordAt(0).getText());
        assertEquals(View.VISIBLE, fragment.ivDeleteAll.getVisibility());

        row(fragment, 1).performClick();
        assertEquals("dance", openedWord());

        // Delete-all is expected to empty the list, hide its own icon and show the empty text.
        fragment.ivDeleteAll.performClick();
        assertEquals(0, fragment.historyAdapter.getItemCount());
        assertEquals(View.GONE, fragment.ivDeleteAll.getVisibility());
        assertEquals(View.VISIBLE, fragment.tvEmpty.getVisibility());
    }

    @Test
    public void notesShowWordAndNoteAndTheDeleteIconRemovesOne() {
        viewModel.saveNote("letter", "write to grandma");
        WordListFragment fragment = show(ScreenTypes.NOTES);
        View row = row(fragment, 0);
        assertEquals("letter", ((TextView) row.findViewById(R.id.tvWord)).getText().toString());
        assertEquals("write to grandma", ((TextView) row.findViewById(R.id.tvNote)).getText().toString());

        row.performClick();
        assertEquals("letter", openedWord());

        // The delete icon removes the note from the store as well as from the list.
        row.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, fragment.notesAdapter.getItemCount());
        assertTrue(viewModel.getNote("letter") == null);
    }
}
