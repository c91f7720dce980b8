/*
 * Gson adapter for Float that reads through NumberReader.
 */
package com.caltezo.region.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的浮点数，规则同 IntegerTypeAdapter
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        Double d = NumberReader.read(in);
        // Narrowing from double may round; "0.1" becomes the nearest float.
        return d == null ? null : d.floatValue();
    }
}
