/*
 * Holds the word screen's data by exposing repository queries as RealmLiveData and passing word,
 * favourite, history and note actions through to WordsRepository. initData loads only the one list
 * chosen by WordType and caches it in a field, so each getter for a list returns null until
 * initData has run for that type. All other methods call wordsRepository directly and need init or
 * initData to have set it first.
 */
package com.brinenia.learnenglish.ViewModels;

import androidx.lifecycle.ViewModel;

import com.brinenia.learnenglish.Helpers.RealmLiveData;
import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.Model.WordHistory;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.Repositories.WordsRepository;

import java.util.LinkedHashMap;
import java.util.List;

public class MainMenuViewModel extends ViewModel {
    private WordsRepository wordsRepository;
    private RealmLiveData<Word> mWords;
    private RealmLiveData<Favourite> mFavourites;
    private RealmLiveData<WordHistory> mHistory;
    private RealmLiveData<Note> mNotes;
    /**
     * Starts null and is only stored and returned here; whatever fills it is set from outside
     * through setMapIndex.
     */
    private LinkedHashMap<String, Integer> mapIndex = null;

    public LinkedHashMap<String, Integer> getMapIndex() {
        return mapIndex;
    }

    public void setMapIndex(LinkedHashMap<String, Integer> mapIndex) {
        this.mapIndex = mapIndex;

    }

    public RealmLiveData<Word> getWords() {
        return mWords;
    }

    public RealmLiveData<Favourite> getFavourites() {
        return mFavourites;
    }

    public void init() {
        wordsRepository = WordsRepository.getInstance();
    }

    /**
     * Creates the repository if init was not called, so this method alone is enough before using
     * the list getters.
     */
    public void initData(WordType wordType) {
        if (wordsRepository == null) {
            wordsRepository = WordsRepository.getInstance();
        }
        // Each branch fills its own field once: calling initData(WordType.FAV) twice leaves the
        // first mFavourites in place, since the second call finds it non-null.
        if (wordType == WordType.ALL) {
            if (mWords == null) {
                mWords = wordsRepository.getWords();
            }
        } else if (wordType == WordType.FAV) {
            if (mFavourites == null) {
                mFavourites = wordsRepository.getFavourites();
            }
        } else if (wordType == WordType.HISTORY) {
            if (mHistory == null) {
                mHistory = wordsRepository.getHistory();
            }
        } else if (wordType == WordType.NOTE) {
            if (mNotes == null) {
                mNotes = wordsRepository.getNotes();
            }
        }
    }

    /**
     * Unlike getWords(), this returns a plain List straight from the repository and is not cached
     * in a field.
     */
    public List<Word> getWords(String text) {
        return wordsRepository.getWords(text);
    }

    public void setFav(String word, boolean value) {
        wordsRepository.setFav(word, value);
    }

    public Word getWord(String item) {
        return wordsRepository.getWord(item);
    }

    public int getWordPosition(String str) {
        return wordsRepository.getWordPosition(str);
    }

    public void removeFav(String fav) {
        wordsRepository.removeFav(fav);
    }

    public boolean isFav(String word) {
        return wordsRepository.isFav(word);
    }

    public RealmLiveData<WordHistory> getHistory() {
        return mHistory;
    }

    public void addWordToHistory(String word) {
        wordsRepository.saveWordToHistory(word);
    }

    public void removeHistory(WordHistory wordHistory) {
        wordsRepository.removeHistory(wordHistory);

    }

    public void deleteAllHistory() {
        wordsRepository.deleteAllHistory();

    }

    public RealmLiveData<Note> getNotes() {
        return mNotes;
    }

    public void removeNote(String word) {
        wordsRepository.removeNote(word);
    }

    public Note getNote(String word) {
        return wordsRepository.getNote(word);
    }

    public void saveNote(String word, String text) {
        wordsRepository.saveNote(word, text);
    }
}
