/*
 * Carries one int is_focus status, which is 0 until set, with a plain getter and setter.
 */
package com.telravia.eighteen.entity;

/**
 * Description: 订阅状态
 */

public class FocusEntity {
    private int is_focus;

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
