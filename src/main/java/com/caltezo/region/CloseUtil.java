/*
 * Closes any number of resources, skipping nulls.
 */
package com.caltezo.region;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtil {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                // IOException is swallowed so one failing close does not stop the rest.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
