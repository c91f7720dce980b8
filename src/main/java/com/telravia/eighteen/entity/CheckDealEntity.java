/*
 * Holds a list of deal records, each an integer sale_id plus text fields, with getters only.
 * Prices and the contract time are kept as strings, so any parsing or formatting is left to the
 * caller.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 成交记录
 */
public class CheckDealEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One record. Every getter returns its field unchanged, and a field that was never set stays
     * null (or 0 for sale_id).
     */
    public static class ItemBean {

        private int sale_id;
        private String title;
        private String houseearm;
        private String toward;
        private String floor_type;
        private String floor1;
        private String contract_time;
        private String deal_price;
        private String price;

        public int getSale_id() {
            return sale_id;
        }

        public String getTitle() {
            return title;
        }

        public String getHouseearm() {
            return houseearm;
        }

        public String getToward() {
            return toward;
        }

        public String getFloor_type() {
            return floor_type;
        }

        public String getFloor1() {
            return floor1;
        }

        public String getContract_time() {
            return contract_time;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getPrice() {
            return price;
        }
    }
}
