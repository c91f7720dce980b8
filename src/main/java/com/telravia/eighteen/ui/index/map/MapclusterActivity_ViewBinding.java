/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up three required views into the activity's fields. It then attaches a
 * debounced click listener to each of six views, which forwards to onViewClick, and keeps each
 * view so unbind can detach it. unbind clears the fields and listeners and may run only once.
 */
package com.telravia.eighteen.ui.index.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.flyco.tablayout.CommonTabLayout;
import com.telravia.eighteen.R;

public class MapclusterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second call is detected.
   */
  private MapclusterActivity target;

  /**
   * Held only so unbind can remove the listener; the same holds for the other five view fields.
   */
  private View backView;

  private View searchView;

  private View filterView;

  private View clearView;

  private View checkView;

  private View locationView;

  @UiThread
  public MapclusterActivity_ViewBinding(MapclusterActivity target) {
    // An activity binds against its window's decor view, so every id is searched for in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapclusterActivity_ViewBinding(final MapclusterActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type, and the
    // description string appears in that error.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // Debouncing drops a click that arrives before the main thread has handled the previous one,
    // across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapclusterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above rejects any later call.
    this.target = null;

    target.mCommonTabLayout = null;
    // With mMapView set to null, the activity's location callback stops touching the map.
    target.mMapView = null;
    target.mDrawerLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
