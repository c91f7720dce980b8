/*
 * Application subclass that stores itself in a static field on creation, so code without a Context
 * can reach the application Context, its Resources and the AppHelper singleton; these statics stay
 * null until onCreate has run.
 */
package com.caltezo.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import com.caltezo.region.AppHelper;

import java.util.List;

/**
 * BaseApp基类
 */
public class BaseApp extends Application {

    protected static BaseApp instance;

    // App管理类
    public static AppHelper appHelper;

    public static boolean isDebug;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appHelper = AppHelper.getInstance();
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    /**
     * 获取进程名称
     */
    public static String getProcessName(Context context) {
        // Finds the current process name by matching this process id against the running app
        // processes, and returns null when none matches.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }
}
