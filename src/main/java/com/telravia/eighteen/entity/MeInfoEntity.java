/*
 * Carries account summary values: message counts, a username, an identity code and its text, an
 * avatar string and three focus counts. All are plain fields with direct accessors, and each is 0
 * or null until set.
 */
package com.telravia.eighteen.entity;

/**
 * Description:我的模块信息
 */

public class MeInfoEntity {

    /**
     * Holds the same three counts as MsgNumEntity, but in a separate class with no shared type, so
     * a change to one class does not reach the other.
     */
    private int system_num;
    private int feedbck_num;
    /**
     * Stored as given; it is not computed from system_num and feedbck_num.
     */
    private int total;

    private String identity_str;
    private String username;
    /**
     * identity and identity_str are set independently, so the text can disagree with the code if
     * only one of them is updated.
     */
    private int identity;
    private String avatar;
    private int new_focus;
    private int sale_focus;
    private int rent_focus;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getIdentity_str() {
        return identity_str;
    }

    public void setIdentity_str(String identity_str) {
        this.identity_str = identity_str;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNew_focus() {
        return new_focus;
    }

    public void setNew_focus(int new_focus) {
        this.new_focus = new_focus;
    }

    public int getSale_focus() {
        return sale_focus;
    }

    public void setSale_focus(int sale_focus) {
        this.sale_focus = sale_focus;
    }

    public int getRent_focus() {
        return rent_focus;
    }

    public void setRent_focus(int rent_focus) {
        this.rent_focus = rent_focus;
    }
}
