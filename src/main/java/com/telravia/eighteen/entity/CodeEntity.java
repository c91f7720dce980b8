/*
 * Holds a single integer status with a getter only; it is 0 if never set.
 */
package com.telravia.eighteen.entity;

/**
 * 发送验证码结果：status 10001 表示该手机号已有账号
 */
public class CodeEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
