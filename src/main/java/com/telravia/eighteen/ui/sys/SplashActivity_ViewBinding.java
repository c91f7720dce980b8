/*
 * Binds SplashActivity's welcome image and skip label by id and sends clicks on both to
 * onViewClicked, which tells them apart by view id. Each view is looked up once, cast to its field
 * type, kept in a private field and given a debouncing click listener. unbind clears the
 * activity's fields and detaches both listeners. The one-argument constructor searches the
 * window's decor view.
 */
package com.telravia.eighteen.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.telravia.eighteen.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewImageWelcome;

  private View viewJumpTv;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the view is missing, and castView then fails if the view is not a
    // GlideImageView.
    view = Utils.findRequiredView(source, R.id.image_welcome, "field 'imageWelcome' and method 'onViewClicked'");
    target.imageWelcome = Utils.castView(view, R.id.image_welcome, "field 'imageWelcome'", GlideImageView.class);
    viewImageWelcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_tv, "field 'jumpTv' and method 'onViewClicked'");
    target.jumpTv = Utils.castView(view, R.id.jump_tv, "field 'jumpTv'", TextView.class);
    viewJumpTv = view;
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
    SplashActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageWelcome = null;
    target.jumpTv = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    viewImageWelcome.setOnClickListener(null);
    viewImageWelcome = null;
    viewJumpTv.setOnClickListener(null);
    viewJumpTv = null;
  }
}
