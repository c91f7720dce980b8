/*
 * Wraps a single long time value, which is 0 until assigned.
 */
package com.telravia.eighteen.entity;

/**
 * 服务器时间
 */
public class ServiceTimeEntity {

    private long time;

    public long getTime() {
        return time;
    }
}
