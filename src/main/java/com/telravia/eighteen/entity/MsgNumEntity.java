/*
 * Holds three int counts, system_num, feedbck_num and total, each 0 until set.
 */
package com.telravia.eighteen.entity;

public class MsgNumEntity {

    private int system_num;
    private int feedbck_num;
    private int total;

    public int getSystem_num() {
        return system_num;
    }

    public void setSystem_num(int system_num) {
        this.system_num = system_num;
    }

    public int getFeedbck_num() {
        return feedbck_num;
    }

    public void setFeedbck_num(int feedbck_num) {
        this.feedbck_num = feedbck_num;
    }

    /**
     * Returns the stored total as set, not the sum of the other two counts.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
