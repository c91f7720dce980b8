/*
 * Holds one list of news entries, each with an int info_id, a title, a copyform and a thumb list
 * of strings; there are no setters, so entries are read-only to callers.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 资讯列表
 */
public class IndexNewsEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int info_id;
        private String title;
        private String copyform;
        private List<String> thumb;

        public int getInfo_id() {
            return info_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCopyform() {
            return copyform;
        }

        public List<String> getThumb() {
            return thumb;
        }
    }
}
