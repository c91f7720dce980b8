/*
 * Holds system messages, each with its notice_id, module, item_id, send time, content and read
 * flag. Only is_read has a setter, so a loaded entry can be marked read in place.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int notice_id;
        private int module;
        private int item_id;
        private String send_time;
        private String content;
        private int is_read;

        public int getNotice_id() {
            return notice_id;
        }

        public int getModule() {
            return module;
        }

        public int getItem_id() {
            return item_id;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getContent() {
            return content;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
