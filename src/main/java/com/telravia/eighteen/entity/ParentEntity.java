/*
 * Holds a map point, with a title, an id and string coordinates, plus a list of child SonEntity
 * values. It serves that point as a ClusterItem, whose position is parsed from those strings.
 */
package com.telravia.eighteen.entity;

import com.baidu.mapapi.model.LatLng;
import com.telravia.eighteen.utils.clusterutil.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A place on the cluster map (district, street or estate) with its child places.
 */
public class ParentEntity implements ClusterItem {
    private String title;
    private String id;
    private String lat;
    private String lng;
    private ArrayList<SonEntity> sonList = new ArrayList<>();

    public ParentEntity(String title, String id, String lat, String lng) {
        this.title = title;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public String getTitle() {
        return title;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /** Adds the children. */
    public void addSons(SonEntity... sons) {
        // Appends in argument order and keeps duplicates; getSonList returns this same list
        // object, so it shows these additions.
        Collections.addAll(sonList, sons);
    }

    public ArrayList<SonEntity> getSonList() {
        return sonList;
    }

    @Override
    public LatLng getPosition() {
        // Parses on every call; a null coordinate throws NullPointerException and non-numeric text
        // throws NumberFormatException.
        return new LatLng(Double.valueOf(lat), Double.valueOf(lng));
    }
}
