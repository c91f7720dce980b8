package com.telravia.eighteen.base;

import android.content.Context;

import com.caltezo.base.BaseApp;
import com.lzy.okgo.OkGo;
import com.ph.im.IMManager;

/**
 * The application: sets up the HTTP client and the chat kit, and keeps the app-wide state.
 */
public class App extends BaseApp {

    /** True while UpdateService downloads a new version. */
    public static boolean isDownloading;
    /** Area id of the picked city (CityPickerActivity), sent as area_id. */
    public static int areaId;
    public static String cityName;

    public static App getInstance() {
        return (App) instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        IMManager.init(this);
    }
}
