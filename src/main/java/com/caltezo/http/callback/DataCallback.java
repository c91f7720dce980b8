package com.caltezo.http.callback;

/**
 * 数据回调, 同 ResponseCallback
 */
public abstract class DataCallback<T> extends ResponseCallback<T> {
}
