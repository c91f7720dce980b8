// Stands in for Baidu Map SDK's BaiduMap (the map controller): keeps the status, markers, location data
// and listeners the app gives it, projects points onto its MapView, and tells the status listener of
// each change (setMapStatus at once, animateMapStatus once the "animation" ends on the main thread).
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** The SDK's reason code for a change made by the app. */
    private static final int REASON_DEVELOPER_CHANGE = 3;
    private static final double EARTH_RADIUS = 6378137;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    // The SDK opens on Beijing at zoom 12 until the app moves the map.
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    MyLocationData getShownLocation() {
        return myLocationEnabled ? locationData : null;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void onLoaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            // Every option is cast to MarkerOptions, so any other kind of overlay throws
            // ClassCastException here, unlike the SDK, which also takes lines, polygons and other
            // overlays.
            markers.add(new Marker((MarkerOptions) option));
        }
        view.invalidate();
    }

    /** Stand-in only: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: a tap on the marker, delivered to the marker click listener. */
    public boolean clickMarker(Marker marker) {
        return markerListener != null && markerListener.onMarkerClick(marker);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new LatLngBounds(fromScreen(width(), 0), fromScreen(0, height())));
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update).run();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new centre and zoom take effect at once and only the listener calls wait for the
        // main thread, unlike the SDK, which moves the map gradually over an animation.
        handler.post(apply(update));
    }

    private Runnable apply(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3f, Math.min(21f, update.zoom));
        }
        view.invalidate();
        final MapStatus status = getMapStatus();
        return new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(status);
                    statusListener.onMapStatusChangeStart(status, REASON_DEVELOPER_CHANGE);
                    statusListener.onMapStatusChange(status);
                    statusListener.onMapStatusChangeFinish(status);
                }
            }
        };
    }

    // Projection: spherical Mercator, 2^(18 - zoom) metres per dp, the status target at the view's centre.
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - zoom) / view.getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    PointF toScreen(LatLng point) {
        double mpp = metresPerPixel();
        double dx = EARTH_RADIUS * Math.toRadians(point.longitude - target.longitude) / mpp;
        double dy = (mercatorY(point.latitude) - mercatorY(target.latitude)) / mpp;
        return new PointF((float) (width() / 2.0 + dx), (float) (height() / 2.0 - dy));
    }

    private LatLng fromScreen(float x, float y) {
        double mpp = metresPerPixel();
        double longitude = target.longitude + Math.toDegrees((x - width() / 2.0) * mpp / EARTH_RADIUS);
        double my = mercatorY(target.latitude) + (height() / 2.0 - y) * mpp;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(my / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
