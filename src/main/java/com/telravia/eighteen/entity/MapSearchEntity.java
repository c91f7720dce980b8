/*
 * Holds a map search result as a list of ListBean. ListBean extends ItemBean, so each top entry
 * has its own id, coordinates, title and subtitle through MapInterface, plus a list of child
 * ItemBean entries.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * Map search result: areas (level 1) or areas with their estates (level 2).
 */
public class MapSearchEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ItemBean implements MapInterface {
        private String id;
        /**
         * Coordinates are kept as strings; whoever plots them must parse them to numbers.
         */
        private String lat;
        private String lng;
        private String title;
        private String subtitle;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getLat() {
            return lat;
        }

        @Override
        public String getLng() {
            return lng;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getSubtitle() {
            return subtitle;
        }
    }

    public static class ListBean extends ItemBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }
    }
}
