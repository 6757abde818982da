/*
 * Binds WordListFragment's five view fields from its layout by id. Clicks on the delete-all icon
 * go through a debounced listener to ivDeleteAllOnClick. The icon is both a field and a click
 * target, so one lookup feeds both, and the view is kept so unbind can remove its listener. unbind
 * clears the fields and the listener and throws if called twice.
 */
package com.brinenia.learnenglish.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinenia.learnenglish.R;

public class WordListFragment_ViewBinding implements Unbinder {
  private WordListFragment target;

  private View view7f0800b9;

  @UiThread
  public WordListFragment_ViewBinding(final WordListFragment target, View source) {
    this.target = target;

    View view;
    target.rcNames = Utils.findRequiredViewAsType(source, R.id.rcNames, "field 'rcNames'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.homeSearch, "field 'homeSearch'", SearchView.class);
    // main is taken as a plain View without a type check, since the fragment declares that field
    // as View.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    view = Utils.findRequiredView(source, R.id.ivDeleteAll, "field 'ivDeleteAll' and method 'ivDeleteAllOnClick'");
    target.ivDeleteAll = Utils.castView(view, R.id.ivDeleteAll, "field 'ivDeleteAll'", ImageView.class);
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivDeleteAllOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListFragment target = this.target;
    // A null target means unbind already ran; the check prevents a null dereference on the cleared
    // view field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcNames = null;
    target.tvEmpty = null;
    target.homeSearch = null;
    target.main = null;
    target.ivDeleteAll = null;

    // The listener captures target, so detaching it lets the fragment be collected even if the
    // icon view lives on.
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
