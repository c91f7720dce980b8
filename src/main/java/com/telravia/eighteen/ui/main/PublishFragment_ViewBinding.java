/*
 * Wires the publish screen's views to a PublishFragment. It looks up one plain top view and six
 * image buttons by id, stores them in the fragment's fields, and sends every button's click to the
 * fragment's single onViewClicked, which must tell the buttons apart by the clicked view. Each
 * button view is also kept here so unbind can detach its listener later. The constructor needs the
 * fragment's layout to exist already, and unbind may run only once.
 */
package com.telravia.eighteen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class PublishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private PublishFragment target;

  private View viewOwner;

  private View viewBuySecond;

  private View viewBroker;

  private View viewCompany;

  private View viewBuyNew;

  private View viewRent;

  @UiThread
  public PublishFragment_ViewBinding(final PublishFragment target, View source) {
    this.target = target;

    View view;
    // topV gets no click listener, so unbind only nulls the field and has no listener to release
    // for it.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    // findRequiredView fails with an exception naming the quoted field when the id is missing from
    // the layout, so a renamed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_publish_owner, "field 'mIvOwner' and method 'onViewClicked'");
    target.mIvOwner = Utils.castView(view, R.id.iv_publish_owner, "field 'mIvOwner'", ImageView.class);
    viewOwner = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the pending one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_broker, "field 'mIvBroker' and method 'onViewClicked'");
    target.mIvBroker = Utils.castView(view, R.id.iv_publish_broker, "field 'mIvBroker'", ImageView.class);
    viewBroker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_company, "field 'mIvCompany' and method 'onViewClicked'");
    target.mIvCompany = Utils.castView(view, R.id.iv_publish_company, "field 'mIvCompany'", ImageView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_buy_new, "field 'mIvBuyNew' and method 'onViewClicked'");
    target.mIvBuyNew = Utils.castView(view, R.id.iv_publish_buy_new, "field 'mIvBuyNew'", ImageView.class);
    viewBuyNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_buy_second, "field 'mIvBuySecond' and method 'onViewClicked'");
    target.mIvBuySecond = Utils.castView(view, R.id.iv_publish_buy_second, "field 'mIvBuySecond'", ImageView.class);
    viewBuySecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_rent, "field 'mIvRent' and method 'onViewClicked'");
    target.mIvRent = Utils.castView(view, R.id.iv_publish_rent, "field 'mIvRent'", ImageView.class);
    viewRent = view;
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
    PublishFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.mIvOwner = null;
    target.mIvBroker = null;
    target.mIvCompany = null;
    target.mIvBuyNew = null;
    target.mIvBuySecond = null;
    target.mIvRent = null;

    // Each anonymous listener holds the fragment, so clearing them keeps a view that outlives the
    // fragment from keeping it reachable.
    viewOwner.setOnClickListener(null);
    viewOwner = null;
    viewBroker.setOnClickListener(null);
    viewBroker = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewBuyNew.setOnClickListener(null);
    viewBuyNew = null;
    viewBuySecond.setOnClickListener(null);
    viewBuySecond = null;
    viewRent.setOnClickListener(null);
    viewRent = null;
  }
}
