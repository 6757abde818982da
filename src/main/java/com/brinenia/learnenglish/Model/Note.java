/*
 * Realm-stored user note on a word, keyed by a numeric id, with the note text and a creation time.
 * The repository creates notes with the current milliseconds as id and finds them by the WORD
 * column.
 */
package com.brinenia.learnenglish.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Note extends RealmObject implements Serializable {
    public static String ID = "id";
    public static String WORD = "word";
    public static String TEXT = "text";
    public static String TIME_STAMP = "timeStamp";

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }


    @PrimaryKey
    private long id;
    private String text="";
    private String word="";
    private long timeStamp=0;


    public Note() {    }

    public Note(long id,String word,String text ) {
        // Field initializers run before this body, so timeStamp is still 0 here and is set to the
        // creation time.
        if (timeStamp==0L) {
            timeStamp = System.currentTimeMillis();
        }
        this.id = id;
        setWord(word);
        setText(text);
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static String getClassName(){
        return "Note";
    }
}
