/*
 * Response shape without data, convertible to ResponseBean.
 */
package com.caltezo.http.bean;

/**
 * 无 data 的返回 {status, msg}
 */
public class BaseResponseBean {

    public int status;
    public String msg;

    /**
     * The copy keeps status and msg; data stays null.
     */
    public ResponseBean toResponseBean() {
        ResponseBean responseBean = new ResponseBean();
        responseBean.status = status;
        responseBean.msg = msg;
        return responseBean;
    }
}
