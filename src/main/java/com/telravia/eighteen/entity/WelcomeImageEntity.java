/*
 * Holds the launch-screen ads as a list of ItemBean, each with image_src and image_url strings, a
 * title, and three ints: is_outside, turn_module and item_id. Nothing has a setter, and any
 * unassigned int reads as 0.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 启动页广告
 */
public class WelcomeImageEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String image_src;
        private int is_outside;
        private String title;
        private String image_url;
        private int turn_module;
        private int item_id;

        public String getImage_src() {
            return image_src;
        }

        public int getIs_outside() {
            return is_outside;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getTurn_module() {
            return turn_module;
        }

        public int getItem_id() {
            return item_id;
        }
    }
}
