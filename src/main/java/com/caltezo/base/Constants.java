/*
 * Shared constants for request and permission codes, the bundle key, timeouts, size and count
 * limits, paging and storage paths. The numeric and string literals are compile-time constants,
 * but the path fields are computed when the interface is initialized. Because SHARED_PREFS_PATH
 * calls BaseApp.getContext, reading any path field requires BaseApp.onCreate to have run first.
 */
package com.caltezo.base;

import android.os.Environment;

import java.io.File;

/**
 *
 * 常量配置
 */
public interface Constants {

    /**
     * 固定拍照、相册、裁剪REQUEST_CODE值
     */
    int REQUEST_CODE_CAMERA = 2;

    /**
     * Together with REQUEST_CODE_CAMERA these codes are distinct (2, 4, 5, 6), so a result handler
     * can tell camera, album, crop and permission results apart.
     */
    int REQUEST_CODE_ALBUM = 4;
    int REQUEST_CODE_CROP = 5;
    int REQUEST_CODE_PERMISSION = 6;
    /**
     * 权限处理REQUEST_CODE值
     */
    int PERMISSION_CODE_STORAGE = 9;
    int PERMISSION_CODE_CAMERA = 10;

    /**
     * Bundle 传递参数
     */
    String EXTRA_BUNDLE_KEY = "EXTRA_BUNDLE";

    /**
     * 时间常量
     */
    int TIMEOUT_SECONDS = 12;

    int MAX_LENGTH = 15;
    int DEFAULT_DELAY_SECONDS = 60;
    int MAX_COUNT = 100;
    int MAX_SIZE = 200;
    int MAX_FILE_SIZE = 1000;
    int _1_KB_BYTES = 1024;
    int _1_BYTE_MAX = 0xFF;

    /**
     * 分页数 加载更多
     */
    int DEFAULT_PAGE_SIZE = 12;

    /**
     * SPLASH闪屏页停留时间
     */
    long SPLASH_DELAY_MILLIS = 2000;

    int PAGE_TIMEOUT_SECONDS = 12;
    int MAX_RETRY_COUNT = 6;
    int RETRY_INTERVAL = 6;


    /**
     * 目录常量
     */
    // android获取 SD path 路径
    String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "" + File.separator;
    //默认存放图片的路径
    String APP_STORAGE_PATH = SDCARD_ROOT_PATH + "" + File.separator;
    // 缓存目录
    String APP_CACHE_PATH = SDCARD_ROOT_PATH + "" + File.separator;
    // 配置文件目录
    String SHARED_PREFS_PATH = "/data/data/" + BaseApp.getContext().getPackageName() + "/shared_prefs";

    // 调用系统相册/裁剪返回码
    int ACTIVITY_RESULT_CODE = 10001;
    // 裁剪后图片大小
    int IMAGE_WIDTH = 300;
    int IMAGE_HEIGHT = 300;

    // gridView 列数
    int GRID_SPAN_COUNT = 4;

    // 列表 图片预加载个数
    int LIST_PRELOAD_COUNT = 9;
}
