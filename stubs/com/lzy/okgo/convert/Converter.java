// Stand-in for OkGo 3.x (com.lzy.okgo, not served): turns an OkHttp response into the callback's type.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /** Runs off the main thread, on the OkHttp thread that received the response. */
    T convertResponse(Response response) throws Throwable;
}
