/*
 * Shows one location. start packs the latitude, longitude, title and address as string extras.
 * initData writes the title and address into the header and text views, parses the coordinates,
 * and adds one marker drawn from an inflated view, centred at zoom 16. The map view's lifecycle
 * follows the activity's own callbacks.
 */
package com.telravia.eighteen.ui.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.caltezo.base.BaseActivity;
import com.caltezo.region.ActivityNavigator;
import com.telravia.eighteen.R;

import java.util.Collections;

/**
 * Shows one place (a house's address) on the map, with its title and address.
 */
public class MapActivity extends BaseActivity {
    private static final String EXTRA_LAT = "lat";
    private static final String EXTRA_LNG = "lng";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ADDRESS = "address";

    private MapView mMapView;

    public static void start(Context context, String lat, String lng, String title, String address) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(EXTRA_LAT, lat);
        intent.putExtra(EXTRA_LNG, lng);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ADDRESS, address);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String address = getIntent().getStringExtra(EXTRA_ADDRESS);
        setTitleText(title);
        ((TextView) findViewById(R.id.tv_map_title)).setText(title);
        ((TextView) findViewById(R.id.tv_map_address)).setText(address);
        // Assigned before the coordinates are parsed, so the early return below still leaves the
        // view set for the lifecycle forwards.
        mMapView = findViewById(R.id.map);
        LatLng point;
        try {
            point = new LatLng(Double.parseDouble(getIntent().getStringExtra(EXTRA_LAT)),
                    Double.parseDouble(getIntent().getStringExtra(EXTRA_LNG)));
        } catch (NumberFormatException | NullPointerException e) {
            // A missing extra makes parseDouble throw NullPointerException, and bad text makes it
            // throw NumberFormatException. Either way the texts stay shown, but no marker is added
            // and the map keeps its default position.
            return;
        }
        View icon = LayoutInflater.from(this).inflate(R.layout.item_cluster_item, null, false);
        ((TextView) icon.findViewById(R.id.tv_info)).setText(title);
        ((TextView) icon.findViewById(R.id.tv_info_2)).setText(address);
        // fromView renders the inflated layout into the marker bitmap, so the pin itself shows the
        // same title and address.
        OverlayOptions marker = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromView(icon));
        mMapView.getMap().addOverlays(Collections.singletonList(marker));
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
