/*
 * Feeds fixes from Android's LocationManager to one replaceable callback, wrapped as BDLocation.
 * setLocationListener stops any running updates, stores the callback and, if it is non-null,
 * registers the shared listener with each enabled non-passive provider. A posted task then reports
 * either unavailability or the newest cached fix. Later fixes flow through deliver while manager
 * is set.
 */
package com.telravia.eighteen.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.caltezo.base.BaseApp;

/**
 * The device's location for the map screens. Setting a listener starts updates from the enabled
 * providers (the last known fix first, if any); every callback runs on the UI thread.
 */
public class LocationHelper {
    private static LocationHelper instance;

    private LocationCallback callback;
    private LocationManager manager;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public interface LocationCallback {
        void onLocationReceived(BDLocation location);

        void onLocationUnavailable();
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /** Replaces the listener; a non-null one starts location updates, null stops them. */
    public void setLocationListener(LocationCallback callback) {
        // Stopping first unregisters the listener from the previous run before the new callback is
        // stored.
        stopLocation();
        this.callback = callback;
        if (callback != null) {
            startLocation();
        }
    }

    private void startLocation() {
        LocationManager lm = (LocationManager) BaseApp.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            for (String provider : lm.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                // Zero time and zero distance ask for every update, and passing the main looper
                // makes onLocationChanged run on the UI thread.
                lm.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                // Set only after a request succeeds, so a non-null manager means at least one
                // provider is registered.
                manager = lm;
                Location known = lm.getLastKnownLocation(provider);
                // Keeps the newest cached fix across providers; e.g. a fix with time 200 wins over
                // one with time 100.
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the request throws. Stopping removes any provider
            // already registered and clears manager, so the task below reports unavailable.
            stopLocation();
        }
        final Location first = last;
        final LocationCallback started = callback;
        final boolean available = manager != null;
        // Posting keeps the first report out of setLocationListener's own call stack. The
        // unavailable report is skipped if another callback was set in the meantime.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!available && callback == started) {
                    started.onLocationUnavailable();
                } else if (first != null) {
                    deliver(first);
                }
            }
        });
    }

    private void deliver(Location location) {
        // Drops fixes once updates are stopped or no callback is set.
        if (manager != null && callback != null) {
            callback.onLocationReceived(new BDLocation(location));
        }
    }

    public void stopLocation() {
        if (manager != null) {
            manager.removeUpdates(listener);
            manager = null;
        }
    }

    /** Stops location, lets go of the listener and destroys the map view (null: no map). */
    public void releaseMap(MapView mapView) {
        setLocationListener(null);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
