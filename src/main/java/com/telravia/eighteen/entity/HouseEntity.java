/*
 * Models one page of house results: total and page numbers plus a list of ItemBean rows. Each
 * ItemBean carries text and int listing fields and implements MultiItemEntity, so a
 * BaseRecyclerViewAdapterHelper multi-type adapter asks each row for its layout through
 * getItemType. That method returns viewType, which a caller sets with setViewType before the row
 * is bound. The type field is separate and plays no part in that choice.
 */
package com.telravia.eighteen.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HouseEntity {
    /**
     * Three distinct codes, 1 to 3. Nothing in this class limits type or viewType to these values,
     * so passing one of them to setViewType is up to the caller.
     */
    public static final int NEW = 1;
    public static final int SECOND = 2;
    public static final int RENT = 3;

    /**
     * total and page are stored as received; the class does not check page against total or derive
     * one from the other.
     */
    private int total;
    private int page;
    /**
     * The list is null until set, and the getter hands back the same list, so edits made through
     * it change this object's rows.
     */
    private List<ItemBean> item;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * Mutable row bean whose fields are plain data with matching accessors and no validation.
     */
    public static class ItemBean implements MultiItemEntity {
        //户型
        private int type;
        private int plan_num;
        private int house_id;
        /**
         * total_price_range and houseearm_interval are single strings, unlike the separate min and
         * max fields in FailurePublishInfoEntity, so any split into bounds happens outside this
         * class.
         */
        private String total_price_range;
        private String houseearm_interval;
        private int sale_num;
        private String kfs;
        private int rent_id;
        private String title;
        private String price;
        private String thumb;
        /**
         * catid and room are strings here, while ids such as house_id, sale_id and rent_id are
         * ints.
         */
        private String catid;
        private String room;
        private String houseearm;
        private String lease_term;
        private String village_name;
        private int sale_id;
        private String total_price;

        /**
         * Has a setter but no getter of its own; getItemType is its only reader, and the value is
         * 0 until setViewType runs.
         */
        private int viewType;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlan_num() {
            return plan_num;
        }

        public void setPlan_num(int plan_num) {
            this.plan_num = plan_num;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getTotal_price_range() {
            return total_price_range;
        }

        public void setTotal_price_range(String total_price_range) {
            this.total_price_range = total_price_range;
        }

        public String getHouseearm_interval() {
            return houseearm_interval;
        }

        public void setHouseearm_interval(String houseearm_interval) {
            this.houseearm_interval = houseearm_interval;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public String getKfs() {
            return kfs;
        }

        public void setKfs(String kfs) {
            this.kfs = kfs;
        }

        public int getRent_id() {
            return rent_id;
        }

        public void setRent_id(int rent_id) {
            this.rent_id = rent_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getHouseearm() {
            return houseearm;
        }

        public void setHouseearm(String houseearm) {
            this.houseearm = houseearm;
        }

        public String getLease_term() {
            return lease_term;
        }

        public void setLease_term(String lease_term) {
            this.lease_term = lease_term;
        }

        public String getVillage_name() {
            return village_name;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public int getSale_id() {
            return sale_id;
        }

        public void setSale_id(int sale_id) {
            this.sale_id = sale_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }


        /**
         * Returns viewType, not type, so changing type alone leaves the row's layout choice as it
         * was.
         */
        @Override
        public int getItemType() {
            return viewType;
        }
    }
}
