/*
 * Binds the Activity's annotated view fields and its two click handlers to views found in the
 * layout, and clears them again. The one-argument constructor searches the window's decor view.
 * Each required lookup throws if the id is missing or the view has the wrong type. The back and
 * message icons both call onViewClicked through debouncing listeners, and those views are kept so
 * unbind can detach the listeners. unbind may run only once.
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

public class HouseActivity_ViewBinding implements Unbinder {
  private HouseActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewBack;

  private View viewMsg;

  @UiThread
  public HouseActivity_ViewBinding(HouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseActivity_ViewBinding(final HouseActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PhSwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mPop = Utils.findRequiredViewAsType(source, R.id.filterPop, "field 'mPop'", FilterPop.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'mRvSort'", RecyclerView.class);
    target.mRvSel = Utils.findRequiredViewAsType(source, R.id.recyclerView_sel, "", RecyclerView.class);
    target.mLlSel = Utils.findRequiredViewAsType(source, R.id.ll_house_sel, "", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so one
    // quick double tap cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    viewMsg = view;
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
    HouseActivity target = this.target;
    // target is nulled first, so a second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataLayout = null;
    target.mPop = null;
    target.mLlSearch = null;
    target.mRvSort = null;
    target.mRvSel = null;
    target.mLlSel = null;
    target.mEtSearch = null;
    target.mTvDot = null;

    // Removing the listeners stops these views from holding the Activity through the anonymous
    // listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
  }
}
