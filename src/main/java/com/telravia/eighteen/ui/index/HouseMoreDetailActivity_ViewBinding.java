/*
 * Wires the 25 views of the project details screen, 24 TextViews and one RecyclerView, into the
 * matching fields of HouseMoreDetailActivity. The constructor finds each view by id under a source
 * view and checks its type, so a missing or mistyped view fails at bind time. No click listeners
 * are set, so unbind only nulls the fields and clears the target.
 */
package com.telravia.eighteen.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;

public class HouseMoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; once unbind sets it to null, further unbind calls throw.
   */
  private HouseMoreDetailActivity target;

  @UiThread
  public HouseMoreDetailActivity_ViewBinding(HouseMoreDetailActivity target) {
    // Searches from the decor view, so the activity's layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseMoreDetailActivity_ViewBinding(HouseMoreDetailActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception thrown when the id is absent or the
    // view is not a TextView.
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_more_company, "field 'mTvCompany'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_more_status, "field 'mTvStatus'", TextView.class);
    target.mTvAverageprice = Utils.findRequiredViewAsType(source, R.id.tv_more_averageprice, "field 'mTvAverageprice'", TextView.class);
    target.mTvNewopening = Utils.findRequiredViewAsType(source, R.id.tv_more_newopening, "field 'mTvNewopening'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_more_time, "field 'mTvTime'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_more_location, "field 'mTvLocation'", TextView.class);
    target.mTvBuildingaddress = Utils.findRequiredViewAsType(source, R.id.tv_more_buildingaddress, "field 'mTvBuildingaddress'", TextView.class);
    target.mTvBuyaddress = Utils.findRequiredViewAsType(source, R.id.tv_more_buyaddress, "field 'mTvBuyaddress'", TextView.class);
    target.mTvBuildingtype = Utils.findRequiredViewAsType(source, R.id.tv_more_buildingtype, "field 'mTvBuildingtype'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_more_year, "field 'mTvYear'", TextView.class);
    target.mTvDecoration = Utils.findRequiredViewAsType(source, R.id.tv_more_decoration, "field 'mTvDecoration'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_more_area, "field 'mTvArea'", TextView.class);
    // mTvArea1 has its own id, separate from mTvArea; the two fields must not be swapped with each
    // other.
    target.mTvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_more_area1, "field 'mTvArea1'", TextView.class);
    target.mTvVolumerate = Utils.findRequiredViewAsType(source, R.id.tv_more_volumerate, "field 'mTvVolumerate'", TextView.class);
    target.mTvGreenrate = Utils.findRequiredViewAsType(source, R.id.tv_more_greenrate, "field 'mTvGreenrate'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_more_room, "field 'mTvRoom'", TextView.class);
    target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_more_building, "field 'mTvBuilding'", TextView.class);
    target.mTvPark = Utils.findRequiredViewAsType(source, R.id.tv_more_park, "field 'mTvPark'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_more_type, "field 'mTvType'", TextView.class);
    target.mTvPropertycompany = Utils.findRequiredViewAsType(source, R.id.tv_more_propertycompany, "field 'mTvPropertycompany'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_more_money, "field 'mTvMoney'", TextView.class);
    target.mTvWarmtype = Utils.findRequiredViewAsType(source, R.id.tv_more_warmtype, "field 'mTvWarmtype'", TextView.class);
    target.mTvWatertype = Utils.findRequiredViewAsType(source, R.id.tv_more_watertype, "field 'mTvWatertype'", TextView.class);
    target.mTvBatterytype = Utils.findRequiredViewAsType(source, R.id.tv_more_batterytype, "field 'mTvBatterytype'", TextView.class);
    // mRv must be a RecyclerView; initData later gives it a layout manager and adapter only when a
    // bean is present.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView_more, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseMoreDetailActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding detached views; any code that runs after
    // unbind and reads these fields will get null.
    target.mTvCompany = null;
    target.mTvStatus = null;
    target.mTvAverageprice = null;
    target.mTvNewopening = null;
    target.mTvTime = null;
    target.mTvLocation = null;
    target.mTvBuildingaddress = null;
    target.mTvBuyaddress = null;
    target.mTvBuildingtype = null;
    target.mTvYear = null;
    target.mTvDecoration = null;
    target.mTvArea = null;
    target.mTvArea1 = null;
    target.mTvVolumerate = null;
    target.mTvGreenrate = null;
    target.mTvRoom = null;
    target.mTvBuilding = null;
    target.mTvPark = null;
    target.mTvType = null;
    target.mTvPropertycompany = null;
    target.mTvMoney = null;
    target.mTvWarmtype = null;
    target.mTvWatertype = null;
    target.mTvBatterytype = null;
    target.mRv = null;
  }
}
