/*
 * Holds JSON text unchanged; toString returns it so DataModelTypeAdapter can write it back raw.
 */
package com.caltezo.model;

/**
 * 任意 JSON 值，原样保存其文本
 */
public class DataModel {

    private final String json;

    public DataModel(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
