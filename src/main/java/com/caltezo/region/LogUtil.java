/*
 * Static wrappers over android.util.Log that drop any call whose message, or tag where one is
 * taken, is null or empty. The two untagged methods log under one fixed tag, the others under the
 * caller's tag.
 */
package com.caltezo.region;

import android.text.TextUtils;
import android.util.Log;

/**
 * 描述：日志工具类
 */

public class LogUtil {

    /**
     * Defaults to false, and every method checks it first, so nothing is logged until setEnabled
     * sets it to true.
     */
    private static boolean enabled;
    private static final String TAG = "CommonLog";

    private LogUtil() {
        /* cannot be instantiated */
    }

    /**
     * A plain static write; the field isn't volatile, so another thread may not see the change
     * immediately.
     */
    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void logError(String msg){
        // The isEmpty check has already excluded null, so the concatenation passes the same text
        // through.
        if(enabled&&!TextUtils.isEmpty(msg))
            Log.e(TAG,""+msg);
    }

    public static void logInfo(String msg){
        if(enabled&&!TextUtils.isEmpty(msg))
            Log.i(TAG,""+msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if(enabled&&!TextUtils.isEmpty(tag)&&!TextUtils.isEmpty(msg))
            Log.i(tag, msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
        if(enabled&&!TextUtils.isEmpty(tag)&&!TextUtils.isEmpty(msg))
            Log.d(tag, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        if(enabled&&!TextUtils.isEmpty(tag)&&!TextUtils.isEmpty(msg))
            Log.e(tag, msg);
    }

    /**
     * Same checks and same info level as logInfoWithTag.
     */
    public static void logInfoTagged(String tag, String msg) {
        if(enabled&&!TextUtils.isEmpty(tag)&&!TextUtils.isEmpty(msg))
            Log.i(tag, msg);
    }
}
