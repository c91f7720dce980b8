/*
 * Posts download-state notifications, each under a caller-supplied id on one low-importance
 * channel. Calls with the same id replace the earlier notification. Start shows an indeterminate
 * bar, progress a determinate bar, and finished hands the file to AppInfoUtil.installApk.
 */
package com.caltezo.region;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * 下载通知：开始、进度、完成（并打开安装）、失败
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "download";
    private final Context context;
    private final int icon;
    private final NotificationManager manager;

    public NotificationUtil(Context context, int icon) {
        this.context = context;
        this.icon = icon;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from Android 8.0 (API 26); without one, notifications on
            // those versions are not shown.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    private NotificationCompat.Builder builder(String title, String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text);
    }

    public void notifyStart(String title, int id) {
        // Ongoing keeps the user from swiping it away; the indeterminate bar covers the time
        // before any percent arrives.
        manager.notify(id, builder(title, "准备下载").setOngoing(true).setProgress(100, 0, true).build());
    }

    public void notifyProgress(int percent, String title, int id) {
        // setOnlyAlertOnce stops each percent update from sounding or vibrating again.
        manager.notify(id, builder(title, "正在下载 " + percent + "%").setOngoing(true).setOnlyAlertOnce(true)
                .setProgress(100, percent, false).build());
    }

    public void notifyFinished(File apkFile, String title, int id) {
        // This notification has no progress bar, so the bar disappears; auto-cancel clears it when
        // tapped.
        manager.notify(id, builder(title, "下载完成").setAutoCancel(true).build());
        AppInfoUtil.installApk(context, apkFile);
    }

    public void notifyFailed(String title, int id) {
        manager.notify(id, builder(title, "下载失败").setAutoCancel(true).build());
    }
}
