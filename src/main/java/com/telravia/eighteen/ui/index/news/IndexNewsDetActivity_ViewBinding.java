/*
 * Connects IndexNewsDetActivity to its layout. The two-argument constructor finds seven views by
 * id, checks each against its expected class and stores them in the activity's fields; no click
 * listeners are set here. unbind clears those fields and throws if called again after target has
 * been cleared.
 */
package com.telravia.eighteen.ui.index.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.telravia.eighteen.R;

public class IndexNewsDetActivity_ViewBinding implements Unbinder {
  private IndexNewsDetActivity target;

  @UiThread
  public IndexNewsDetActivity_ViewBinding(IndexNewsDetActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexNewsDetActivity_ViewBinding(IndexNewsDetActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception naming the field.
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebContent'", WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_views_num, "field 'mTvViewNum'", TextView.class);
    target.mTvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'mTvZan'", TextView.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexNewsDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of touching
    // the fields again.
    this.target = null;

    target.mWebContent = null;
    target.mTvTitle = null;
    target.mTvFrom = null;
    target.mTvTime = null;
    target.mTvViewNum = null;
    target.mTvZan = null;
    target.mLoadDataLayout = null;
  }
}
