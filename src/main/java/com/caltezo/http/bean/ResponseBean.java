package com.caltezo.http.bean;

/**
 * 服务器返回的数据 {status, msg, data}; status 1 = 成功
 */
public class ResponseBean<T> {

    public int status;
    public String msg = "";
    public T data;
}
