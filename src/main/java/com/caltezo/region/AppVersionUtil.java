/*
 * Reads this app's version name and code from a single PackageInfo lookup, and compares dotted
 * version strings segment by segment as integers. getPackageInfo returns null when the lookup
 * throws, and both getters read a field from its result directly, so they need the lookup to
 * succeed.
 */
package com.caltezo.region;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 描述：APP版本工具
 */

public class AppVersionUtil {

    /**
     * 获取应用版本名 string
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取该app当前版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * 比较两个版本号大小，前者大则返回1，后者大返回-1，相等则返回0
     * @param version1
     * @param version2
     * @return
     */
    public static int compareVersions(String version1, String version2) {
        // Equal strings return 0 before any parsing, so two identical non-numeric strings don't
        // throw.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int diff = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        // Walks the shared segments until one differs, and diff keeps that difference. Example:
        // "1.2.10" vs "1.2.9" reaches the third segment, 10 - 9 = 1, so the result is 1, where a
        // plain string comparison would rank it lower.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // All shared segments are equal here. The longer version wins only if one of its remaining
        // segments is positive, so "1.2.0" equals "1.2" while "1.2.1" beats it. A non-integer
        // segment makes parseInt throw NumberFormatException.
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }
        else{
            return diff>0?1:-1;
        }
    }
}
