/*
 * Picks and creates app-private directories on internal or external storage.
 */
package com.caltezo.region;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // 应用目录下的子目录（external 且 SD 卡可用时在外部存储），不存在则创建
    public static File getDir(Context context, String dirName, boolean external) {
        // getExternalFilesDir(null) is the app's own external directory; internal storage is used
        // when external is not requested or not mounted.
        File root = external && isSdCardAvailable() ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(root, dirName);
        // Does nothing when the directory already exists.
        dir.mkdirs();
        return dir;
    }
}
