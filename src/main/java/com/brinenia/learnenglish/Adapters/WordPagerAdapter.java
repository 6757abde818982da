/*
 * Supplies one detail page per word to a ViewPager, wrapping each Word in a StaticWord before
 * building its fragment. setWords only swaps the list. Because getItemPosition always returns
 * POSITION_NONE, a later notifyDataSetChanged rebuilds every page from the new list.
 */
package com.brinenia.learnenglish.Adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinenia.learnenglish.Fragments.WordDetailFragment;
import com.brinenia.learnenglish.Model.StaticWord;
import com.brinenia.learnenglish.Model.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FragmentStatePagerAdapter} for providing word detail page fragments.
 */
public class WordPagerAdapter extends FragmentStatePagerAdapter {

  List<Word> words = new ArrayList<>();
  FragmentManager fm;

  /**
   * Calls clear() on the list getFragments returns, as clear() also does later.
   */
  public WordPagerAdapter(FragmentManager fm) {
    super(fm);
    this.fm = fm;
    if (fm.getFragments() != null){
      fm.getFragments().clear();
    }
  }

  public void setWords(List<Word> words) {
    this.words = words;
  }

  public void clear(){
    if (fm.getFragments() != null){
      fm.getFragments().clear();
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
  }

  @Override
  public Fragment getItem(int i) {
    // i % size keeps the index in range: with 5 words, i = 7 gives index 2.
    return WordDetailFragment.newInstance(new StaticWord(this.words.get(i % words.size())));
  }

  @Override
  public int getCount() {
    return words.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // Every existing page is treated as gone, so any data change recreates all pages.
    return POSITION_NONE;
  }
}
