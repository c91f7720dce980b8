/*
 * Shared number reader behind the lenient numeric adapters.
 */
package com.caltezo.region.adapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

final class NumberReader {

    // 数字或数字字符串 -> Double；null、空串、无法解析 -> null
    static Double read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            // Null, boolean, object and array values are skipped whole, keeping the reader
            // positioned on the next value.
            in.skipValue();
            return null;
        }
        try {
            // nextString returns a number token's literal text; trim accepts " 12 ", while ""
            // fails parsing and gives null.
            return Double.valueOf(in.nextString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
