/*
 * Holds past searches as a list of entries, each with keyword, category and category_str strings;
 * category and category_str are separate fields, and both are read-only.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String keyword;
        private String category;
        private String category_str;

        public String getKeyword() {
            return keyword;
        }

        public String getCategory() {
            return category;
        }

        public String getCategory_str() {
            return category_str;
        }
    }
}
