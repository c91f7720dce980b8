/*
 * Groups city records as a list of lists of ItemBean. Each ItemBean carries an int id, a name,
 * text coordinates, an is_hot int and an initials string, all with plain accessors that do no
 * checking.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * Description: 城市
 */

public class CityEntity {

    /**
     * The lists are nested, so a caller walks two levels, and either level may be null or empty
     * because nothing here fills them.
     */
    private List<List<ItemBean>> item;

    public List<List<ItemBean>> getItem() {
        return item;
    }

    public void setItem(List<List<ItemBean>> item) {
        this.item = item;
    }

    public static class ItemBean {

        private int area_id;
        private String area;
        private String lng;
        private String lat;
        private int is_hot;
        private String initials;

        /**
         * Reads area_id. The accessor and field names differ, so bean-style code sees a property
         * named cityid while field-based code sees area_id.
         */
        public int getCityid() {
            return area_id;
        }

        public void setCityid(int cityid) {
            this.area_id = cityid;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * Reads the area field, exposed under the name city.
         */
        public String getCity() {
            return area;
        }

        public void setCity(String city) {
            this.area = city;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public String getInitials() {
            return initials;
        }

        public void setInitials(String initials) {
            this.initials = initials;
        }
    }
}
