/*
 * Wires CheckDealActivity's view fields and its two click handlers to views found under a root
 * view, and undoes that wiring in unbind. The constructor looks up every view by id, casts it to
 * the field's type where needed, and stores it on the activity. The back and message buttons are
 * also kept in this binder so their listeners can be removed later. Use one instance per activity:
 * construct it after the layout exists and call unbind exactly once, because a second call throws.
 */
package com.telravia.eighteen.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.telravia.eighteen.R;
import com.telravia.eighteen.dialog.FilterPop;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

public class CheckDealActivity_ViewBinding implements Unbinder {
  private CheckDealActivity target;

  private View ivBackView;

  private View ivMsgView;

  @UiThread
  public CheckDealActivity_ViewBinding(CheckDealActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDealActivity_ViewBinding(final CheckDealActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when a required view with this
    // id is missing from the layout.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PhSwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mPop = Utils.findRequiredViewAsType(source, R.id.filterPop, "field 'mPop'", FilterPop.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'mRvSort'", RecyclerView.class);
    target.mRvSel = Utils.findRequiredViewAsType(source, R.id.recyclerView_sel, "", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlSel = Utils.findRequiredViewAsType(source, R.id.ll_house_sel, "", LinearLayout.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    // Kept in a field so that unbind can detach this listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps. Both the back and message buttons call the
    // same onViewClicked, so that method must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    ivMsgView = view;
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
    CheckDealActivity target = this.target;
    // The target is read and cleared before any other work, so a second unbind sees null and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataLayout = null;
    target.mPop = null;
    target.mLlSearch = null;
    target.mRvSort = null;
    target.mRvSel = null;
    target.mEtSearch = null;
    target.mLlSel = null;
    target.mTvDot = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
  }
}
