/*
 * Realm-stored dictionary entry keyed by its text, with a definition and a numeric id. The
 * repository uses the id both for ordering and as the word's position.
 */
package com.brinenia.learnenglish.Model;

import androidx.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class Word extends RealmObject {
    public static String ID = "id";
    public static String TEXT = "text";
    public static String DEFINATION = "defination";
    public static String _SELF = "Word";

    private int id;

    @PrimaryKey
    String text;

    private String defination;


    public Word() {
    }

    public Word(int id, String text, String defination) {
        this.id = id;
        this.text = text;
        this.defination = defination;
    }

    /**
     * Reads the "text" and "defination" keys, e.g. {"text":"apple","defination":"a fruit"} gives a
     * Word with id 0; a missing key throws inside the try and null is returned.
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

    /**
     * Compares texts ignoring case, in line with the case-insensitive lookups in the repository.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        Word test = (Word) obj;
        return this.text.equalsIgnoreCase(test.getText());
    }
}
