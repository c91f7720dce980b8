/*
 * Binds the views of PublishRentActivity's layout to its fields and sends taps on nine views to
 * its single onViewClicked handler. The constructor looks up each view by id under a root view and
 * stores it on the activity. For each clickable view it also keeps the view in a private field, so
 * that unbind can later detach the listener. unbind undoes this work. It may run only once,
 * because a second call finds target null and throws.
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
import com.telravia.eighteen.widget.DecimalEditText;
import com.telravia.eighteen.widget.GetPicLayout;

public class PublishRentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  private PublishRentActivity target;

  /**
   * Each of the nine View fields holds a clickable view only so that unbind can remove its
   * listener; they are set in the constructor and nulled in unbind.
   */
  private View typeView;

  private View nameView;

  private View roomTypeView;

  private View directionView;

  private View ageView;

  private View decorationView;

  private View timeView;

  private View floorTypeView;

  private View nextView;

  @UiThread
  public PublishRentActivity_ViewBinding(PublishRentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishRentActivity_ViewBinding(final PublishRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout mismatch fails here at bind time rather than later
    // as a null field.
    target.mGetPicLayout = Utils.findRequiredViewAsType(source, R.id.getPicLayout, "field 'mGetPicLayout'", GetPicLayout.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_rent_people, "field 'mTvPeople'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field; the same reference goes into the private field for unbind and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rent_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_rent_type, "field 'mTvType'", TextView.class);
    typeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once; every clickable view shares that one handler,
    // which receives the tapped view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_rent_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_rent_name, "field 'mTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_roomtype, "field 'mTvRoomType' and method 'onViewClicked'");
    target.mTvRoomType = Utils.castView(view, R.id.tv_rent_roomtype, "field 'mTvRoomType'", TextView.class);
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_direction, "field 'mTvDirection' and method 'onViewClicked'");
    target.mTvDirection = Utils.castView(view, R.id.tv_rent_direction, "field 'mTvDirection'", TextView.class);
    directionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to the project's DecimalEditText, so the layout must declare that class at this id.
    target.mEtArea = Utils.findRequiredViewAsType(source, R.id.et_rent_area, "field 'mEtArea'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_age, "field 'mTvAge' and method 'onViewClicked'");
    target.mTvAge = Utils.castView(view, R.id.tv_rent_age, "field 'mTvAge'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_decoration, "field 'mTvDecoration' and method 'onViewClicked'");
    target.mTvDecoration = Utils.castView(view, R.id.tv_rent_decoration, "field 'mTvDecoration'", TextView.class);
    decorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_rent_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_rent_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContractname = Utils.findRequiredViewAsType(source, R.id.et_rent_contractname, "field 'mEtContractname'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_rent_phone, "field 'mEtPhone'", EditText.class);
    // Bound from a tv_-prefixed id but cast to EditText; the cast decides, so the view at this id
    // must be an EditText.
    target.mEtElse = Utils.findRequiredViewAsType(source, R.id.tv_rent_else, "field 'mEtElse'", EditText.class);
    target.mEtRentFloor = Utils.findRequiredViewAsType(source, R.id.et_rent_rentfloor, "field 'mEtRentFloor'", EditText.class);
    target.mEtTotalFloor = Utils.findRequiredViewAsType(source, R.id.et_rent_totalfloor, "field 'mEtTotalFloor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rent_floortype, "field 'mTvFloorType' and method 'onViewClicked'");
    target.mTvFloorType = Utils.castView(view, R.id.tv_rent_floortype, "field 'mTvFloorType'", TextView.class);
    floorTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGetPicLayout2 = Utils.findRequiredViewAsType(source, R.id.getPicLayout_2, "field 'mGetPicLayout2'", GetPicLayout.class);
    // The next view has no activity field and is only a click target, so nextView is the only
    // place it is kept.
    view = Utils.findRequiredView(source, R.id.tv_rent_next, "method 'onViewClicked'");
    nextView = view;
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
    PublishRentActivity target = this.target;
    // target is cleared before anything else, so a second call throws here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references; code in the activity that
    // reads these fields later gets null.
    target.mGetPicLayout = null;
    target.mTvPeople = null;
    target.mTvType = null;
    target.mEtTitle = null;
    target.mTvName = null;
    target.mTvRoomType = null;
    target.mTvDirection = null;
    target.mEtArea = null;
    target.mTvAge = null;
    target.mTvDecoration = null;
    target.mEtMoney = null;
    target.mTvTime = null;
    target.mEtContractname = null;
    target.mEtPhone = null;
    target.mEtElse = null;
    target.mEtRentFloor = null;
    target.mEtTotalFloor = null;
    target.mTvFloorType = null;
    target.mGetPicLayout2 = null;

    // Each listener is an inner class that holds the target, so removing it breaks the link from
    // the view back to the activity before the private reference is dropped.
    typeView.setOnClickListener(null);
    typeView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    directionView.setOnClickListener(null);
    directionView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    decorationView.setOnClickListener(null);
    decorationView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    floorTypeView.setOnClickListener(null);
    floorTypeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
