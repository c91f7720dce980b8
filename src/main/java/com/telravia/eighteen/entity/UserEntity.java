/*
 * Holds the user's profile. username, avatar and mobile have setters, so an edited value can be
 * stored back into the same object; weixin and the int is_bind_weixin are read-only.
 */
package com.telravia.eighteen.entity;

/**
 * 个人资料
 */
public class UserEntity {

    private String username;
    private String avatar;
    private String mobile;
    private String weixin;
    private int is_bind_weixin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getIs_bind_weixin() {
        return is_bind_weixin;
    }
}
