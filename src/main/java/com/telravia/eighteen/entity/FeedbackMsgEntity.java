/*
 * Holds a list of feedback replies, each with an id, a processing time, content, a remark, a
 * type_icon string and a read flag stored as an int.
 */
package com.telravia.eighteen.entity;

import java.util.List;

/**
 * 反馈回复
 */
public class FeedbackMsgEntity {

    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private int feedback_id;
        private String process_time;
        private String content;
        private String remark;
        private String type_icon;
        /**
         * is_read is the only field with a setter, so the read state can be updated locally after
         * loading. This class gives its int values no fixed meaning.
         */
        private int is_read;

        public int getFeedback_id() {
            return feedback_id;
        }

        public String getProcess_time() {
            return process_time;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public String getType_icon() {
            return type_icon;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
