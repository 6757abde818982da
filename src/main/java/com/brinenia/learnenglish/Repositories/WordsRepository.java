/*
 * Single shared access point to the app's Realm database for words, favourites, history and notes.
 * The list getters wrap live query results in RealmLiveData, while getWords(query) returns
 * detached copies. Each write opens and commits its own transaction on the one Realm instance
 * taken from App when the repository is first built. Lookups by word text mostly ignore case, in
 * line with the text primary keys of the model types.
 */
package com.brinenia.learnenglish.Repositories;

import com.brinenia.learnenglish.Helpers.RealmLiveData;
import com.brinenia.learnenglish.Model.Favourite;
import com.brinenia.learnenglish.Model.Note;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.Model.WordHistory;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import us.com.melvonia.App;

public class WordsRepository {
    private static WordsRepository instance;

    Realm realm;

    /**
     * realm is null in a fresh instance, so the Realm is taken from App once per singleton.
     */
    private WordsRepository() {
        if (realm == null) {
            realm = App.getRealm();
        }
    }

    /**
     * Builds the only instance on the first call; later calls reuse it and its Realm.
     */
    public static WordsRepository getInstance() {
        if (instance == null) {
            instance = new WordsRepository();
        }
        return instance;
    }

    public RealmLiveData<Word> getWords() {
        // Ordered by ascending id.
        RealmResults results = realm.where(Word.class).sort(Word.ID).findAll();
        return new RealmLiveData(results);
    }

    public ArrayList<Word> getWords(String query) {
        // Prefix match ignoring case, e.g. "App" finds "apple" and "application", ordered by id;
        // copyFromRealm turns the rows into unmanaged copies that no longer follow database
        // changes.
        RealmResults results = realm.where(Word.class).beginsWith(Word.TEXT, query.toLowerCase(), Case.INSENSITIVE).sort(Word.ID).findAll();


        ArrayList<Word> words = new ArrayList<>();
        words.addAll( realm.copyFromRealm(results));
        return words;
    }

    public void setFav(String wordString, boolean fav) {
        Favourite favourite;
        if (fav) {
            realm.beginTransaction();
            // Upsert on the text key, so favouriting an already-favourited word only refreshes its
            // timestamp.
            realm.copyToRealmOrUpdate(new Favourite(wordString, System.currentTimeMillis()));
            realm.commitTransaction();
        } else {
            favourite = realm.where(Favourite.class).equalTo(Favourite.TEXT, wordString, Case.INSENSITIVE).findFirst();
            realm.beginTransaction();
            favourite.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    public Word getWord(String wordString) {
       return realm.where(Word.class).equalTo(Word.TEXT, wordString, Case.INSENSITIVE).findFirst();
    }
    public int getWordPosition(String wordString) {
        Word word=realm.where(Word.class).equalTo(Word.TEXT, wordString, Case.INSENSITIVE).findFirst();
      // The stored id doubles as the word's position; -1 means no word has that text.
      return   word == null ? -1 : word.getId();
    }

    public void removeFav(String wordString) {
        Favourite favourite = realm.where(Favourite.class).equalTo(Favourite.TEXT, wordString, Case.INSENSITIVE).findFirst();
        realm.beginTransaction();
        favourite.deleteFromRealm();
        realm.commitTransaction();
    }
    public RealmLiveData<Favourite> getFavourites() {
        RealmResults results = realm.where(Favourite.class).sort(Favourite.TEXT).findAll();
        return new RealmLiveData(results);
    }

    public boolean isFav(String wordString) {

        Favourite favourite = realm.where(Favourite.class).equalTo(Favourite.TEXT, wordString, Case.INSENSITIVE).findFirst();
        return favourite!=null;

    }

    public RealmLiveData<WordHistory> getHistory() {
        // Sorting by Favourite.TIME_STAMP works because WordHistory uses the same "timeStamp"
        // field name; the oldest views come first.
        RealmResults results = realm.where(WordHistory.class).sort(Favourite.TIME_STAMP).findAll();
        return new RealmLiveData(results);
    }

    public void saveWordToHistory(String wordString) {

        realm.beginTransaction();
        // Keyed by text, so revisiting a word moves it to the newest timestamp instead of adding a
        // row.
        realm.copyToRealmOrUpdate(new WordHistory(wordString, System.currentTimeMillis()));
        realm.commitTransaction();

    }

    public void removeHistory(WordHistory wordHistory)    {
        // Queries again by text, ignoring case, so the argument only supplies the text.
        WordHistory wordToRemove = realm.where(WordHistory.class).equalTo(Favourite.TEXT, wordHistory.getText(), Case.INSENSITIVE).findFirst();
        realm.beginTransaction();
        wordToRemove.deleteFromRealm();
        realm.commitTransaction();
    }
    public RealmLiveData<Note> getNotes() {
        RealmResults results = realm.where(Note.class).sort(Favourite.TIME_STAMP).findAll();
        return new RealmLiveData(results);
    }


    public void removeNote(String word) {
        Note noteToRemove = realm.where(Note.class).equalTo(Note.WORD, word, Case.INSENSITIVE).findFirst();
        realm.beginTransaction();
        noteToRemove.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Unlike removeNote, this match is case-sensitive.
     */
    public Note getNote( String forWord) {
        return realm.where(Note.class).equalTo(Note.WORD, forWord).findFirst();
    }




    public void saveNote( String forWord, String text) {

        realm.beginTransaction();
        // The current milliseconds become the primary key, so the upsert adds a new note unless
        // that id already exists; timeStamp is also set to the current time.
        Note note = new Note(System.currentTimeMillis(),forWord,text);
        realm.copyToRealmOrUpdate(note);
        realm.commitTransaction();

    }

    public void deleteAllHistory() {

      // Each row is deleted in its own transaction.
      RealmResults<WordHistory>  wordHistories =realm.where(WordHistory.class).sort(Favourite.TIME_STAMP).findAll();
        for (WordHistory wordHistory:wordHistories
             ) {
            realm.beginTransaction();
            wordHistory.deleteFromRealm();
            realm.commitTransaction();
        }
    }



}
