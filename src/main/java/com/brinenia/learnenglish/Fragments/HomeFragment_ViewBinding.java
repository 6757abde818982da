/*
 * Connects the three home cards (explore, favourites, rate) to the fragment's single
 * onActionClicked handler, passing the tapped view so the handler can tell the cards apart by id.
 * The constructor looks up each view and fails at once if one is missing from the layout. Each
 * click goes through a debouncing listener that filters rapid repeat taps. unbind detaches the
 * listeners and drops all view references.
 */
package com.brinenia.learnenglish.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinenia.learnenglish.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewCardExplore;

  private View viewCardFav;

  private View viewCardRate;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.cardExplore, "method 'onActionClicked'");
    viewCardExplore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFav, "method 'onActionClicked'");
    viewCardFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardRate, "method 'onActionClicked'");
    viewCardRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCardExplore.setOnClickListener(null);
    viewCardExplore = null;
    viewCardFav.setOnClickListener(null);
    viewCardFav = null;
    viewCardRate.setOnClickListener(null);
    viewCardRate = null;
  }
}
