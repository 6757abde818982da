/*
 * Tests how MainMenuViewModel serves the bundled word list, prefix search, favourites, history and
 * notes. setUp builds and inits a new view model for each test. Each test calls initData with the
 * matching WordType before reading that type's LiveData. Several tests keep the list taken from
 * getValue() and check it after later calls. They therefore rely on the view model changing that
 * same list in place rather than publishing a new one.
 */
package com.brinenia.learnenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.Model.WordHistory;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class WordsRepositoryTest extends AppTestCase {
    MainMenuViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new MainMenuViewModel();
        // Enough on its own for prefix search, which runs with no initData call.
        viewModel.init();
    }

    @Test
    public void wordsComeFromTheBundledListInFileOrder() {
        viewModel.initData(WordType.ALL);
        List<Word> words = viewModel.getWords().getValue();
        // 22 words in file order, so index 0 is abandon and index 21 is patient.
        assertEquals(22, words.size());
        assertEquals("abandon", words.get(0).getText());
        assertEquals("patient", words.get(21).getText());
        // Lookups ignore case: "Candle" finds candle at 7, and a word not in the list gives -1
        // here and null from getWord.
        assertEquals(7, viewModel.getWordPosition("Candle"));
        assertEquals(-1, viewModel.getWordPosition("zebra"));
        assertEquals("A piece of land surrounded by water.", viewModel.getWord("ISLAND").getDefination());
        assertNull(viewModel.getWord("zebra"));
    }

    @Test
    public void searchFindsWordsBeginningWithTheTextInAnyCase() {
        // Matches keep list order, and no match gives an empty list rather than null.
        assertEquals(List.of("abandon", "ability", "able", "about", "absent"), texts(viewModel.getWords("AB")));
        assertEquals(List.of("calm", "candle", "careful"), texts(viewModel.getWords("Ca")));
        assertTrue(viewModel.getWords("xyz").isEmpty());
    }

    @Test
    public void favouritesAreSetListedByTextAndRemoved() {
        viewModel.initData(WordType.FAV);
        // Taken before any favourite is set; the later asserts read this same list.
        List<Favourite> favourites = viewModel.getFavourites().getValue();
        viewModel.setFav("kind", true);
        viewModel.setFav("calm", true);
        // Setting calm twice leaves one entry, so the size is 2, not 3.
        viewModel.setFav("calm", true);
        assertTrue(viewModel.isFav("Calm"));
        assertEquals(2, favourites.size());
        // Sorted by text, so calm comes before kind even though kind was set first.
        assertEquals("calm", favourites.get(0).getText());
        assertEquals("kind", favourites.get(1).getText());

        viewModel.setFav("calm", false);
        // Removal ignores case, so "KIND" removes kind.
        viewModel.removeFav("KIND");
        assertFalse(viewModel.isFav("calm"));
        assertTrue(favourites.isEmpty());
    }

    @Test
    public void historyKeepsEachWordOnceOldestFirstAndClears() throws InterruptedException {
        viewModel.initData(WordType.HISTORY);
        List<List<WordHistory>> seen = new ArrayList<>();
        // LiveData hands a new observer the current value on attach, and each later change adds
        // another entry to seen.
        viewModel.getHistory().observeForever(seen::add);
        viewModel.addWordToHistory("ocean");
        Thread.sleep(2);
        viewModel.addWordToHistory("dance");
        Thread.sleep(2);
        // Re-adding ocean moves it after dance rather than adding a second entry; the short sleeps
        // keep the three adds apart in time.
        viewModel.addWordToHistory("ocean");
        List<WordHistory> history = viewModel.getHistory().getValue();
        assertEquals(List.of("dance", "ocean"), historyTexts(history));
        // 4 counts the value delivered on attach plus one per addWordToHistory call, the repeated
        // ocean included.
        assertEquals(4, seen.size());

        // Index 0 is dance, the older entry, so only ocean is left.
        viewModel.removeHistory(history.get(0));
        assertEquals(List.of("ocean"), historyTexts(history));
        viewModel.addWordToHistory("kind");
        // Clears kind along with the remaining entry, so the held list ends up empty.
        viewModel.deleteAllHistory();
        assertTrue(history.isEmpty());
    }

    @Test
    public void aNoteIsSavedReadAndRemoved() {
        viewModel.initData(WordType.NOTE);
        viewModel.saveNote("letter", "write one to grandma");
        Note note = viewModel.getNote("letter");
        assertEquals("write one to grandma", note.getText());
        assertEquals(1, viewModel.getNotes().getValue().size());

        // Notes are keyed by word and removal ignores case, so "LETTER" removes the note saved
        // under letter.
        viewModel.removeNote("LETTER");
        assertNull(viewModel.getNote("letter"));
        assertTrue(viewModel.getNotes().getValue().isEmpty());
    }

    /**
     * Maps words to their text so that whole lists can be compared with assertEquals.
     */
    private static List<String> texts(List<Word> words) {
        List<String> texts = new ArrayList<>();
        for (Word word : words) {
            texts.add(word.getText());
        }
        return texts;
    }

    private static List<String> historyTexts(List<WordHistory> history) {
        List<String> texts = new ArrayList<>();
        for (WordHistory item : history) {
            texts.add(item.getText());
        }
        return texts;
    }
}
