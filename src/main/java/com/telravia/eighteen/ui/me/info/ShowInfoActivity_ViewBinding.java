/*
 * Connects ShowInfoActivity's annotated view fields to the views in its layout and releases them
 * again. Construction resolves every ID under one root view and stores each view in its field.
 * unbind clears the same fields and works only once. All views are looked up whichever mode the
 * activity runs in, so the layout must contain each of them even when preview mode leaves them
 * hidden.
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

public class ShowInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where null then marks the bindings as released.
   */
  private ShowInfoActivity target;

  @UiThread
  public ShowInfoActivity_ViewBinding(ShowInfoActivity target) {
    // The decor view is the search root, so the layout must already be set when this runs, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowInfoActivity_ViewBinding(ShowInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing under the root or the
    // view is of another type. Renaming or retyping a view in the layout breaks binding here.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'mTvName'", TextView.class);
    target.mTvNumtype = Utils.findRequiredViewAsType(source, R.id.tv_info_numtype, "field 'mTvNumtype'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'mTvNum'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvWorkyear = Utils.findRequiredViewAsType(source, R.id.tv_info_workyear, "field 'mTvWorkyear'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_info_company, "field 'mTvCompany'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'mTvAddress'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_info_check, "field 'mLlCheck'", LinearLayout.class);
    // mViewNothing is declared as a plain View, so it is looked up without the type check the
    // other fields get.
    target.mViewNothing = Utils.findRequiredView(source, R.id.v_nothing, "field 'mViewNothing'");
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mSwitchButton'", SwitchButton.class);
    target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowInfoActivity target = this.target;
    // Clearing the target before nulling the fields makes a repeated call throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no view references, and any later access to these fields sees
    // null.
    target.mTvName = null;
    target.mTvNumtype = null;
    target.mTvNum = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvWorkyear = null;
    target.mTvCompany = null;
    target.mTvAddress = null;
    target.mLlCheck = null;
    target.mViewNothing = null;
    target.mLlNothing = null;
    target.mSwitchButton = null;
    target.mTvNothing = null;
    target.mRv = null;
  }
}
