/*
 * Gson adapter that keeps a field's JSON value as raw text in a DataModel and writes it back
 * unchanged.
 */
package com.caltezo.region.adapter;

import com.caltezo.model.DataModel;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DataModelTypeAdapter extends TypeAdapter<DataModel> {

    @Override
    public void write(JsonWriter out, DataModel value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // jsonValue writes the stored text as-is, without quoting it as a string.
            out.jsonValue(value.toString());
        }
    }

    @Override
    public DataModel read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Any value, whether object, array or primitive, is read as a tree and stored as compact
        // JSON text.
        return new DataModel(new JsonParser().parse(in).toString());
    }
}
