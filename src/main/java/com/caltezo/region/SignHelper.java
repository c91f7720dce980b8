/*
 * Builds the login password signature from a digest and a timestamp.
 */
package com.caltezo.region;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 登录密码签名：time + ":" + sha256(digest + ":" + time)，服务器按同样方式校验（seconds 为有效期，由服务器检查）
 */
public class SignHelper {

    private static final SignHelper instance = new SignHelper();

    public static SignHelper getInstance(Context context) {
        return instance;
    }

    public String sign(String digest, int seconds, Object time) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // With time 1700 the result is "1700:" followed by the 64-character SHA-256 hex of digest
        // + ":1700"; time is used through its toString.
        return time + ":" + EncryptUtil.digest(digest + ":" + time);
    }
}
