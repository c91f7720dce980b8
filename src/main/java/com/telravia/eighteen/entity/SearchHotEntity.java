/*
 * Holds the hot search words as a list of single-field entries, each one a hot_word string.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String hot_word;

        public String getHot_word() {
            return hot_word;
        }
    }
}
