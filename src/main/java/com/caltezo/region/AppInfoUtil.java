/*
 * Static helpers that read this app's own package data (version code, version name, package name,
 * label) and device build fields, check process or task state through ActivityManager, and open
 * system screens to uninstall or install a package. The package getters catch exceptions and fall
 * back to a default (8 for the code, null for strings) instead of throwing. installApk calls
 * getPackageName to build the FileProvider authority. On Android O and later it routes to
 * openUnknownSourcesSettings when the app may not yet install packages.
 */
package com.caltezo.region;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * 描述：APP信息工具类
 */

public class AppInfoUtil {

    /**
     * 获取当前app version code，失败时返回8
     */
    public static int getVersionCode(Context ctx) {
        // Returned when the lookup throws, so a caller can't tell a failure from an app whose
        // versionCode really is 8.
        int versionCode = 8;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            String packageName = ctx.getPackageName();
            versionCode = ctx.getPackageManager().
                    getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }


    /**
     * 获取versionName
     */
    public static String getVersionName(Context ctx) {
        // Stays null if the lookup throws, because both catch branches only print the trace, so
        // callers must null-check the result.
        String versionName = null;
        try {
            String packageName = ctx.getPackageName();
            versionName = ctx.getPackageManager().
                    getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取包名
     */
    public static String getPackageName(Context ctx) {
        String packagename = null;
        try {
            // Read through the application context; the result is null only when this call throws.
            packagename = ctx.getApplicationContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packagename;
    }

    /**
     * 获得应用的名字
     */
    public static String getAppName(Context ctx) {
        String appName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // getApplicationLabel returns a CharSequence; if the cast to String fails, the generic
            // Exception branch catches it and null is returned.
            appName = (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(ctx.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 卸载应用程序
     *
     * @param packageName 应用包名
     */
    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for
        // packageName; nothing here waits for or checks the outcome.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        context.startActivity(uninstallIntent);
    }

    /**
     * 得到操作系统版本信息
     *
     * @return 操作系统版本信息
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 得到设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 得到设备品牌
     *
     * @return 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 判断app是否处于后台或锁屏状态
     * @return
     */
    public static boolean isAppInBackground(Context context) {
        // Scans the running processes for the one named exactly like this app's package.
        // Background means importance is neither FOREGROUND nor VISIBLE, and a locked keyguard
        // also counts, so a foreground app under the lock screen returns true.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                return isBackground || isLockedState;
            }
        }
        // Reached only when no listed process matches this package, which is reported as not in
        // the background.
        return false;
    }

    /**
     * 安装apk
     *
     * @param context 上下文
     * @param apkFile apk文件
     */
    public static void installApk(Context context, File apkFile) {
        try {
            // A missing file does nothing at all: no intent and no message.
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 授予临时读取权限; NEW_TASK because context may not be an Activity
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    String packageName = getPackageName(context);
                    uri = FileProvider.getUriForFile(context, packageName + ".provider", apkFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later the user must first allow this app to install unknown
                        // apps. Otherwise a toast and the settings screen are shown and the
                        // install is abandoned, so installApk has to be called again after
                        // permission is granted.
                        if (!context.getPackageManager().canRequestPackageInstalls()) {
                            Toast.makeText(context, "请将该应用的安装未知应用选项设为允许", Toast.LENGTH_SHORT).show();
                            openUnknownSourcesSettings(context);
                            return;
                        }
                    }
                } else {
                    // setFlags replaces any flags; this pre-N branch uses a plain file URI.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uri = Uri.fromFile(apkFile);
                }
                // The Android package MIME type is what makes the system installer pick up this
                // view intent.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Every failure, such as a missing provider or no activity to handle the intent, ends
            // here with only a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 检查包名应用是否处在运行中
     * @param context
     * @param packageName
     * @return 1：运行在顶端；2、运行在后台；3、没有运行
     */
    public static int checkAppRunningState(Context context, String packageName) {
        // Returns 1 when packageName owns the top activity of the first task, 2 when it owns the
        // top activity of any later task among those read, and 3 otherwise. getRunningTasks has
        // been deprecated since API 21 and there mostly reports the caller's own tasks.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the 20 most recent tasks are read. Index 0 is the top task; no task means not running.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(20);
        if (tasks.isEmpty()) {
            return 3;
        }
        //应用程序位于堆栈的顶层
        if (tasks.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        // Index 0 already failed the check above, so only later tasks can yield 2. Only
        // topActivity is compared, so a package whose activity sits below another in a task counts
        // as not running.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            //应用程序位于其他任务的顶层
            if (task.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * 打开安装未知来源权限设置界面
     * @param context
     */
    private static void openUnknownSourcesSettings(Context context) {
        // With no package URI attached, this settings action opens the general list of apps rather
        // than this app's own toggle.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
