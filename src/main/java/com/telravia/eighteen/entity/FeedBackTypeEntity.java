/*
 * Holds a list of feedback types, each with an id, a title and an explanation text.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 反馈类型
 */
public class FeedBackTypeEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int type_id;
        private String title;
        private String explain;
        /**
         * check is the only field with a setter, so it can be changed after loading, for example
         * to mark the selected type. It starts false.
         */
        private boolean check;

        public int getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }

        public String getExplain() {
            return explain;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
