/*
 * Holds one listing's worth of published fields as a mutable bean whose getters and setters do no
 * checking or conversion. Numeric fields default to 0, and String and List fields to null, until
 * set. Many int fields have a String partner with a _str suffix. The class keeps no link between
 * the two, so a caller that changes one must change the other itself. Several values come as min
 * and max text pairs, and prices and areas stay as strings throughout.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * Description: 发布最后一次信息
 */

public class FailurePublishInfoEntity {

    /**
     * house_id, village_id, catid and the later sale_id, rent_id and kfs_id are plain ints. An
     * unset id reads as 0, so a presence test that compares with 0 cannot tell an unset id from a
     * stored zero.
     */
    private int house_id;
    private String title;
    private int village_id;
    private int catid;
    private int room;
    private int hall;
    private int toilet;
    /**
     * floor, floor1 and floor2 are three independent ints. No setter relates them, so any ordering
     * between floor1 and floor2 is left to the caller.
     */
    private int floor;
    /**
     * toward, houseyear, floor_type and zhuangxiu are int codes, each with a matching _str field
     * further down.
     */
    private int toward;
    private int houseyear;
    private int floor1;
    private int floor2;
    private int floor_type;
    private int zhuangxiu;
    /**
     * Kept as text, so no parsing, rounding or arithmetic happens here, and whatever format is set
     * comes back unchanged.
     */
    private String price;
    private String houseearm;
    /**
     * rent_time is an int with rent_time_str as its text partner, and nothing here limits its
     * range.
     */
    private int rent_time;
    private String contact;
    private String mobile;
    private String introduce;
    /**
     * room_num is separate from room, and the class sets neither from the other.
     */
    private int room_num;
    /**
     * Each _str field stands beside the int with the same stem, such as catid_str beside catid.
     * Setting the int leaves the text untouched, and the reverse is also true.
     */
    private String catid_str;
    private String room_str;
    private String hall_str;
    private String toilet_str;
    private String rent_time_str;
    private String zhuangxiu_str;
    private String floor_type_str;
    private String houseyear_str;
    private String toward_str;
    /**
     * village_str pairs with village_id rather than with a field named village.
     */
    private String village_str;
    /**
     * Holds strings in list order; the getter returns the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<String> thumb;


    /**
     * Written through setHouse_property near the top of the class and read through
     * getHouse_property at its end; both pass the same list reference.
     */
    private List<String> house_property;

    private int sale_id;


    private int rent_id;


    /**
     * property_company is an int code with property_company_str as its text partner, and kfs_id
     * pairs with kfs_str in the same way.
     */
    private int kfs_id;
    private int property_company;
    /**
     * Stored as a long, so values past the int range fit; the class gives it no unit or time zone.
     */
    private long hand_in_time;

    /**
     * Min and max are separate strings, with no check that min is not above max or that either
     * parses as a number.
     */
    private String houseearm_min;
    private String houseearm_max;

