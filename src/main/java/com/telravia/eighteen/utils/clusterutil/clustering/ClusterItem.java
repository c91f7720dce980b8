package com.telravia.eighteen.utils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

/**
 * Something a {@link ClusterManager} places on the map.
 */
public interface ClusterItem {
    LatLng getPosition();
}
