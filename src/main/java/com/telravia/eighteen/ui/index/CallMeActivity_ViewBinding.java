/*
 * Binds CallMeActivity's six view fields to views found under a root view and clears them again in
 * unbind. There are no click bindings here; the activity attaches the row's click listener itself.
 * The one-argument constructor uses the window's decor view, so the content view must already be
 * in place.
 */
package com.telravia.eighteen.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class CallMeActivity_ViewBinding implements Unbinder {
  private CallMeActivity target;

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_call_me_company, "field 'mTvCompany'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_call_me_time, "field 'mTvTime'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_me_phone, "field 'mTvPhone'", TextView.class);
    target.mTvFax = Utils.findRequiredViewAsType(source, R.id.tv_call_me_fax, "", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_call_me_email, "field 'mTvEmail'", TextView.class);
    target.mLlMe = Utils.findRequiredViewAsType(source, R.id.ll_call_me, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompany = null;
    target.mTvTime = null;
    target.mTvPhone = null;
    target.mTvFax = null;
    target.mTvEmail = null;
    target.mLlMe = null;
  }
}
