/*
 * Holds two token strings and an int user id; getAccessToken and getUserId read access_token and
 * uid under different names.
 */
package com.telravia.eighteen.entity;

public class LoginUserEntity {

    private String im_token;
    private String access_token;
    private int uid;

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Reads uid, which is 0 until setUserId runs.
     */
    public int getUserId() {
        return uid;
    }

    public void setUserId(int uid) {
        this.uid = uid;
    }
}
