/*
 * Groups map items for a Baidu map and draws one marker per group. Callers add items and then call
 * cluster(). Registered as the map's status and marker listener, the manager regroups when a map
 * change finishes at a new zoom and routes marker taps to the group or single item. items is the
 * full data set; clusters holds the groups behind the markers now shown, in the order of the
 * indices stored on those markers.
 */
package com.telravia.eighteen.utils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Groups items that lie within {@link #MAX_DISTANCE_DP} of each other on screen at the map's zoom
 * into one marker, and groups again when a map change ends at another zoom. Set it as the map's
 * status and marker listener. {@link #clusterIcon} and {@link #itemIcon} are the renderer hooks.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    public static final int MAX_DISTANCE_DP = 100;
    private static final String CLUSTER_KEY = "cluster";
    private static final double EARTH_RADIUS = 6378137;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final List<Cluster<T>> clusters = new ArrayList<>();
    /**
     * NaN never equals a zoom, so the first finished map change clusters even if cluster() was
     * never called.
     */
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster, float zoom);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item, float zoom);
    }

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        // Only stores the items; nothing is drawn until cluster() runs.
        items.addAll(newItems);
    }

    /** Groups the items at the map's current zoom and draws one marker per group. */
    public void cluster() {
        clusteredZoom = map.getMapStatus().zoom;
        // Scale from Mercator metres to dp at this zoom: zoom 18 gives 1 and zoom 16 gives 0.25,
        // so the 100 dp threshold spans 100 m and 400 m respectively.
        double dpPerMetre = 1 / Math.pow(2, 18 - clusteredZoom);
        clusters.clear();
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            // Greedy grouping: the first remaining item seeds a group and takes every remaining
            // item within the threshold of the seed itself, not of the group's centre, so the
            // result depends on item order.
            T first = left.remove(0);
            List<T> members = new ArrayList<>();
            members.add(first);
            for (Iterator<T> it = left.iterator(); it.hasNext(); ) {
                T other = it.next();
                if (distanceMetres(first.getPosition(), other.getPosition()) * dpPerMetre <= MAX_DISTANCE_DP) {
                    members.add(other);
                    it.remove();
                }
            }
            clusters.add(new Cluster<>(members));
        }
        // BaiduMap.clear removes all overlays, so old markers disappear and the indices below
        // match the rebuilt clusters list.
        map.clear();
        List<OverlayOptions> options = new ArrayList<>();
        for (int i = 0; i < clusters.size(); i++) {
            Cluster<T> cluster = clusters.get(i);
            Bundle extra = new Bundle();
            // The group's index lets onMarkerClick find it again from the tapped marker.
            extra.putInt(CLUSTER_KEY, i);
            options.add(new MarkerOptions().position(cluster.getPosition()).extraInfo(extra)
                    .icon(cluster.getItems().size() > 1 ? clusterIcon(cluster) : itemIcon(cluster.getItems().get(0))));
        }
        map.addOverlays(options);
    }

    /** Centres the map on the items, keeping the zoom. */
    public void recenter() {
        if (!items.isEmpty()) {
            // Uses Cluster only for its mean position over all items.
            Cluster<T> all = new Cluster<>(items);
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(all.getPosition(), map.getMapStatus().zoom));
        }
    }

    // Distance in Mercator metres, the map's projection.
    private static double distanceMetres(LatLng a, LatLng b) {
        // The longitude difference in radians times the Earth radius gives metres along the
        // equator; one degree is about 111,319 m.
        double dx = EARTH_RADIUS * Math.toRadians(a.longitude - b.longitude);
        double dy = mercatorY(a.latitude) - mercatorY(b.latitude);
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static double mercatorY(double latitude) {
        // Mercator y = R·ln(tan(π/4 + φ/2)). It is 0 at the equator and grows toward the poles,
        // stretching distances as the map does.
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** Renderer hook: the marker of a group, a round badge with the item count. */
    protected BitmapDescriptor clusterIcon(Cluster<T> cluster) {
        TextView badge = new TextView(context);
        badge.setText(String.valueOf(cluster.getItems().size()));
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setBackground(dot(0xFF1E6FD9, 40));
        return BitmapDescriptorFactory.fromView(badge);
    }

    /** Renderer hook: the marker of a single item, a red dot. */
    protected BitmapDescriptor itemIcon(T item) {
        View pin = new View(context);
        pin.setBackground(dot(0xFFE53935, 18));
        return BitmapDescriptorFactory.fromView(pin);
    }

    private GradientDrawable dot(int color, int sizeDp) {
        // Converts dp to pixels; at density 3, 40 dp becomes 120 px with a 12 px white ring.
        int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        shape.setStroke(size / 10, Color.WHITE);
        shape.setSize(size, size);
        return shape;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extra = marker.getExtraInfo();
        // Markers this manager didn't add carry no index; returning false leaves them to the map's
        // default handling.
        if (extra == null || !extra.containsKey(CLUSTER_KEY)) {
            return false;
        }
        Cluster<T> cluster = clusters.get(extra.getInt(CLUSTER_KEY));
        float zoom = map.getMapStatus().zoom;
        if (cluster.getItems().size() > 1) {
            // Without a listener the tap is reported as unhandled, so the map's default behaviour
            // runs.
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster, zoom);
        }
        return clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(cluster.getItems().get(0), zoom);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Pans keep the zoom and skip regrouping; only a zoom change rebuilds the markers.
        if (status.zoom != clusteredZoom) {
            cluster();
        }
    }
}
