/*
 * Connects ShowInfo1Activity's annotated view fields to the views in its layout and releases them
 * again. Construction looks up each ID under a root view and stores the cast result in the
 * matching field. unbind nulls those same fields and can succeed only once per binding object.
 */
package com.telravia.eighteen.ui.me.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.SwitchButton;

public class ShowInfo1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings are
   * gone.
   */
  private ShowInfo1Activity target;

  @UiThread
  public ShowInfo1Activity_ViewBinding(ShowInfo1Activity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // This must run after the layout is set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowInfo1Activity_ViewBinding(ShowInfo1Activity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent under the root or the
    // view has a different type. A layout change that drops or retypes one of these views
    // therefore breaks binding.
    target.mTvBrandname = Utils.findRequiredViewAsType(source, R.id.tv_info1_brandname, "field 'mTvBrandname'", TextView.class);
    target.mTvCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_info1_companyname, "field 'mTvCompanyname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_info1_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_info1_address, "field 'mTvAddress'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_info1_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_info_check, "field 'mLlCheck'", LinearLayout.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mSwitchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowInfo1Activity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity holds no references to these views, and any access to these fields
    // sees null.
    target.mTvBrandname = null;
    target.mTvCompanyname = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvIntroduction = null;
    target.mTvNothing = null;
    target.mLlCheck = null;
    target.mLlNothing = null;
    target.mRv = null;
    target.mSwitchButton = null;
  }
}
