/*
 * Realm-stored record of a viewed word keyed by its text, so each word appears once and viewing it
 * again replaces its timestamp. The repository orders history by that timestamp.
 */
package com.brinenia.learnenglish.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class WordHistory extends RealmObject implements Serializable {
    public static String TEXT = "text";
    public static String TIME_STAMP = "timeStamp";

    @PrimaryKey
    private String text="";
    private long timeStamp=0;

    /**
     * Takes the view time from the caller, which passes the current milliseconds.
     */
    public WordHistory(String text,long timeStamp) {
        setText(text);
        this.timeStamp = timeStamp;
    }

    public WordHistory() {
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
