/*
 * Holds the user's published entries as a list of ItemBean. Each entry carries rent_id, sale_id
 * and house_id side by side, a numeric status alongside a ready-made status_str, and prices and
 * sizes as strings, so any arithmetic or formatting falls to the caller. No field has a setter.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 我的发布
 */
public class MyPublishEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int status;
        /**
         * All three ids are separate int fields; an id that is never assigned reads as 0.
         */
        private int rent_id;
        private int sale_id;
        private int house_id;
        private String create_time;
        private String title;
        private String thumb;
        private String village_name;
        private String houseearm;
        private String catid;
        /**
         * price, rent_time and total_price are strings, passed through as given rather than
         * parsed.
         */
        private String price;
        private String rent_time;
        private String total_price;
        private String kfs;
        private String status_str;
        private String note;
        private String room;
        /**
         * Unlike the other figures, plan_num is an int, so a missing value reads as 0 rather than
         * null.
         */
        private int plan_num;

        public int getStatus() {
            return status;
        }

        public int getRent_id() {
            return rent_id;
        }

        public int getSale_id() {
            return sale_id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVillage_name() {
            return village_name;
        }

        public String getHouseearm() {
            return houseearm;
        }

        public String getCatid() {
            return catid;
        }

        public String getPrice() {
            return price;
        }

        public String getRent_time() {
            return rent_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getKfs() {
            return kfs;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getNote() {
            return note;
        }

        public String getRoom() {
            return room;
        }

        public int getPlan_num() {
            return plan_num;
        }
    }
}
