/*
 * Binds a WordDetailFragment to its layout. Eight view fields are looked up by id and assigned on
 * the fragment, and six views get debounced click listeners that call fragment methods. fabShare
 * and fabFavourite are both a field and a click target, so each is found once with
 * findRequiredView and then cast to Button. Three speaker icons share the speak(View) handler, and
 * each passes its own view as the argument. unbind clears every field and listener and throws if
 * called a second time.
 */
package com.brinenia.learnenglish.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinenia.learnenglish.R;

public class WordDetailFragment_ViewBinding implements Unbinder {
  private WordDetailFragment target;

  private View view7f080094;

  private View view7f080093;

  private View view7f080067;

  private View view7f0800b2;

  private View view7f0800b0;

  private View view7f0800b1;

  @UiThread
  public WordDetailFragment_ViewBinding(final WordDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The field tvDetails is bound to the view whose id is tvDescription; only the id in the
    // layout decides which view is found.
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDetails'", TextView.class);
    target.tvNoteDescription = Utils.findRequiredViewAsType(source, R.id.tvNoteDescription, "field 'tvNoteDescription'", TextView.class);
    target.actions = Utils.findRequiredViewAsType(source, R.id.actions, "field 'actions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabShare, "field 'fabShare' and method 'fabAction'");
    // castView throws if the found view is not a Button; the uncast view is also kept in
    // view7f080094 so unbind can clear its listener.
    target.fabShare = Utils.castView(view, R.id.fabShare, "field 'fabShare'", Button.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // fabAction takes no arguments, so the clicked view is not passed on, unlike the speak
        // handlers below.
        target.fabAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFavourite, "field 'fabFavourite' and method 'setFabFavourite'");
    target.fabFavourite = Utils.castView(view, R.id.fabFavourite, "field 'fabFavourite'", Button.class);
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFabFavourite();
      }
    });
    target.tvSynonyms = Utils.findRequiredViewAsType(source, R.id.tvSynonyms, "field 'tvSynonyms'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.card_note, "method 'showNoteDialog'");
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNoteDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpeakWord, "method 'speak'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speak(v);
      }
    });
    // This view uses the same speak handler as imgSpeakWord; the three speaker views differ only
    // in the View passed to speak.
    view = Utils.findRequiredView(source, R.id.imgSpeakDefination, "method 'speak'");
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speak(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpeakNote, "method 'speak'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speak(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailFragment target = this.target;
    // A cleared binding has a null target, so a repeated unbind throws here before touching the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDetails = null;
    target.tvNoteDescription = null;
    target.actions = null;
    target.fabShare = null;
    target.fabFavourite = null;
    target.tvSynonyms = null;
    target.progressBar = null;

    // Listeners are detached before each stored view reference is dropped, so none of the views
    // keeps the anonymous listener that captures the fragment.
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
  }
}
