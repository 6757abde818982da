/*
 * Binds a TranslateFragment to its layout. The constructor looks up two spinners, the source text
 * box and the result text view by id and stores them on the fragment. It then attaches debounced
 * click listeners to four views, and each listener calls one handler method on the fragment. Those
 * four views are kept in fields so that unbind can detach their listeners. unbind works once per
 * instance and throws on a second call.
 */
package com.brinenia.learnenglish.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinenia.learnenglish.R;

public class TranslateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how unbind detects that it already ran.
   */
  private TranslateFragment target;

  private View view7f08005e;

  private View view7f0800ba;

  private View view7f0800b7;

  private View view7f0800bb;

  @UiThread
  public TranslateFragment_ViewBinding(final TranslateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a Spinner,
    // so a layout that drops or retypes one of these views fails here at bind time rather than
    // later with a null.
    target.spinnerTop = Utils.findRequiredViewAsType(source, R.id.spinnerTop, "field 'spinnerTop'", Spinner.class);
    target.spinnerBottom = Utils.findRequiredViewAsType(source, R.id.spinnerBottom, "field 'spinnerBottom'", Spinner.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.etSource, "field 'etSource'", EditText.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTranslate, "method 'btnTranslateOnClick'");
    view7f08005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnTranslateOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMic, "method 'ivMicOnClick'");
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivMicOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopy, "method 'ivCopyOnClick'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCopyOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpeaker, "method 'ivSpeakerOnClick'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivSpeakerOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateFragment target = this.target;
    // The null check makes a second unbind fail loudly instead of dereferencing the view fields,
    // which were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerTop = null;
    target.spinnerBottom = null;
    target.etSource = null;
    target.tvResult = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would keep the fragment reachable from the view.
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
