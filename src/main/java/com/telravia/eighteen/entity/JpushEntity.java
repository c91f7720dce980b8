/*
 * Three int fields with getters only; a field never assigned reads as 0, Java's default for int.
 */
package com.telravia.eighteen.entity;

/**
 * 推送附加数据：notice_type 1 房源/资讯/系统消息，2 反馈回复
 */
public class JpushEntity {

    private int notice_type;
    private int type;
    private int item_id;

    public int getNotice_type() {
        return notice_type;
    }

    public int getType() {
        return type;
    }

    public int getItem_id() {
        return item_id;
    }
}
