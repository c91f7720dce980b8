/*
 * Runtime exception whose message is the raw server JSON, parsed once into a BaseResponseBean.
 */
package com.caltezo.http.exception;

import com.caltezo.http.bean.BaseResponseBean;
import com.google.gson.Gson;

/**
 * 服务器返回 status != 1 时的异常, json 为 {status, msg}
 */
public class ApiException extends RuntimeException {

    private final BaseResponseBean responseBean;

    public ApiException(String json) {
        super(json);
        // Malformed JSON makes the constructor itself throw a Gson parse exception; an empty
        // string leaves responseBean null.
        responseBean = new Gson().fromJson(json, BaseResponseBean.class);
    }

    public BaseResponseBean getResponseBean() {
        return responseBean;
    }
}
