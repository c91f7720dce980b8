/*
 * Shows houses of one type on a Baidu map, with a tab bar that switches the type and a drawer of
 * category filters. Start-up reads the type from the launch intent, selects the matching tab, sets
 * up the map and location listener, then calls loadCategories. A successful category load checks
 * the default category for the type and calls loadMarkers at level 1. Markers have two levels,
 * chosen by comparing zoom with clusterZoom: a level 1 marker zooms in when clicked, and a level 2
 * marker opens a house detail. Loaded items are kept in mapItems, so a move that stays on one side
 * of the threshold redraws from memory instead of fetching again.
 */
package com.telravia.eighteen.ui.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.caltezo.entity.TabEntity;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.FilterPopAdapter;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.entity.HouseCateEntity;
import com.telravia.eighteen.entity.MapInterface;
import com.telravia.eighteen.entity.MapSearchEntity;
import com.telravia.eighteen.ui.SearchActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback {

    /**
     * Stores the house type under typeKey for initData to read back; initData uses 2 when the
     * extra is absent.
     */
    public static void launch(Context context, int type){
        Intent intent = new Intent(context, MapSearchActivity.class);
        intent.putExtra(typeKey,type);
        ActivityNavigator.startActivity(context,intent);
    }


    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.map)
    MapView mMapView;
    private BaiduMap baiduMap;
    /**
     * Sent as "type" with both requests and decides which default category must be selected; tab 0
     * sets 2, tab 1 sets 3, tab 2 sets 1.
     */
    private int houseType = 2;

    /**
     * Bundle key under which each marker keeps its "level_id" string, read back in the marker
     * click handler.
     */
    private static String infoKey = "info";

    /**
     * Marker options for the current redraw; it is cleared together with baiduMap.clear() so it
     * holds only the markers last added.
     */
    private List<OverlayOptions> overlays = new ArrayList<>();
    /**
     * Statuses from the two latest finished moves, compared to see whether the zoom crossed
     * clusterZoom; a level 1 load also sets both.
     */
    private MapStatus lastStatus;
    private MapStatus currentStatus;
    /**
     * Zoom threshold for marker level: zoom 8.0 gives level 1, and 8.5 gives level 2.
     */
    private float clusterZoom = 8.0f;
    /**
     * Zoom that a level 1 load animates to; it is below clusterZoom, so the map stays in the level
     * 1 range.
     */
    private float overviewZoom = 6.0f;

    private static String typeKey = "";

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.recyclerView_filter)
    RecyclerView mRv;

    private FilterPopAdapter filterAdapter;
    /**
     * Filter categories that filterAdapter was built with; loadCategories refills this list in
     * place and then notifies the adapter.
     */
    private ArrayList<HouseCateEntity.ItemBean> cateItems = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: initTabs needs houseType to pick a tab, and the map must exist before
        // loadCategories, whose success path draws markers.
        houseType = getIntent().getIntExtra(typeKey,2);
        setTitleBarVisible(false);
        initWindow();
        initTabs();
        initMap();
        loadCategories();
    }

    private void initWindow() {
        RecyclerViewUtil.initVertical(mRv);
        filterAdapter = new FilterPopAdapter(context,cateItems);
        mRv.setAdapter(filterAdapter);
    }

    private void initMap(){
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapLoadedCallback(this);
        LocationHelper.getInstance().setLocationListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation bdLocation) {
                // mMapView is set to null when the view binding is unbound, so a fix that arrives
                // after that is ignored.
                if (bdLocation == null || mMapView == null){
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // move the map to the located point
                LatLng center = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(center).zoom(16.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
                // Locating is stopped after the first usable fix, so the map is centred once at
                // zoom 16.
                LocationHelper.getInstance().stopLocation();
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
                // Cancels any pending request carrying this activity's tag, including a category
                // load, before acting on the new position.
                OkGo.getInstance().cancelTag(context.hashCode());
                lastStatus = currentStatus;
                currentStatus = mapStatus;
                // The first finished move after start only records its status; a comparison needs
                // two statuses.
                if (lastStatus == null || currentStatus == null) {
                    return;
                }
                // If the zoom stays on one side, the level is unchanged, so the markers are
                // redrawn from mapItems for the new viewport; e.g. 7.0 to 7.5 redraws level 1
                // locally, but 7.5 to 9.0 fetches level 2.
                if (isSameZoomSide(lastStatus.zoom, mapStatus.zoom)) {
                    baiduMap.clear();
                    overlays.clear();
                    addMarkers(mapItems, (mapStatus.zoom > clusterZoom) ? 2 : 1);
                } else {
                    loadMarkers((mapStatus.zoom > clusterZoom) ? 2 : 1, false);
                }
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                // A marker with no extra info still returns true, which consumes the click.
                if (extraInfo != null){
                    // extra info is "level_id"
                    String info = extraInfo.getString(infoKey);
                    // Expects the "level_id" form built by createMarkerOptions; any other number
                    // of parts returns false, which leaves the click unhandled.
                    String[] splitInfo = info.split("_");
                    if (splitInfo.length != 2){
                        return false;
                    }
                    // For a level 1 marker, the map jumps without animation to zoom 8.5, centred
                    // on the marker, and loads level 2.
                    if (Integer.valueOf(splitInfo[0]) == 1){
                        LatLng ll = marker.getPosition();
                        MapStatus mapStatus = new MapStatus.Builder()
                                .target(ll)
                                .zoom(clusterZoom + 0.5f)
                                .build();
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                        baiduMap.setMapStatus(mapStatusUpdate);
                        loadMarkers(2,false);
                    }else {
                        // jump to house detail
                        HouseDetailActivity.start(context,houseType, Integer.parseInt(splitInfo[1]));
                    }
                }
                return true;
            }
        });
    }

    // true when both zoom levels lie on the same side of clusterZoom
    private boolean isSameZoomSide(float last, float current){
        // A value equal to clusterZoom counts as the lower side, matching the > tests that choose
        // level 2; e.g. 8.0 and 6.0 give true, while 8.0 and 8.1 give false.
        if (last <= clusterZoom && current <= clusterZoom){
            return true;
        }else return last > clusterZoom && current > clusterZoom;
    }

    private void initTabs(){
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        String[] titles = {"","",""};
        for (int i = 0; i < titles.length; i++) {
            customTabEntities.add(new TabEntity(titles[i],0,0));
        }
        mCommonTabLayout.setTabData(customTabEntities);
        // Each selection closes the drawer, sets houseType and reloads categories, and that in
        // turn reloads the markers.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                switch (position){
                    case 0:
                        houseType = 2;
                        loadCategories();
                        break;
                    case 1:
                        houseType = 3;
                        loadCategories();
                        break;
                    case 2:
                        houseType = 1;
                        loadCategories();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Selects the tab for the type from the intent, the reverse of the mapping in onTabSelect;
        // a type outside 1 to 3 selects no tab here.
        switch (houseType){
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

    @OnClick({R.id.iv_back,R.id.iv_search,R.id.iv_filter,R.id.tv_clear,R.id.tv_check,R.id.iv_location})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                onTitleLeftClick();
                break;
            case R.id.iv_search:
                openActivity(SearchActivity.class);
                break;
            case R.id.iv_filter:
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            // Confirm and clear both close the drawer and fetch again at the level for the current
            // zoom, so the request uses whatever the adapter call left in cateItems.
            case R.id.tv_check:
                filterAdapter.confirmSelection();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                loadMarkers((baiduMap.getMapStatus().zoom > clusterZoom)? 2 : 1,false);
                break;
            case R.id.tv_clear:
                filterAdapter.resetSelection();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                loadMarkers((baiduMap.getMapStatus().zoom > clusterZoom)? 2 : 1,false);
                break;
            case R.id.iv_location:
                ToastUtil.showToast("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView is resumed and paused along with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches the location callback, which uses this activity's map, before the map view is
        // released and before super.onDestroy runs.
        LocationHelper.getInstance().setLocationListener(null);
        LocationHelper.getInstance().releaseMap(mMapView);
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        Log.e("yjmonMapLoaded", "" + mMapView.getMap().getMapStatus().zoom);
    }

    /**
     * Items of the level loaded last. At level 2 it holds the item lists of every group joined
     * together.
     */
    private List<MapInterface> mapItems = new ArrayList<>();

    private void loadMarkers(final int level, boolean fromTabOrBtn) {
        String cateIds = getSelectedCateIds();
        // Each type needs its default category in the selection. The leading comma makes the match
        // start at an entry: "15_2,5_7" becomes ",15_2,5_7", which contains ",5_", but "15_2"
        // alone would not match. On a miss a toast is shown and nothing is sent.
        if (houseType == 1 && !("," + cateIds).contains(",1_")){
            ToastUtil.showToast("");
            return;
        }
        if (houseType == 2 && !("," + cateIds).contains(",5_")){
            ToastUtil.showToast("");
            return;
        }
        if (houseType == 3 && !("," + cateIds).contains(",14_")){
            ToastUtil.showToast("");
            return;
        }
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type",houseType);
        params.put("param",cateIds);
        params.put("level",level);
        // The tag is this activity's hashCode, the same tag that is cancelled when the map stops
        // moving.
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<MapSearchEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<MapSearchEntity> responseBean) {
                dismissLoading();
                MapSearchEntity data = responseBean.data;
                // A null list leaves the existing markers on the map.
                if (data.getList() != null){
                    baiduMap.clear();
                    overlays.clear();
                    // For level 1, the map centres on the first item at overviewZoom and both
                    // statuses are set to it. When that animation finishes, the move compares on
                    // the same side and redraws mapItems for the new viewport instead of fetching
                    // again. Latitude and longitude are parsed with Double.valueOf, which throws
                    // on text that is not a number.
                    if (level == 1){
                        if (data.getList().size() > 0 && data.getList().get(0) != null){
                            LatLng ll = new LatLng(Double.valueOf(data.getList().get(0).getLat()),Double.valueOf(data.getList().get(0).getLng()));
                            MapStatus mapStatus = new MapStatus.Builder()
                                    .target(ll)
                                    .zoom(overviewZoom)
                                    .build();
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                            currentStatus = mapStatus;
                            lastStatus = mapStatus;
                            baiduMap.animateMapStatus(mapStatusUpdate);
                        }
                        baiduMap.clear();
                        overlays.clear();
                        mapItems.clear();
                        mapItems.addAll(data.getList());
                        addMarkers(data.getList(),1);
                    }else {
                        // A level 2 response is a list of groups, each with its own items.
                        // overlays is cleared for each group so that addOverlays receives only
                        // that group's markers and earlier groups are not added twice.
                        baiduMap.clear();
                        overlays.clear();
                        mapItems.clear();
                        for (int i = 0; i < data.getList().size(); i++) {
                            MapSearchEntity.ListBean listBean = data.getList().get(i);
                            if (listBean != null) {
                                overlays.clear();
                                mapItems.addAll(listBean.getItem());
                                addMarkers(listBean.getItem(),2);
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<MapSearchEntity>> response) {
                // On error only the loading indicator is dismissed; the existing markers stay.
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * Draws a marker bitmap from a layout holding the title and subtitle: level 2 uses
     * item_cluster_item, and any other level uses item_cluster_parent.
     */
    private BitmapDescriptor createMarkerIcon(MapInterface mapInterface,int level){
        if (level == 2){
            View inflate = LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_cluster_item, null,false);
            TextView tv_info = inflate.findViewById(R.id.tv_info);
            TextView tv_info_2 = inflate.findViewById(R.id.tv_info_2);
            tv_info.setText(mapInterface.getTitle());
            tv_info_2.setText(mapInterface.getSubtitle());
            return BitmapDescriptorFactory.fromView(inflate);
        }else {
            View inflate = LayoutInflater.from(App.getAppContext()).inflate(R.layout.item_cluster_parent, null,false);
            TextView tv_info = inflate.findViewById(R.id.tv_info);
            TextView tv_info_2 = inflate.findViewById(R.id.tv_info_2);
            tv_info.setText(mapInterface.getTitle());
            tv_info_2.setText(mapInterface.getSubtitle());
            return BitmapDescriptorFactory.fromView(inflate);
        }
    }

    /**
     * The extra info holds "level_id"; e.g. level 2 and id 37 give "2_37", which the click handler
     * splits on "_".
     */
    private OverlayOptions createMarkerOptions(MapInterface mapInterface, int level){
        LatLng latLng = new LatLng(Double.valueOf(mapInterface.getLat()), Double.valueOf(mapInterface.getLng()));
        Bundle bundle = new Bundle();
        bundle.putString(infoKey,level + "_" + mapInterface.getId());
        return new MarkerOptions()
                .position(latLng)
                .icon(createMarkerIcon(mapInterface,level))
                .extraInfo(bundle);
    }

    /**
     * Adds a marker only for items that are not null and lie inside the bounds visible at call
     * time. Markers are appended to overlays, so callers clear it first. Items outside the view
     * appear only after a later move redraws them from mapItems.
     */
    private void addMarkers(List<? extends MapInterface> items, int level){
        if (items.isEmpty() && level == 1){
            ToastUtil.showToast("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u623f\u6e90");
        }
        LatLngBounds bounds = baiduMap.getMapStatus().bound;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == null || !bounds.contains(new LatLng(Double.valueOf(items.get(i).getLat()),Double.valueOf(items.get(i).getLng())))){
                continue;
            }
            overlays.add(createMarkerOptions(items.get(i),level));
        }
        baiduMap.addOverlays(overlays);
    }

    /**
     * Replaces cateItems with the categories for the type and area. Every child of the type's
     * default parent (1, 5 or 14) is marked as both confirmed and temporarily checked. Each child
     * gets a "parent_child" key, e.g. parent 5 and child 7 give "5_7"; for type 1 with parent 3,
     * the child's name is used instead of its id. The keys and checks are set before loadMarkers
     * runs, so getSelectedCateIds can read them.
     */
    private void loadCategories(){
        HttpParams params = new HttpParams();
        params.put("type",houseType);
        params.put("area_id", App.areaId);
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<HouseCateEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<HouseCateEntity> bean) {
                HouseCateEntity data = bean.data;
                if (data.getItem() != null){
                    cateItems.clear();
                    cateItems.addAll(data.getItem());
                    for (HouseCateEntity.ItemBean itemBean:cateItems){
                        if (itemBean == null || itemBean.getSon() == null){
                            continue;
                        }
                        for (HouseCateEntity.ItemBean.SonBean sonBean:itemBean.getSon()){
                            if (sonBean == null){
                                continue;
                            }
                            if (houseType == 1 && itemBean.getCate_id() == 1){
                                sonBean.setConfirmChecked(true);
                                sonBean.setTempCheck(true);
                            }
                            if (houseType == 2 && itemBean.getCate_id() == 5){
                                sonBean.setConfirmChecked(true);
                                sonBean.setTempCheck(true);
                            }
                            if (houseType == 3 && itemBean.getCate_id() == 14){
                                sonBean.setConfirmChecked(true);
                                sonBean.setTempCheck(true);
                            }
                            if (houseType == 1 && itemBean.getCate_id() == 3){
                                sonBean.setP_cate_id(itemBean.getCate_id()+"_"+sonBean.getName());
                            }else {
                                sonBean.setP_cate_id(itemBean.getCate_id()+"_"+sonBean.getCate_id());
                            }
                        }
                    }
                    filterAdapter.notifyDataSetChanged();
                    loadMarkers(1,true);
                }
            }
        });
    }

    /**
     * Joins the keys of confirmed children, in list order, with commas and no trailing comma; e.g.
     * "5_7" and "5_9" give "5_7,5_9".
     */
    private String getSelectedCateIds(){
        ArrayList<String> temps = new ArrayList<>();
        for (int i = 0; i < cateItems.size(); i++) {
            if (cateItems.get(i) == null || cateItems.get(i).getSon() == null){
                continue;
            }
            for (int j = 0; j < cateItems.get(i).getSon().size(); j++) {
                if (cateItems.get(i).getSon() != null
                        && !cateItems.get(i).getSon().isEmpty()
                        && cateItems.get(i).getSon().get(j) != null
                        && cateItems.get(i).getSon().get(j).isConfirmChecked()){
                    temps.add(cateItems.get(i).getSon().get(j).getP_cate_id());
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < temps.size(); i++) {
            builder.append(temps.get(i));
            if (i != temps.size() - 1){
                builder.append(",");
            }
        }
        return builder.toString();
    }
}
