/*
 * Static helpers that read the version code, the screen density and the network state through
 * App's application context.
 */
package com.telravia.eighteen.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caltezo.region.AppInfoUtil;
import com.telravia.eighteen.base.App;

/**
 * App-wide values read from the application context.
 */
public class AppConfig {

    public static int getVersionCode() {
        return AppInfoUtil.getVersionCode(App.getAppContext());
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * App.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the method reports the network as unavailable.
        return info != null && info.isConnected();
    }
}
