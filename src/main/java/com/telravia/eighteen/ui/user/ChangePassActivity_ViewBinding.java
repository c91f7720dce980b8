/*
 * Binds ChangePassActivity's three password fields and routes its submit and forget views to
 * onViewClick. The one-argument constructor uses the activity's window decor view as the root.
 * unbind clears the fields and removes both listeners, and throws IllegalStateException if called
 * a second time.
 */
package com.telravia.eighteen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View submitView;
  private View forgetView;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOriginPass = Utils.findRequiredViewAsType(source, R.id.et_pass_orgin, "field 'mEtOriginPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtNewPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
    // Neither clickable view has a field, so each is kept in its own member only so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClick'");
    forgetView = view;
    // Forget clicks go to the same onViewClick, which tells the two views apart by id.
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
    ChangePassActivity target = this.target;
    // A null target means the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOriginPass = null;
    target.mEtNewPass = null;
    target.mEtPassAgain = null;

    // Removing the listeners breaks the click path back to the target through the debouncing
    // listeners.
    submitView.setOnClickListener(null);
    submitView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
