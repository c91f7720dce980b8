/*
 * Binds ForgetPassActivity's annotated fields to views found under a root view and routes the
 * get-code and submit views to onViewClick. The one-argument constructor uses the activity's
 * window decor view as the root. unbind clears all seven view fields and both listeners; a second
 * call throws IllegalStateException.
 */
package com.telravia.eighteen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.telravia.eighteen.R;

import org.angmarch.views.NiceSpinner;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View getCodeView;
  private View submitView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // tv_getCode serves as both the mTvGetCode field and a click source, so it is looked up once
    // and cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // findRequiredViewAsType fails at bind time if a view is missing or has the wrong type, rather
    // than leaving a null field.
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", NiceSpinner.class);
    // tv_submit has only a click binding, so submitView is the sole reference used to detach it
    // later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGetCode = null;
    target.mCountView = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mEtPass = null;
    target.mEtPassAgain = null;
    target.mSpinner = null;

    // Listeners are cleared through the saved views, since tv_submit has no field and the fields
    // were nulled above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
