/*
 * Parses a JSON array into an ArrayList of a given element class.
 */
package com.caltezo.region;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JsonUtils {

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parseList(String json, Class<T> cls) {
        // The parameterized type makes Gson build elements of cls instead of generic maps.
        return (ArrayList<T>) TaskUtil.getGson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
