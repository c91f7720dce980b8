/*
 * OkGo converter that parses an HTTP response body into T. The target type comes from the Type or
 * Class constructor argument or, with the no-arg constructor, from the type argument of an
 * anonymous subclass. String, JSONObject and JSONArray targets are built from the raw body text;
 * other types go through a Gson JsonReader and Convert.fromJson. For ResponseBean targets the
 * status is checked, and any status other than 1 raises ApiException.
 */
package com.caltezo.http.callback;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.exception.ApiException;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义数据解析
 */
public class JsonConverter<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConverter() {
    }

    public JsonConverter(Type type) {
        this.type = type;
    }

    public JsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {

        // With neither Type nor Class given, the converter must be an anonymous subclass with a
        // concrete argument; otherwise the ParameterizedType cast fails. For example, new
        // JsonConverter<ResponseBean<User>>(){} resolves to ResponseBean<User>. The resolved type
        // is kept in the field for later calls.
        if (null == type) {
            // 普通对象
            if (null != clazz) {
                return parseByClass(response, clazz);
            }
            // 自定义对象
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }

        if (type instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseByClass(response, (Class) type);
        } else {
            return parseByType(response, type);
        }
    }

    @SuppressWarnings("unchecked")
    private T parseByClass(Response response, Class<?> rawType) throws Exception {
        if (null == rawType) {
            return null;
        }
        ResponseBody body = response.body();
        if (null == body) {
            return null;
        }

        // Only the fallback branch reads through this reader; the other branches take the whole
        // body as text.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            // OkHttp's ResponseBody.string reads the body fully and closes it.
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = (T) Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    @SuppressWarnings("unchecked")
    private T parseByType(Response response, Type type) throws Exception {
        if (null == type) {
            return null;
        }
        ResponseBody body = response.body();
        if (null == body) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = (T) Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    @SuppressWarnings("unchecked")
    private T parseParameterized(Response response, ParameterizedType type) throws Exception {
        if (null == type) {
            return null;
        }
        ResponseBody body = response.body();
        if (null == body) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType(); // 泛型的实际类型
        // For ResponseBean<List<User>>, rawType is ResponseBean and typeArgument is List<User>;
        // only the first type argument is looked at.
        Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数

        // Other generic types are parsed as they are, with no status check.
        if (rawType != ResponseBean.class) {
            T t = (T) Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {
            // With a Void argument the bean is parsed as the raw ResponseBean class instead of the
            // full generic type.
            if (typeArgument == Void.class) {
                ResponseBean responseBean = Convert.fromJson(jsonReader, ResponseBean.class);
                response.close();

                int code = responseBean.status;
                String msg = responseBean.msg;
                if (code != 1) {
                    // The message becomes a JSON string; for example, status 0 and msg "x" give
                    // {"status":0,"msg":"x"}. Only status 1 counts as success.
                    throw new ApiException("{\"status\":" + code + ",\"msg\":\"" + msg + "\"}");
                } else {
                    return (T) responseBean;
                }
            } else {
                ResponseBean responseBean = Convert.fromJson(jsonReader, type);
                response.close();

                int code = responseBean.status;
                String msg = responseBean.msg;
                if (code != 1) {
                    throw new ApiException("{\"status\":" + code + ",\"msg\":\"" + msg + "\"}");
                } else {
                    return (T) responseBean;
                }
            }
        }
    }
}
