/*
 * Names the four word lists: all words, history, favourites and notes.
 */
package com.brinenia.learnenglish.Model;

import java.io.Serializable;

public enum WordType implements Serializable {
    ALL,HISTORY,FAV,NOTE;


    public static String _SELF = "";

}
