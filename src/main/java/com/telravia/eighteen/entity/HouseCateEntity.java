/*
 * Holds the house filter categories as a two-level tree: a top list of ItemBean, each with a list
 * of SonBean children. Both levels carry a cate_id and a name, and cate_id has no setter at either
 * level; only SonBean can be changed, through its name, p_cate_id and the two check flags.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 房源筛选分类：item 为大类，son 为其子项；p_cate_id 与两个勾选状态只在本地使用
 */
public class HouseCateEntity {

    /**
     * There is no initializer or setter, so this stays null unless the object is filled from
     * outside.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int cate_id;
        private String name;
        private List<SonBean> son;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public static class SonBean {

            private int cate_id;
            private String name;
            private String p_cate_id;
            /**
             * tempCheck and confirmChecked are independent: each starts false and changes only
             * through its own setter, so one can be set without touching the other.
             */
            private boolean tempCheck;
            private boolean confirmChecked;

            public int getCate_id() {
                return cate_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getP_cate_id() {
                return p_cate_id;
            }

            public void setP_cate_id(String p_cate_id) {
                this.p_cate_id = p_cate_id;
            }

            public boolean isTempCheck() {
                return tempCheck;
            }

            public void setTempCheck(boolean tempCheck) {
                this.tempCheck = tempCheck;
            }

            public boolean isConfirmChecked() {
                return confirmChecked;
            }

            public void setConfirmChecked(boolean confirmChecked) {
                this.confirmChecked = confirmChecked;
            }
        }
    }
}
