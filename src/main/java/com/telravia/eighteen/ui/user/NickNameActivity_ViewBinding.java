/*
 * Binds the text field of NickNameActivity and routes debounced clicks on the submit view to
 * onSubmitNickName, which does not receive the clicked view. unbind clears the field and the
 * listener, and throws if the bindings were already cleared.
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

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  /**
   * Kept so that unbind can detach the submit listener after the target is released.
   */
  private View viewSubmit;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'mEtNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitNickName'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitNickName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // A repeated unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickName = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
