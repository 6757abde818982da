/*
 * Plain serializable copy of a dictionary word, built from a stored Word or from its fields, with
 * a favourite flag kept only in memory. Equality ignores the case of the text.
 */
package com.brinenia.learnenglish.Model;

import androidx.annotation.Nullable;

import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import org.json.JSONObject;

public class StaticWord implements Serializable {
    public static String ID = "id";
    public static String TEXT = "text";
    public static String DEFINATION = "defination";
    public static String _SELF = "StaticWord";

    private int id;

    @PrimaryKey
    String text;

    private String defination;
    /**
     * Starts false on every construction path; only setFav and flipFav change it.
     */
    private boolean fav = false;

    public StaticWord() {
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public StaticWord(int id, String text, String defination) {
        this.id = id;
        this.text = text;
        this.defination = defination;
    }

    /**
     * Copies text, id and definition from the Word; fav stays false.
     */
    public StaticWord(Word word) {
        this.text = word.getText();
        this.id = word.getId();
        this.defination = word.getDefination();

    }

    /**
     * Builds a stored-type Word, not a StaticWord, from the "text" and "defination" keys with id
     * 0; any failure, such as a missing key, yields null.
     */
    public static Word newFromJson(JSONObject json) {
        try {
            Word word = new Word();

            word.setId(0);
            word.setText(json.getString(TEXT));
            word.setDefination(json.getString(DEFINATION));

            return word;
        } catch (Exception ie) {
            return null;
        }
    }

    public int getId() {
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

    public String getDefination() {
        return defination;
    }

    public void setDefination(String defination) {
        this.defination = defination;
    }

    public void flipFav() {
        this.fav = !this.fav;
    }

    /**
     * Two words match when their text differs only in case, e.g. "Apple" and "apple".
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        StaticWord test = (StaticWord) obj;
        return this.text.equalsIgnoreCase(test.getText());
    }
}
