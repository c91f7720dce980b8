/*
 * Connects NavFragment to its layout. The constructor finds the three tab buttons by id, casts
 * them into the fragment's fields and gives each a listener that forwards clicks to onClickView.
 * unbind detaches those listeners and nulls the fields, and throws if called a second time.
 */
package com.telravia.eighteen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.NavigationButton;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  private View viewIndex;

  private View viewCircle;

  private View viewMe;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, if the id is missing. castView requires a
    // NavigationButton, which is what lets onClickView's instanceof check pass.
    view = Utils.findRequiredView(source, R.id.nav_item_index, "field 'mNavIndex' and method 'onClickView'");
    target.mNavIndex = Utils.castView(view, R.id.nav_item_index, "field 'mNavIndex'", NavigationButton.class);
    viewIndex = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap produces a single
    // onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_circle, "field 'mNavCircle' and method 'onClickView'");
    target.mNavCircle = Utils.castView(view, R.id.nav_item_circle, "field 'mNavCircle'", NavigationButton.class);
    viewCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClickView'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first marks the bindings released. The fragment's button fields then become
    // null, so a later selectTab finds a null tab and does nothing.
    NavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavIndex = null;
    target.mNavCircle = null;
    target.mNavMe = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the fragment.
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
