/*
 * Holds the detail of one resale or rental house and supplies ShareBaseClass with what sharing
 * needs: the link, type, id, image, title and introduction. sale_id decides the kind: non-zero
 * means resale, and zero means rental with rent_id as the id. The other getters expose display
 * fields and a nested BrokerBean; no field has a setter.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 二手房/租房详情可分享的实体类：sale_id 有值为二手房（类型 2），否则为租房（类型 3，rent_id）
 */
public class SecondRentDetailEntity extends ShareBaseClass {

    private int sale_id;
    private int rent_id;
    private String title;
    private String introduce;
    private String share_url;
    private List<String> thumb;
    private String total_price;
    private String village_name;
    private String houseearm;
    private String price;
    private String num;
    private String status_str;
    private String catid;
    private String address;
    private String lat;
    private String lng;
    private int hits;
    private String toward;
    private String zhuangxiu;
    private String update_time;
    private String houseyear;
    private String room_num;
    private int is_focus;//0没关注1关注
    /**
     * Stays null unless populated, so callers check it before reading any contact fields.
     */
    private BrokerBean broker;

    @Override
    public String getShare_url() {
        return share_url;
    }

    @Override
    public int getHouseType() {
        // Example: sale_id 0 with rent_id 57 gives HouseEntity.RENT, and any non-zero sale_id
        // gives SECOND whatever rent_id holds.
        return sale_id != 0 ? HouseEntity.SECOND : HouseEntity.RENT;
    }

    @Override
    public String getHouseId() {
        // Concatenating with an empty string turns the int into text: sale_id 0 with rent_id 57
        // gives "57", and both 0 gives "0".
        return "" + (sale_id != 0 ? sale_id : rent_id);
    }

    @Override
    public String getImage_url() {
        // Uses the first thumb as the share image and falls back to an empty string for a null or
        // empty list.
        if (thumb != null && !thumb.isEmpty()) {
            return thumb.get(0);
        }
        return "";
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getVillage_name() {
        return village_name;
    }

    public String getHouseearm() {
        return houseearm;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getStatus_str() {
        return status_str;
    }

    public String getCatid() {
        return catid;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public int getHits() {
        return hits;
    }

    public String getToward() {
        return toward;
    }

    public String getZhuangxiu() {
        return zhuangxiu;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getHouseyear() {
        return houseyear;
    }

    public String getRoom_num() {
        return room_num;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public BrokerBean getBroker() {
        return broker;
    }

    /**
     * Holds the broker's uid, mobile, username, avatar and identity, all read-only.
     */
    public static class BrokerBean {

        private int uid;
        private String mobile;
        private String username;
        private String avatar;
        private String identity;

        public int getUid() {
            return uid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
