/*
 * Connects IndexNewsActivity to its layout. The two-argument constructor finds five views by id,
 * stores them in the activity's fields and wires the back icon to onViewClicked. unbind reverses
 * this and works only once: a second call throws because target has already been cleared.
 */
package com.telravia.eighteen.ui.index.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.PhSwipeRefreshLayout;

public class IndexNewsActivity_ViewBinding implements Unbinder {
  private IndexNewsActivity target;

  private View viewBack;

  @UiThread
  public IndexNewsActivity_ViewBinding(IndexNewsActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexNewsActivity_ViewBinding(final IndexNewsActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, findRequiredView throws an exception naming the field,
    // so binding cannot finish half-done.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PhSwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_index_news_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mEtSearch = null;
    target.mLoadDataLayout = null;

    // The back view is kept only so its listener can be removed here, which drops the listener's
    // reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
