/*
 * Shows a map screen where housing communities are grouped into clusters, with tabs for the
 * listing type and a right-side filter drawer. initData reads the type and builds a fixed
 * district, street and community tree, then runs initTabs and initWindow. initWindow creates the
 * cluster manager before it calls initView, because initView adds the communities to that manager.
 * The cluster manager receives map status and marker events, and its click listeners step the zoom
 * in until single communities show. The map view follows the activity lifecycle through onResume,
 * onPause and onDestroy.
 */
package com.telravia.eighteen.ui.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.caltezo.entity.TabEntity;
import com.caltezo.base.BaseActivity;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.ParentEntity;
import com.telravia.eighteen.entity.SonEntity;
import com.telravia.eighteen.utils.LocationHelper;
import com.telravia.eighteen.utils.clusterutil.clustering.Cluster;
import com.telravia.eighteen.utils.clusterutil.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public class MapclusterActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {

    /**
     * Intent key for the listing type; start writes it and initData reads it back.
     */
    private static String EXTRA_TYPE = "type";
    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Taken from the map view in initWindow; every camera move and listener goes through it, so it
     * is null until initData has run.
     */
    private BaiduMap baiduMap;
    private MapStatus mapStatus;
    /**
     * Created in initWindow; initView and the location button both use it, so they only work after
     * that point.
     */
    private ClusterManager<SonEntity> clusterManager;
    private ParentEntity parentEntity;
    private int mapType = 2;//房源类型：1 新房，2 二手房，3 租房

    /**
     * Pass 1, 2 or 3 to match the numbering on mapType, because initTabs only selects a tab for
     * those values.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MapclusterActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 2, the same as the field default.
        mapType = getIntent().getIntExtra(EXTRA_TYPE,2);
        //构造假数据
        parentEntity = new ParentEntity("集美区", "350211", "24.5758", "118.097");
        SonEntity sonEntity1 = new SonEntity("杏林街道", "350211_1", "24.60623", "118.098283");
        SonEntity sonEntity2 = new SonEntity("灌口镇", "350211_2", "24.695887", "117.983427");
        parentEntity.addSons(sonEntity1, sonEntity2);
        SonEntity sonEntity3 = new SonEntity("小区2", "2", "24.60623", "118.098283");
        SonEntity sonEntity4 = new SonEntity("小区3", "3", "24.695887", "117.983427");
        SonEntity sonEntity5 = new SonEntity("小区4", "4", "24.658887", "117.959427");
        sonEntity3.setParentTitle("杏林街道");
        sonEntity3.setGrandParentTitle("集美区");
        sonEntity4.setParentTitle("灌口镇");
        sonEntity4.setGrandParentTitle("集美区");
        sonEntity5.setParentTitle("灌口镇");
        sonEntity5.setGrandParentTitle("集美区");
        // Each street receives its communities here, and initView walks these child lists.
        sonEntity1.addSons(sonEntity3);
        sonEntity2.addSons(sonEntity4, sonEntity5);
        // Tabs and map setup come after the tree exists, because initWindow calls initView, which
        // reads parentEntity.
        setTitleBarVisible(false);
        initTabs();
        initWindow();
    }

    private void initWindow() {
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapLoadedCallback(this);
        // The first usable fix sets the location dot, animates the camera to zoom 16 over that
        // point and then stops the helper, so later fixes do not pull the camera away.
        LocationHelper.getInstance().setLocationListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                // The view binding's unbind sets mMapView to null, so a fix that arrives after
                // teardown is ignored.
                if (location != null && mMapView != null) {
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    baiduMap.setMyLocationData(locData);
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(16.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    LocationHelper.getInstance().stopLocation();
                }
            }

            @Override
            public void onLocationUnavailable() {

            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
        //设置聚合控制器
        clusterManager = new ClusterManager<SonEntity>(this, baiduMap);
        // initView must come after the manager is constructed, because it adds the items to it and
        // calls cluster on it.
        initView();
        // Routing status changes to the manager lets it regroup as the zoom changes. Marker clicks
        // also go to it, so the cluster and item listeners below fire.
        baiduMap.setOnMapStatusChangeListener(clusterManager);
        baiduMap.setOnMarkerClickListener(clusterManager);
        //添加点击事件
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<SonEntity>() {
            @Override
            public boolean onClusterClick(Cluster<SonEntity> cluster, float zoom) {
                // Clicking a cluster zooms in by one band. At zoom 12 or below it jumps to 13
                // centred on the cluster; above 12 and up to 14 it jumps to 15; above 14 nothing
                // moves. From the starting zoom of 12, two cluster clicks reach 15.
                if (zoom <= 12) {
                    //放大地图级别
                    mapStatus = new MapStatus.Builder().zoom(13).build();
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(cluster.getPosition(), 13));
                } else if (zoom > 12 && zoom <= 14) {
                    mapStatus = new MapStatus.Builder().zoom(15).build();
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(cluster.getPosition(), 15));
                }
                return false;
            }
        });
        //监听地图元素点击事件
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<SonEntity>() {
            @Override
            public boolean onClusterItemClick(SonEntity item, float zoom) {
                // A single community is first zoomed to 15, and only once the map is beyond 14
                // does a click show its title as a toast. For example, at zoom 13 the first click
                // zooms in and the second shows the title.
                if (zoom <= 14) {
                    mapStatus = new MapStatus.Builder().zoom(15).build();
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(item.getPosition(), 15));
                } else {
                    ToastUtil.showToast(item.getTitle());
                }
                return false;
            }
        });
    }

    private void initTabs() {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // Tab order differs from the type numbers: tab 0 is type 2, tab 1 is type 3 and tab 2 is
        // type 1.
        String titles[] = new String[]{"二手房", "租房", "新房"};
        for (int i = 0; i < titles.length; i++) {
            list.add(new TabEntity(titles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(list);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // An open filter drawer is closed before the type changes.
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                switch (index) {
                    case 0:
                        mapType = 2;
                        break;
                    case 1:
                        mapType = 3;
                        break;
                    case 2:
                        mapType = 1;
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Selects the tab that matches the type from the intent; any value other than 1, 2 or 3
        // leaves the tab layout's own default.
        switch (mapType) {
            case 1:
                mCommonTabLayout.setCurrentTab(2);
                break;
            case 2:
                mCommonTabLayout.setCurrentTab(0);
                break;
            case 3:
                mCommonTabLayout.setCurrentTab(1);
                break;
        }
    }

    /**
     * The view binding forwards clicks from all six ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_filter, R.id.tv_clear, R.id.tv_check, R.id.iv_location})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onTitleLeftClick();
                break;
            case R.id.iv_filter:
                // The filter button toggles the right-side drawer.
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.iv_location:
                // The location button delegates to the cluster manager, which exists once initData
                // has run.
                clusterManager.recenter();
                break;
        }
    }

    public void initView() {
        if (null != parentEntity) {
            // The camera starts at the district's coordinates at zoom 12, the band in which a
            // cluster click steps to 13. The coordinates are held as strings, so non-numeric text
            // throws NumberFormatException here.
            mapStatus = new MapStatus.Builder().target(new LatLng(Double.valueOf(parentEntity.getLat()), Double.valueOf(parentEntity.getLng()))).zoom(12).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            List<SonEntity> sonTotalList = new ArrayList<>();
            // Streets are not placed on the map; only their child communities are flattened into
            // one list, which holds three items for the tree built in initData.
            for (SonEntity street : parentEntity.getSonList()) {
                sonTotalList.addAll(street.getSonList());
            }
            clusterManager.addItems(sonTotalList);
            // cluster runs after addItems so the newly added items get grouped.
            clusterManager.cluster();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is handed to the location helper for release before the base class tears the
        // activity down.
        LocationHelper.getInstance().releaseMap(mMapView);
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Logs the zoom level once the map has loaded; it has no other effect.
        Log.e("kzdonMapLoaded", mMapView.getMap().getMapStatus().zoom + "");
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the view binding looks up, because required lookups
        // throw when a view is missing.
        return R.layout.activity_map_search;
    }
}
