/*
 * Requires five String getters: id, lat, lng, title and subtitle.
 */
package com.telravia.eighteen.entity;

public interface MapInterface {
    String getId();

    String getLat();

    String getLng();

    String getTitle();

    String getSubtitle();
}
