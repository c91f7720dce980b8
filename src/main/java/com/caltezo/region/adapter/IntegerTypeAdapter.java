/*
 * Gson adapter for Integer that reads through NumberReader and narrows the result.
 */
package com.caltezo.region.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的整数：接受数字与数字字符串（"12"、"12.0"）；null、""、非数字读作 null（基本类型字段保持 0）
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        Double d = NumberReader.read(in);
        // intValue truncates toward zero: "12.7" gives 12, "-3.9" gives -3. Values beyond the int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return d == null ? null : d.intValue();
    }
}
