/*
 * Binds SearchPop's two text views and their click handling in the form ButterKnife.bind uses. The
 * constructor looks up each required view, casts it into the popup's field and attaches a
 * debouncing listener that forwards to onViewClicked. unbind reverses this once, clearing the
 * fields and detaching the listeners.
 */
package com.telravia.eighteen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class SearchPop_ViewBinding implements Unbinder {
    private SearchPop target;

    /**
     * Kept only so that unbind can detach the click listeners attached here.
     */
    private View tv1View;
    private View tv2View;

    @UiThread
    public SearchPop_ViewBinding(SearchPop pop) {
        // This form binds against the popup window's decor view, so the window must already exist.
        this(pop, pop.getWindow().getDecorView());
    }

    @UiThread
    public SearchPop_ViewBinding(final SearchPop target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_pop_search_1, "field 'mTv1' and method 'onViewClicked'");
        target.mTv1 = Utils.castView(view, R.id.tv_pop_search_1, "field 'mTv1'", TextView.class);
        tv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_search_2, "field 'mTv2' and method 'onViewClicked'");
        target.mTv2 = Utils.castView(view, R.id.tv_pop_search_2, "field 'mTv2'", TextView.class);
        tv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchPop target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv1 = null;
        target.mTv2 = null;

        tv1View.setOnClickListener(null);
        tv1View = null;
        tv2View.setOnClickListener(null);
        tv2View = null;
    }
}
