/*
 * Binds form views of PublishBuySecondActivity to its fields and routes clicks on seven views to
 * the activity's single onViewClicked handler. The constructor looks up each required view by id
 * under a source view and casts it to the field's type. For clickable views it keeps a reference
 * and attaches a debouncing listener. A later call to unbind clears the activity's fields,
 * detaches those listeners and drops the held views, and it may succeed only once per binding.
 */
package com.telravia.eighteen.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.GetPicLayout;

/**
 * Holds the target plus the seven clickable views, because unbind needs them to remove listeners
 * after the activity's own fields have been nulled.
 */
public class PublishBuySecondActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also makes this field the marker that bindings were already
   * cleared.
   */
  private PublishBuySecondActivity target;

  private View viewFloortype;

  private View viewRoomtype;

  private View viewType;

  private View viewDirection;

  private View viewAge;

  private View viewDecoration;

  private View viewPublish;

  @UiThread
  public PublishBuySecondActivity_ViewBinding(PublishBuySecondActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBuySecondActivity_ViewBinding(final PublishBuySecondActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view is not of the given class; the
    // quoted text names the field in that failure message.
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_buy_people, "field 'mTvPeople'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'mTvType'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_buy_title, "field 'mEtTitle'", EditText.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_buy_direction, "field 'mTvDirection'", TextView.class);
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_buy_area, "field 'mEtArea'", EditText.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_buy_age, "field 'mTvAge'", TextView.class);
    target.mTvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_buy_decoration, "field 'mTvDecoration'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_buy_price, "field 'mEtPrice'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_buy_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_buy_phone, "field 'mEtPhone'", EditText.class);
    target.mEtElse = Utils.findRequiredViewAsType(source, R.id.et_buy_else, "field 'mEtElse'", EditText.class);
    target.mGetPicLayout = Utils.findRequiredViewAsType(source, R.id.getPicLayout, "field 'mGetPicLayout'", GetPicLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy_floortype, "field 'mTvFloortype' and method 'onViewClicked'");
    target.mTvFloortype = Utils.castView(view, R.id.tv_buy_floortype, "field 'mTvFloortype'", TextView.class);
    viewFloortype = view;
    // The debouncing listener suppresses rapid repeat clicks; every listener passes the clicked
    // view, so onViewClicked must tell sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtTotalfloor = Utils.findRequiredViewAsType(source, R.id.et_buy_totalfloor, "field 'mEtTotalfloor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_roomtype, "field 'mTvRoomType' and method 'onViewClicked'");
    target.mTvRoomType = Utils.castView(view, R.id.tv_buy_roomtype, "field 'mTvRoomType'", TextView.class);
    viewRoomtype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtFloor = Utils.findRequiredViewAsType(source, R.id.et_buy_floor, "field 'mEtFloor'", EditText.class);
    target.mGetPicLayout2 = Utils.findRequiredViewAsType(source, R.id.getPicLayout_2, "field 'mGetPicLayout2'", GetPicLayout.class);
    // These row views have no field on the activity; they are bound only as click targets for the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.ll_buy_type, "method 'onViewClicked'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_direction, "method 'onViewClicked'");
    viewDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_age, "method 'onViewClicked'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_decoration, "method 'onViewClicked'");
    viewDecoration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The publish view shares the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.tv_buy_publish, "method 'onViewClicked'");
    viewPublish = view;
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
    PublishBuySecondActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the views; reading them after
    // unbind yields null.
    target.mTvPeople = null;
    target.mTvType = null;
    target.mEtTitle = null;
    target.mTvDirection = null;
    target.mEtArea = null;
    target.mTvAge = null;
    target.mTvDecoration = null;
    target.mEtPrice = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtElse = null;
    target.mGetPicLayout = null;
    target.mTvFloortype = null;
    target.mEtTotalfloor = null;
    target.mTvRoomType = null;
    target.mEtFloor = null;
    target.mGetPicLayout2 = null;

    // Each anonymous listener captures the activity. Removing the listeners before dropping the
    // views keeps the views from holding the activity through them.
    viewFloortype.setOnClickListener(null);
    viewFloortype = null;
    viewRoomtype.setOnClickListener(null);
    viewRoomtype = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewDirection.setOnClickListener(null);
    viewDirection = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewDecoration.setOnClickListener(null);
    viewDecoration = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
