// Stand-in for OkGo 3.x (com.lzy.okgo, not served): the outcome handed to onSuccess/onError.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private int code = -1;

    public static <T> Response<T> success(int code, T body) {
        Response<T> r = new Response<>();
        r.code = code;
        r.body = body;
        return r;
    }

    /** code is the HTTP status, or -1 when no HTTP answer came (bad URL, no connection). */
    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> r = new Response<>();
        r.code = code;
        r.exception = exception;
        return r;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }
}
