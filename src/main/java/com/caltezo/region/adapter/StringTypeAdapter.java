/*
 * Gson adapter for String that also accepts numbers and booleans.
 */
package com.caltezo.region.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串：null 读作 ""，数字与布尔读作其文本
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            // nextString cannot read a boolean token, so it is read as a boolean and turned into
            // "true" or "false".
            return String.valueOf(in.nextBoolean());
        }
        // Numbers come back as their literal text; an object or array here makes nextString throw.
        return in.nextString();
    }
}
