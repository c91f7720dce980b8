// Stand-in for OkGo 3.x (com.lzy.okgo, not served): GET, parameters sent as the query.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            httpUrl.addQueryParameter(p.getKey(), p.getValue());
        }
        return newBuilder(httpUrl.build()).get().build();
    }
}
