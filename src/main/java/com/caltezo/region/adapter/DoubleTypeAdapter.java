/*
 * Gson adapter for Double that reads through NumberReader.
 */
package com.caltezo.region.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的双精度数，规则同 IntegerTypeAdapter
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        // A null Double is written as JSON null.
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        // Numbers, numeric strings such as "3.5", and unreadable values as null.
        return NumberReader.read(in);
    }
}
