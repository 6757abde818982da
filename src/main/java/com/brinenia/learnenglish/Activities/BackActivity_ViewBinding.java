/*
 * Connects BackActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, stores the banner and rating bar in the activity's fields,
 * and sets debounced click listeners that call btnCancelOnClick and btnExitOnClick. unbind
 * reverses this, clearing the fields and listeners.
 */
package com.brinenia.learnenglish.Activities;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brinenia.learnenglish.R;

public class BackActivity_ViewBinding implements Unbinder {
    private BackActivity target;

    private View btnCancelView;
    private View btnExitView;

    @UiThread
    public BackActivity_ViewBinding(BackActivity target) {
        // With no source view given, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackActivity_ViewBinding(final BackActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, which is why the activity's
        // null checks on mAdView never see null after binding.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.footerAdView, "field 'mAdView'", AdView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancelOnClick'");
        btnCancelView = view;
        // The debouncing listener drops clicks that come right after one it already handled, so a
        // double tap does not finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancelOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExit, "method 'btnExitOnClick'");
        btnExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnExitOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BackActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdView = null;
        target.ratingBar = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnExitView.setOnClickListener(null);
        btnExitView = null;
    }
}
