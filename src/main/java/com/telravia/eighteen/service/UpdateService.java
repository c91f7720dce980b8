/*
 * Downloads an APK in the background and shows its progress in notifications, with one
 * notification id per URL. onStartCommand rejects a URL already in flight, records URL to id in
 * downloadIds, and hands the job to DownloadHelper with the URL as its tag. The progress and error
 * callbacks look the id back up by that tag and drop the entry when finished. They stop the
 * service once no download remains and keep the static App.isDownloading flag that MainActivity
 * checks.
 */
package com.telravia.eighteen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.caltezo.http.DownloadHelper;
import com.caltezo.region.AppInfoUtil;
import com.caltezo.region.NotificationUtil;
import com.caltezo.region.StorageUtil;
import com.telravia.eighteen.R;
import com.telravia.eighteen.base.App;

import java.io.File;
import java.util.HashMap;

public class UpdateService extends Service implements DownloadHelper.DownloadListener {

    /**
     * Keyed by download URL, which is also the listener tag; an empty map is the condition for
     * stopSelf.
     */
    private HashMap<String, Integer> downloadIds;

    private int notificationId = 0;

    private NotificationUtil notificationHelper;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(context.getString(R.string.app_url), url);
        intent.putExtra(context.getString(R.string.logo), R.mipmap.ic_logo);
        intent.putExtra(context.getString(R.string.app_name_str), AppInfoUtil.getAppName(context));
        intent.putExtra(context.getString(R.string.dir_name), "updataapk");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadIds = new HashMap<String, Integer>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing starts without an SD card, and a null intent is ignored; every path returns
        // START_NOT_STICKY.
        if (StorageUtil.isSdCardAvailable()) {
            if (intent == null) {
                return START_NOT_STICKY;
            }
            String name = intent.getStringExtra(App.getInstance().getString(R.string.app_name_str));
            String url = intent.getStringExtra(App.getInstance().getString(R.string.app_url));
            String dirName = intent.getStringExtra(App.getInstance().getString(R.string.dir_name));
            notificationHelper = new NotificationUtil(this, intent.getIntExtra("logo", R.mipmap.ic_logo));
            // The first start seeds the id from the clock and later starts add one, for example
            // 48213 then 48214. The id advances before the duplicate check, so a rejected repeat
            // also consumes a number.
            if (notificationId == 0) {
                notificationId = generateNotificationId();
            } else {
                ++notificationId;
            }
            if (downloadIds.containsKey(url)) {
                return START_NOT_STICKY;
            }
            downloadIds.put(url, notificationId);
            notificationHelper.notifyStart(name, notificationId);
            download(url, getApkPath(dirName), name, url, this);
        }
        return START_NOT_STICKY;
    }

    public static void download(String url, String apkPath, String title, String tag, DownloadHelper.DownloadListener listener) {
        DownloadHelper.getInstance(App.getInstance()).download(url, apkPath, title, tag, listener);
    }

    /**
     * 获得apk存储路径
     */
    private String getApkPath(String dirName) {
        return StorageUtil.getDir(this, dirName, true).getPath();
    }


    /**
     * The remainder keeps the id within 0 to 99999; a clock ending in 1234567 gives 34567. A
     * result of 0 makes the next start generate a new id again.
     */
    private int generateNotificationId() {
        //进行通知Id生成（时间戳）
        return (int) (System.currentTimeMillis() % 100000);
    }

    @Override
    public void onProgress(int percent, String apkFileAbsolutePath, String title, String tag) {
        try {
            // Below 100 updates progress and marks a download as running. At 100 or more it posts
            // the finished notification and releases the URL entry. A RuntimeException here is
            // printed and only clears the flag, leaving the entry in place.
            if (percent < 100) {
                App.isDownloading = true;
                notificationHelper.notifyProgress(percent, title, downloadIds.get(tag));
            } else if (percent >= 100) {
                App.isDownloading = false;
                notificationHelper.notifyFinished(new File(apkFileAbsolutePath), title, downloadIds.get(tag));
                downloadIds.remove(tag);
                if (downloadIds.isEmpty()) stopSelf();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            App.isDownloading = false;
        }
    }

    @Override
    public void onError(String apkFileAbsolutePath, String title, String tag) {
        App.isDownloading = false;
        notificationHelper.notifyFailed(title, downloadIds.get(tag));
        downloadIds.remove(tag);
        if (downloadIds.isEmpty()) stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
