/*
 * Hashes text with SHA-256 and renders the result as lowercase hex.
 */
package com.caltezo.region;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    // 密码摘要：UTF-8 字节的 SHA-256，小写十六进制
    public static String digest(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Masking turns a negative byte such as -1 into 255, printed "ff"; 32 bytes give 64
            // characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
