/*
 * Base OkGo callback for this app's requests. convertResponse hands parsing to a JsonConverter,
 * and onError turns a failed request into a ResponseBean set as the response body. onSuccess
 * passes the parsed body to the subclass through onDataParsed. An ApiException whose bean has
 * status -10086 also posts Event(7) on the EventBus.
 */
package com.caltezo.http.callback;

import com.caltezo.http.bean.BaseResponseBean;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.exception.ApiException;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

/**
 * 网络请求回调处理
 */
public abstract class ResponseCallback<T> extends AbsCallback<T> {
    private Type type;
    private Class<T> clazz;

    public ResponseCallback() {
    }

    public ResponseCallback(Type type) {
        this.type = type;
    }

    public ResponseCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Type resolution matches JsonConverter: the constructor Type first, then the constructor
        // Class, then the type argument of the anonymous subclass, which is cached in the field.
        if (null == type) {
            if (clazz == null) {
                // 如果没有通过构造函数传进去泛型，则getGenericSuperclass方式取泛型，泛型在父类时间需要传递
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else
                return new JsonConverter<T>(clazz).convertResponse(response);
        }
        // The type is passed on explicitly because a plain JsonConverter instance has no generic
        // superclass to read it from.
        return new JsonConverter<T>(type).convertResponse(response);
    }

    /**
     * 错误回调
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        //网络异常，提示
        ResponseBean bean = new ResponseBean<>();
        int code = response.code();
        // Both 404 and 500 set status 0 with an empty message; the exception checks below run
        // afterwards and can overwrite these values.
        if (code == 404) {
            //说明是调用者问题，该接口为404错误，服务器端没有该接口
            bean.status = 0;
            bean.msg = "";
        }

        if (code == 500) {
            //说明服务器出现了内部错误，异常处理
            bean.status = 0;
            bean.msg = "";
        }

        if (response.getException() instanceof SocketTimeoutException) {
            bean.status = 0;
            bean.msg = "";
        } else if (response.getException() instanceof SocketException
                || response.getException() instanceof UnknownHostException) {
            bean.status = 0;
            bean.msg = "";
        } else if (response.getException() instanceof ApiException) {
            // Status and message are copied from the bean carried by the ApiException, such as one
            // thrown by JsonConverter for a status other than 1.
            BaseResponseBean baseResponseBean = ((ApiException) response.getException()).getResponseBean();
            if (baseResponseBean != null) {
                bean.msg = baseResponseBean.msg;
                bean.status = baseResponseBean.status;
            }
            if (baseResponseBean != null && baseResponseBean.status == -10086) {
                EventBus.post(new Event(7));
            }
        }

        // The error bean replaces the body, so code that reads the response after onError sees its
        // status and message.
        response.setBody((T) bean);
    }

    /**
     * 成功回调
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        if (response == null || response.body() == null) {
            throw new ApiException("{\"status\":1,\"msg\":\"请求异常\"}");
        }
        // A ResponseBean whose data is null is not delivered by this check.
        if (response.body() instanceof ResponseBean) {
            if (((ResponseBean) response.body()).data != null) {
                onDataParsed(response.body());
            }
        }

        // The two checks are independent, so a body that matches both is delivered once by each.
        if (response.body() instanceof BaseResponseBean) {
            ResponseBean responseBean = ((BaseResponseBean) response.body()).toResponseBean();
            onDataParsed((T) responseBean);
        }
    }

    /**
     * 数据解析
     *
     * @param data 解析后的对象
     */
    public abstract void onDataParsed(T data);

}
