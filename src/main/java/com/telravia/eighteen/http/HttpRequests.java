/*
 * Builds OkGo requests through prepare, which attaches the tag, the parameters and, when the user
 * is logged in, the token header, then runs them with the caller's callback. Every URL passes
 * through serverUrl first.
 */
package com.telravia.eighteen.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.telravia.eighteen.utils.UserUtils;

import okhttp3.HttpUrl;

/**
 * 网络请求: GET 参数在 query, POST 为表单. 登录后每个请求带 header "token".
 * 系统属性 app.server (如 http://127.0.0.1:8765) 设置时, http(s) 地址的 scheme 与 host 换成它, path 与 query 不变.
 */
public class HttpRequests {

    /** Tagged with context.hashCode(), so BaseActivity's OkGo.cancelTag cancels it too. */
    public static <T> void get(Context context, String url, HttpParams params, AbsCallback<T> callback) {
        getWithTag(context, url, context.hashCode(), params, callback);
    }

    public static <T> void getWithTag(Context context, String url, Object tag, HttpParams params, AbsCallback<T> callback) {
        prepare(OkGo.<T>get(serverUrl(url)), tag, params).execute(callback);
    }

    public static <T> void post(Context context, String url, Object tag, HttpParams params, AbsCallback<T> callback) {
        prepare(OkGo.<T>post(serverUrl(url)), tag, params).execute(callback);
    }

    private static <R extends Request> R prepare(R request, Object tag, HttpParams params) {
        request.tag(tag).params(params);
        // The login check runs for each request, so a token gained or cleared later affects only
        // the requests made after it.
        if (UserUtils.isLoggedIn()) {
            request.headers("token", UserUtils.getToken());
        }
        return request;
    }

    static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Without app.server, or when the URL is not a parseable http or https address, the URL
        // goes out unchanged.
        if (server == null || httpUrl == null) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException for a malformed app.server. When app.server
        // names no port, base.port() is the default for its scheme, such as 80 for http.
        HttpUrl base = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
