/*
 * Binds ChangeMobileActivity's annotated fields to views found under a root view and routes both
 * clickable views to onViewClick. The one-argument constructor uses the activity's window decor
 * view as the root. unbind clears the target's view fields and removes both click listeners; a
 * second call throws IllegalStateException.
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

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View getCodeView;
  private View submitView;

  @UiThread
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // tv_getCode is both the mGetCode field and a click source, so it is looked up once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mGetCode' and method 'onViewClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", NiceSpinner.class);
    // tv_submit has no field, only a click binding, so submitView is the only reference that lets
    // unbind detach its listener.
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
    ChangeMobileActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCode = null;
    target.mCountView = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mSpinner = null;

    // Listeners are removed through the saved views, not the target's fields, because tv_submit
    // has no field and the fields were cleared just above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
