/*
 * Wires ImproveInfoActivity to its views: the constructor looks up each annotated field by id and
 * attaches click listeners for the sex, birthday, next and card-type rows, and each listener calls
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.telravia.eighteen.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.GetPicLayout;
import com.telravia.eighteen.widget.SwitchButton;

public class ImproveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ImproveInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners without looking them up
   * again.
   */
  private View sexView;

  private View birthdayView;

  private View nextView;

  private View numTypeView;

  @UiThread
  public ImproveInfoActivity_ViewBinding(ImproveInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveInfoActivity_ViewBinding(final ImproveInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has the wrong type; the quoted text names the
    // field in that failure.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_info_name, "field 'mEtName'", EditText.class);
    target.mTvNumType = Utils.findRequiredViewAsType(source, R.id.tv_info_numtype, "field 'mTvNumType'", TextView.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_info_num, "field 'mEtNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_info_phone, "field 'mEtPhone'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'mTvBirthday'", TextView.class);
    target.mEtWorkyear = Utils.findRequiredViewAsType(source, R.id.et_info_workyear, "field 'mEtWorkyear'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_info_company, "field 'mEtCompany'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_info_address, "field 'mEtAddress'", EditText.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCb'", SwitchButton.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_info_check, "field 'mLlCheck'", LinearLayout.class);
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    // Bound as a plain View, so no type check is needed.
    target.mViewNothing = Utils.findRequiredView(source, R.id.v_nothing, "field 'mViewNothing'");
    target.mGetPicLayout = Utils.findRequiredViewAsType(source, R.id.getPicLayout, "field 'mGetPicLayout'", GetPicLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_info_sex, "method 'onViewClicked'");
    sexView = view;
    // All four rows share onViewClicked, which tells them apart by id; the debouncing listener
    // drops taps that come in too fast after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_birthday, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_numtype, "method 'onViewClicked'");
    numTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImproveInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the state check above catches any
    // repeated call.
    this.target = null;

    target.mEtName = null;
    target.mTvNumType = null;
    target.mEtNum = null;
    target.mEtPhone = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mEtWorkyear = null;
    target.mEtCompany = null;
    target.mEtAddress = null;
    target.mCb = null;
    target.mLlCheck = null;
    target.mLlNothing = null;
    target.mViewNothing = null;
    target.mGetPicLayout = null;

    // Removing the listeners stops the views from holding the activity through the callbacks.
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    numTypeView.setOnClickListener(null);
    numTypeView = null;
  }
}
