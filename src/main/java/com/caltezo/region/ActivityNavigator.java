/*
 * Static helpers for starting activities from any Context and finishing them.
 */
package com.caltezo.region;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as a Service or Application needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