    private String price_min;
    private String price_max;
    /**
     * total_price is independent of price, price_min and price_max; none of them is derived from
     * the others here.
     */
    private String total_price;
    /**
     * plan_num is an int, while height and car_num below are strings, so numeric checks on those
     * two need parsing first.
     */
    private int plan_num;
    private String height;
    private String car_num;
    private String property_company_str;
    private String kfs_str;

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setHouse_property(List<String> house_property) {
        this.house_property = house_property;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPrice_min() {
        return price_min;
    }

    public void setPrice_min(String price_min) {
        this.price_min = price_min;
    }

    public String getPrice_max() {
        return price_max;
    }

    public void setPrice_max(String price_max) {
        this.price_max = price_max;
    }

    public int getProperty_company() {
        return property_company;
    }

    public void setProperty_company(int property_company) {
        this.property_company = property_company;
    }

    public int getKfs_id() {
        return kfs_id;
    }

    public void setKfs_id(int kfs_id) {
        this.kfs_id = kfs_id;
    }

    public long getHand_in_time() {
        return hand_in_time;
    }

    public void setHand_in_time(long hand_in_time) {
        this.hand_in_time = hand_in_time;
    }

    public String getHouseearm_min() {
        return houseearm_min;
    }

    public void setHouseearm_min(String houseearm_min) {
        this.houseearm_min = houseearm_min;
    }

    public String getHouseearm_max() {
        return houseearm_max;
    }

    public void setHouseearm_max(String houseearm_max) {
        this.houseearm_max = houseearm_max;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getKfs_str() {
        return kfs_str;
    }

    public void setKfs_str(String kfs_str) {
        this.kfs_str = kfs_str;
    }

    public String getProperty_company_str() {
        return property_company_str;
    }

    public void setProperty_company_str(String property_company_str) {
        this.property_company_str = property_company_str;
    }

    public int getRent_id() {
        return rent_id;
    }

    public void setRent_id(int rent_id) {
        this.rent_id = rent_id;
    }

    public int getSale_id() {
        return sale_id;
    }

    public void setSale_id(int sale_id) {
        this.sale_id = sale_id;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public int getHouseyear() {
        return houseyear;
    }

    public void setHouseyear(int houseyear) {
        this.houseyear = houseyear;
    }

    public int getFloor1() {
        return floor1;
    }

    public void setFloor1(int floor1) {
        this.floor1 = floor1;
    }

    public int getFloor2() {
        return floor2;
    }

    public void setFloor2(int floor2) {
        this.floor2 = floor2;
    }

    public int getFloor_type() {
        return floor_type;
    }

    public void setFloor_type(int floor_type) {
        this.floor_type = floor_type;
    }

    public int getZhuangxiu() {
        return zhuangxiu;
    }

    public void setZhuangxiu(int zhuangxiu) {
        this.zhuangxiu = zhuangxiu;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseearm() {
        return houseearm;
    }

    public void setHouseearm(String houseearm) {
        this.houseearm = houseearm;
    }

    public int getRent_time() {
        return rent_time;
    }

    public void setRent_time(int rent_time) {
        this.rent_time = rent_time;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public String getCatid_str() {
        return catid_str;
    }

    public void setCatid_str(String catid_str) {
        this.catid_str = catid_str;
    }

    public String getRoom_str() {
        return room_str;
    }

    public void setRoom_str(String room_str) {
        this.room_str = room_str;
    }

    public String getHall_str() {
        return hall_str;
    }

    public void setHall_str(String hall_str) {
        this.hall_str = hall_str;
    }

    public String getToilet_str() {
        return toilet_str;
    }

    public void setToilet_str(String toilet_str) {
        this.toilet_str = toilet_str;
    }

    public String getRent_time_str() {
        return rent_time_str;
    }

    public void setRent_time_str(String rent_time_str) {
        this.rent_time_str = rent_time_str;
    }

    public String getZhuangxiu_str() {
        return zhuangxiu_str;
    }

    public void setZhuangxiu_str(String zhuangxiu_str) {
        this.zhuangxiu_str = zhuangxiu_str;
    }

    public String getFloor_type_str() {
        return floor_type_str;
    }

    public void setFloor_type_str(String floor_type_str) {
        this.floor_type_str = floor_type_str;
    }

    public String getHouseyear_str() {
        return houseyear_str;
    }

    public void setHouseyear_str(String houseyear_str) {
        this.houseyear_str = houseyear_str;
    }

    public String getToward_str() {
        return toward_str;
    }

    public void setToward_str(String toward_str) {
        this.toward_str = toward_str;
    }

    public String getVillage_str() {
        return village_str;
    }

    public void setVillage_str(String village_str) {
        this.village_str = village_str;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    /**
     * Returns the stored list reference, possibly null, with no defensive copy.
     */
    public List<String> getHouse_property() {
        return house_property;
    }
}
