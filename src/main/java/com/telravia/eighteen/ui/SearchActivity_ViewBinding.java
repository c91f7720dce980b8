/*
 * Binds layout views to SearchActivity's fields and routes clicks on four views to its
 * onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor view as
 * the lookup root. Every lookup is required, so a missing id fails during binding rather than
 * later. The target field doubles as a flag: once it is null, the bindings count as cleared.
 */
package com.telravia.eighteen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.telravia.eighteen.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private SearchActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View viewRoomtype;
    private View viewFresh;
    private View viewBack;
    private View viewClear;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Looks views up from the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
        // The failure message names both the field and the method, because this view supplies
        // both.
        view = Utils.findRequiredView(source, R.id.tv_search_roomtype, "field 'mTvRoomtype' and method 'onViewClicked'");
        target.mTvRoomtype = Utils.castView(view, R.id.tv_search_roomtype, "field 'mTvRoomtype'", TextView.class);
        viewRoomtype = view;
        // Butterknife's debouncing listener ignores further clicks until its posted re-enable
        // runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'mRvHot'", RecyclerView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvHistory'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerViewWithFooter.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_fresh, "field 'mIvFresh' and method 'onViewClicked'");
        target.mIvFresh = Utils.castView(view, R.id.iv_search_fresh, "field 'mIvFresh'", ImageView.class);
        viewFresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back and clear have no fields. They are looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onViewClicked'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of silently clearing null references.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references lets the view tree be collected once the activity goes
        // away.
        target.topV = null;
        target.mTvRoomtype = null;
        target.mRvHot = null;
        target.mRvHistory = null;
        target.rvSearch = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadDataLayout = null;
        target.mEtSearch = null;
        target.mIvFresh = null;

        // Removing the listeners means the views no longer hold a reference to the activity.
        viewRoomtype.setOnClickListener(null);
        viewRoomtype = null;
        viewFresh.setOnClickListener(null);
        viewFresh = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
