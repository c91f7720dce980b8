/*
 * Caches Serializable objects as private files in the app's internal storage, using Java
 * serialization. saveObject replaces the file. loadObject returns null when the file is missing or
 * unreadable, and deletes it when the stored class no longer matches. isExpired judges freshness
 * by file age: 5 minutes when the network is up, 60 minutes offline. A caller checks exists and
 * isExpired before loadObject, since isExpired reports a missing file as fresh.
 */
package com.telravia.eighteen.cache;

import android.content.Context;

import com.caltezo.region.CloseUtil;
import com.telravia.eighteen.ui.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectCache {
    /**
     * 5*60*1000 = 300000 ms and 60*60*1000 = 3600000 ms. Both fit in int before widening to long.
     */
    private static long SHORT_EXPIRY_MS = 5 * 60 * 1000, LONG_EXPIRY_MS = 60 * 60 * 1000;

    public static boolean saveObject(Context context, Serializable data, String filename) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE truncates any earlier file of this name, so each save holds exactly one
            // object.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            CloseUtil.closeQuietly(fos, oos);
        }
    }

    public static void deleteObject(Context context, String filename) {
        // This is the same file that getFileStreamPath(filename) names. A failed delete is not
        // reported.
        File file = new File(context.getFilesDir().getPath() + "/" + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    public static Serializable loadObject(Context context, String filename) {
        // A null context makes exists return false, so null is returned before any file access.
        if (!exists(context, filename)) {
            return null;
        }
        Serializable serializable = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(filename);
            ois = new ObjectInputStream(fis);
            // On ClassNotFoundException or a non-class IOException the file is kept and null is
            // returned.
            serializable = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
            // 类结构变化导致反序列化失败时删除旧缓存
            if (e instanceof InvalidClassException) {
                File data = context.getFileStreamPath(filename);
                data.delete();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            CloseUtil.closeQuietly(ois, fis);
        }
        return serializable;
    }

    public static boolean exists(Context context, String filename) {
        if (context == null)
            return false;
        return context.getFileStreamPath(filename).exists();
    }

    /**
     * 判断缓存是否失效
     */
    public static boolean isExpired(Context context, String filename) {
        boolean expired = false;
        File data = context.getFileStreamPath(filename);
        // A missing file counts as not expired, so callers must check exists separately.
        if (!data.exists())
            return false;
        // Example: a file modified 6 minutes ago has an age of 360000 ms. That exceeds 300000, so
        // it is expired online, but not offline, since it is below 3600000.
        long existTime = System.currentTimeMillis() - data.lastModified();
        if (AppConfig.isNetworkAvailable())
            expired = existTime > SHORT_EXPIRY_MS ? true : false;
        else
            expired = existTime > LONG_EXPIRY_MS ? true : false;
        return expired;
    }

}
