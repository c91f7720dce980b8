/*
 * Binds the four text views of AboutActivity's layout to its fields, with no click handling.
 * unbind clears the fields and may run only once.
 */
package com.telravia.eighteen.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout mismatch
    // fails at bind time.
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_about_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_about_network, "field 'mTvNetwork'", TextView.class);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_about_telephone, "field 'mTvTelephone'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_about_company, "field 'mTvCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntroduce = null;
    target.mTvNetwork = null;
    target.mTvTelephone = null;
    target.mTvCompany = null;
  }
}
