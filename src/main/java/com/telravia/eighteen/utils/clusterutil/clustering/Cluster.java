/*
 * Holds a group of map items and computes their marker position as the plain mean of their
 * latitudes and longitudes.
 */
package com.telravia.eighteen.utils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Items drawn as one marker, placed at their mean position.
 */
public class Cluster<T extends ClusterItem> {
    private final List<T> items;

    Cluster(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public LatLng getPosition() {
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        // E.g. (30,120) and (32,122) give (31,121); the list must be non-empty, or the division
        // yields NaN.
        return new LatLng(latitude / items.size(), longitude / items.size());
    }
}
