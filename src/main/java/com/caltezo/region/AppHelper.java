/*
 * Single process-wide list of live activities in the order they were added, with the last one
 * treated as the top.
 */
package com.caltezo.region;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 页面栈管理
 */
public class AppHelper {

    private static final AppHelper instance = new AppHelper();
    private final LinkedList<Activity> activities = new LinkedList<>();

    public static AppHelper getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry only; adding the same activity twice needs two
        // removals.
        activities.remove(activity);
    }

    // 栈顶页面，没有时为 null
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }
}
