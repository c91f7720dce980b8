/*
 * Loads a whole asset file into memory as UTF-8 text through one shared instance.
 */
package com.caltezo.region;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    private static final AssetUtils instance = new AssetUtils();

    public static AssetUtils getInstance() {
        return instance;
    }

    // 读取 assets 文本（UTF-8），失败返回 null
    public String readAssetText(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing file or read error returns null instead of throwing.
            return null;
        } finally {
            // Runs on success and on failure; if open failed, in is null and closeQuietly skips
            // it.
            CloseUtil.closeQuietly(in);
        }
    }
}
