/*
 * Connects MeFragment to its layout. The constructor looks up each view by id, stores seven of
 * them in the fragment's fields and attaches click listeners to eleven, each forwarding to
 * onViewClicked. The clickable views are also kept here so unbind can detach their listeners and
 * clear the fragment's fields. The constructor runs on the UI thread before the fragment touches
 * its views. unbind may run once; a second call throws.
 */
package com.telravia.eighteen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MeFragment target;

  /**
   * Each of these view fields holds a clicked view only so unbind can remove its listener later.
   */
  private View viewHead;

  private View viewName;

  private View viewIdentity;

  private View viewSecond;

  private View viewNew;

  private View viewRent;

  private View viewSetting;

  private View viewEdit;

  private View viewPublish;

  private View viewLook;

  private View viewMsg;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the given field and method if the id is absent
    // from the layout, so a missing view fails at bind time rather than later.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'mIvAvatar' and method 'onViewClicked'");
    // castView checks the view's class, so the layout must declare a GlideImageView under this id.
    target.mIvAvatar = Utils.castView(view, R.id.iv_me_head, "field 'mIvAvatar'", GlideImageView.class);
    viewHead = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_name, "field 'mTvNickName' and method 'onViewClicked'");
    target.mTvNickName = Utils.castView(view, R.id.tv_me_name, "field 'mTvNickName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_identity, "field 'mTvIdentity' and method 'onViewClicked'");
    target.mTvIdentity = Utils.castView(view, R.id.tv_me_identity, "field 'mTvIdentity'", TextView.class);
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.tv_me_second, "field 'mTvSecond'", TextView.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_new, "field 'mTvNew' and method 'onViewClicked'");
    target.mTvNew = Utils.castView(view, R.id.tv_me_new, "field 'mTvNew'", TextView.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_rent, "field 'mTvRent' and method 'onViewClicked'");
    target.mTvRent = Utils.castView(view, R.id.tv_me_rent, "field 'mTvRent'", TextView.class);
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The unread badge is bound as a field only and gets no listener, matching onViewClicked's
    // @OnClick list, which does not include it.
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    // The remaining five ids appear only in the @OnClick list, so they get listeners but no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.iv_me_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_edit, "method 'onViewClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_publish, "method 'onViewClicked'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_look, "method 'onViewClicked'");
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing target before anything else makes a repeated unbind throw instead of touching views
   * that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so any fragment code reaching them after unbind sees
    // null.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvIdentity = null;
    target.mTvSecond = null;
    target.mTvNew = null;
    target.mTvRent = null;
    target.mTvDot = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the fragment.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewNew.setOnClickListener(null);
    viewNew = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
  }
}
