/*
 * Event object for the bus: an int code chosen at construction, with an optional payload.
 */
package com.caltezo.region.event;

/**
 * 事件：code 区分类型，data 携带数据
 */
public class Event<T> {

    /**
     * Fixed per event; data may be set later through setData.
     */
    private final int code;
    private T data;
    private boolean handled;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    // 标记为已处理
    public void handle() {
        // Sets the flag; nothing in this class reads it back.
        handled = true;
    }
}
