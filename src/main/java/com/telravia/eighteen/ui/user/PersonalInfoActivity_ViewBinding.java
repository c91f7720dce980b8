/*
 * Connects PersonalInfoActivity to its layout. The constructor finds four display views and
 * assigns them to the activity's fields, then finds six clickable rows and sends each row's click
 * to onViewClick, keeping a reference to each row so unbind can detach it. unbind clears all of
 * this and may run only once per binding.
 */
package com.telravia.eighteen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewLayoutAvatar;

  private View viewLayoutNickName;

  private View viewLayoutPass;

  private View viewLayoutMobile;

  private View viewLayoutWx;

  private View viewTvLoginout;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", GlideImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'onViewClick'");
    viewLayoutAvatar = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so one quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClick'");
    viewLayoutNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pass, "method 'onViewClick'");
    viewLayoutPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'onViewClick'");
    viewLayoutMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onViewClick'");
    viewLayoutWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClick'");
    viewTvLoginout = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickName = null;
    target.mTvMobile = null;
    target.mIvAvatar = null;
    target.mTvWx = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewLayoutAvatar.setOnClickListener(null);
    viewLayoutAvatar = null;
    viewLayoutNickName.setOnClickListener(null);
    viewLayoutNickName = null;
    viewLayoutPass.setOnClickListener(null);
    viewLayoutPass = null;
    viewLayoutMobile.setOnClickListener(null);
    viewLayoutMobile = null;
    viewLayoutWx.setOnClickListener(null);
    viewLayoutWx = null;
    viewTvLoginout.setOnClickListener(null);
    viewTvLoginout = null;
  }
}
