/*
 * Holds the result of a third-party login: an access token, a user id, a bound oauth id and an im
 * token, each with a getter and setter.
 */
package com.telravia.eighteen.entity;

public class ThirdLoginEntity {

    private String access_token;
    /**
     * Both ids are ints and read 0 when never set; the strings read null.
     */
    private int user_id;
    private int bind_oauth_id;
    private String im_token;

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public int getBindOauthId() {
        return bind_oauth_id;
    }

    public void setBindOauthId(int bindOauthId) {
        this.bind_oauth_id = bindOauthId;
    }
}
