/*
 * Binds only layout_content to WebDataViewActivity by id, searching the window's decor view when
 * no source view is given, and clears it on unbind. The webView field is looked up by the activity
 * itself. A second unbind throws, because the target has already been cleared.
 */
package com.telravia.eighteen.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class WebDataViewActivity_ViewBinding implements Unbinder {
  private WebDataViewActivity target;

  @UiThread
  public WebDataViewActivity_ViewBinding(WebDataViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDataViewActivity_ViewBinding(WebDataViewActivity target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDataViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
  }
}
