/*
 * Lists the five screens the app can show, starting from home.
 */
package com.brinenia.learnenglish.Model;

public enum ScreenTypes {
   HOME ,EXPLORE, FAVOURITE, HISTORY, NOTES
}
