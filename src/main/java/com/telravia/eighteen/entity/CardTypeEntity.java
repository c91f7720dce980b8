/*
 * Wraps a list of entries, each a name with an integer id. Only getters are defined, and getItem
 * returns the held list itself.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 证件类型
 */
public class CardTypeEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String certificates_name;
        private int certificates_id;

        public String getCertificates_name() {
            return certificates_name;
        }

        public int getCertificates_id() {
            return certificates_id;
        }
    }
}
