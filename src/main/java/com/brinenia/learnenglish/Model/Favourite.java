/*
 * Realm-stored favourite word keyed by its text, so a word can be favourited only once. The
 * repository upserts it with a timestamp and queries it through the TEXT and TIME_STAMP
 * column-name constants.
 */
package com.brinenia.learnenglish.Model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Favourite extends RealmObject implements Serializable {
    public static String TEXT = "text";
    public static String TIME_STAMP = "timeStamp";

    @PrimaryKey
    private String text="";
    private long timeStamp=0;

    public Favourite(String text,long timeStamp) {
        setText(text);
        this.timeStamp = timeStamp;
    }

    public Favourite() {
    }


    /**
     * Stamps the row with the current epoch milliseconds at creation.
     */
    public Favourite(String text) {
        setText(text);
        this.timeStamp = System.currentTimeMillis();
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

    public static String getClassName(){
        return "Favourite";
    }
}
