/*
 * Shows a swipeable pager over every word, opened at the word passed to start(), and records each
 * viewed word in history. The list is taken once from MainMenuViewModel after
 * initData(WordType.ALL) and handed to the adapter. No observer is registered, so the pager keeps
 * the value present at that moment.
 */
package com.brinenia.learnenglish.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.brinenia.learnenglish.Adapters.WordPagerAdapter;
import com.brinenia.learnenglish.Model.Word;
import com.brinenia.learnenglish.Model.WordType;
import com.brinenia.learnenglish.R;
import com.brinenia.learnenglish.ViewModels.MainMenuViewModel;

import java.util.List;

public class WordDetailActivity extends AppCompatActivity {
    private static final String WORD = "word";

    MainMenuViewModel mainMenuViewModel;
    ViewPager viewPager;
    WordPagerAdapter wordPagerAdapter;

    /**
     * Callers use this to open the screen; onCreate reads the word back from the WORD extra.
     */
    public static void start(Context context, String word) {
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtra(WORD, word);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);
        String word = getIntent().getStringExtra(WORD);
        mainMenuViewModel = ViewModelProviders.of(this).get(MainMenuViewModel.class);
        // initData runs before the list is read, because the next line takes the value
        // synchronously with getValue() rather than observing it.
        mainMenuViewModel.initData(WordType.ALL);
        final List<Word> words = mainMenuViewModel.getWords().getValue();

        viewPager = findViewById(R.id.viewPager);
        wordPagerAdapter = new WordPagerAdapter(getSupportFragmentManager());
        wordPagerAdapter.setWords(words);
        viewPager.setAdapter(wordPagerAdapter);
        viewPager.setCurrentItem(mainMenuViewModel.getWordPosition(word));
        // setCurrentItem runs before the listener is added, so the opening word would not reach
        // onPageSelected and is added to history here. After that the listener adds the word of
        // each page the user moves to.
        mainMenuViewModel.addWordToHistory(word);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mainMenuViewModel.addWordToHistory(words.get(position).getText());
            }
        });
    }
}
