/*
 * Main screen. It sets up the bottom navigation, asks the server for a newer app version and opens
 * screens for push JSON carried in its launch intent. For a logged-in user it loads the profile
 * into activityHelper, sets the push alias to the user id and connects IMManager. Event-bus codes
 * 7, 17 and 5 run logout, open a house detail, or reload the profile and reconnect. The update
 * path goes from dialog to storage permission through EasyPermissions to UpdateService, and
 * App.isDownloading blocks a second start while a download runs.
 */
package com.telravia.eighteen.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.statusbar.library.StatusBarHelper;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.DataCallback;
import com.caltezo.region.AppInfoUtil;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ph.im.IMManager;
import com.telravia.eighteen.R;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.c.Callback;
import com.telravia.eighteen.dialog.UpdateDialog;
import com.telravia.eighteen.entity.MeInfoEntity;
import com.telravia.eighteen.entity.VersionEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.receiver.JpushReceive;
import com.telravia.eighteen.service.UpdateService;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.main.NavFragment;
import com.telravia.eighteen.utils.LocationHelper;
import com.telravia.eighteen.utils.UnreadCountHelper;
import com.telravia.eighteen.utils.UserUtils;
import com.telravia.eighteen.widget.NavigationButton;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p/>
 * App主页
 */
public class MainActivity extends BaseActivity implements NavFragment.OnTabSelectListener, EasyPermissions.PermissionCallbacks {

    public static final String MSG_DATA = "msgData";
    private NavFragment navFragment;

    VersionEntity versionEntity;
    /**
     * Overwritten in initData with AppInfoUtil's value before checkVersion compares against it.
     */
    int currentVersionCode = AppConfig.getVersionCode();
    private static final int REQUEST_CODE_STORAGE = 2;
    private boolean exitPending = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        currentVersionCode = AppInfoUtil.getVersionCode(App.getInstance());
        initView();
        checkVersion();
        // a push opened while the app was not running comes through the launch intent (JpushReceive)
        Bundle push = getIntent().getBundleExtra("EXTRA_BUNDLE");
        if (push != null) {
            // single=true, so a feedback notice opens on top of MainActivity without checking the
            // current activity.
            new JpushReceive().startNoticeActivities(context, push.getString(MSG_DATA), true);
        }
        if (UserUtils.isLoggedIn()) {
            loadIdentity();
            // The alias is the user id as text, sent with sequence number 1.
            JPushInterface.setAlias(this, 1, "" + UserUtils.getUserId());
            IMManager.connect(context);

        }
        // Registered here and unregistered in onDestroy, as is the event-bus subscription made in
        // initView.
        UnreadCountHelper.getInstance().register();
    }

    private void initView() {
        setTitleBarVisible(false);
        EventBus.register(this);
        FragmentManager fm = getSupportFragmentManager();
        navFragment = (NavFragment) fm.findFragmentById(R.id.fag_nav);
        // This activity is passed as the listener, which is how reselection events reach
        // onTabReselected.
        navFragment.init(this, fm, R.id.main_container, this);
    }

    /**
     * Forwards to onCallback only when the reselected tab's fragment implements Callback; other
     * fragments see nothing.
     */
    @Override
    public void onTabReselected(NavigationButton navigationButton) {
        Fragment fragment = navigationButton.getFragment();
        if (fragment != null && fragment instanceof Callback) {
            ((Callback) fragment).onCallback();
        }
    }

    @Override
    public void setTitleActionType(TitleBarLayout.ActionType actionType) {
        super.setTitleActionType(actionType);
    }

    /**
     * Back exits only on a second press within 2000 ms. The first press shows a toast and sets
     * exitPending, which a delayed task clears.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtil.showToast("再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Subscribe
    public void onEventMainThread(Event event) {
        switch (event.getCode()) {
            case 7://退出登录
                UserUtils.logout(this);
                break;
            case 17:{//显示房源详情
                // Data must be a string "houseType_houseId": "2_345" opens type 2, id 345. Any
                // other number of parts is ignored, and a non-numeric part throws
                // NumberFormatException.
                String[] ids = ((String) event.getData()).split("_");
                if(ids.length == 2){
                    int houseType = Integer.parseInt(ids[0]);
                    int houseId = Integer.parseInt(ids[1]);
                    HouseDetailActivity.start(context,houseType,houseId);
                }
                break;
            }
            case 5:
            {
                // The same two steps initData runs for a logged-in user.
                loadIdentity();
                IMManager.connect(context);
            }break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        LocationHelper.getInstance().releaseMap(null);
        UnreadCountHelper.getInstance().unregister();
        super.onDestroy();
    }

    //获取个人身份信息
    private void loadIdentity() {
        // Tagged with this context's hash code. Identity 0 clears the identity flag; any other
        // value sets it and shows identity_str.
        HttpParams httpParams = new HttpParams();
        HttpRequests.getWithTag(context, "https://www.house-portal.example/api/personal/index", context.hashCode(), httpParams, new DataCallback<ResponseBean<MeInfoEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<MeInfoEntity> data) {
                activityHelper.setUserName(data.data.getUsername());
                if (data.data.getIdentity() == 0) {
                    activityHelper.setHasIdentity(false);
                } else {
                    activityHelper.setHasIdentity(true);
                    activityHelper.setIdentityText(data.data.getIdentity_str());
                }
            }
        });
    }

    private void checkVersion(){
        HttpParams httpParams = new HttpParams();
        HttpRequests.getWithTag(context, "https://www.house-portal.example/api/contact/versionUpdate", context.hashCode(), httpParams, new DataCallback<ResponseBean<VersionEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<VersionEntity> data) {
                versionEntity = data.data;
                // Shows the dialog only when the server code is higher and the local code is
                // positive. Server 12 with local 11 shows it, while a local code of 0 never does.
                if (versionEntity.getVersionVersionAndroid() > currentVersionCode) {
                    if(currentVersionCode > 0){
                        showUpdateDialog();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<VersionEntity>> response) {
                super.onError(response);
            }
        });
    }

    private void showUpdateDialog() {
        final UpdateDialog dialog = new UpdateDialog(context,versionEntity);
        dialog.showUpdate(versionEntity.getVersionVersionAndroidUrl(), versionEntity.getVersionVersionAndroidExplain());
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdateClick(VersionEntity entity) {
                downloadUpdate();
                dialog.dismiss();
            }
        });
    }

    /**
     * Rechecks everything on each call. Without WRITE_EXTERNAL_STORAGE it requests it under
     * REQUEST_CODE_STORAGE, and onPermissionsGranted calls back in. Without mounted storage it
     * toasts and stops, and while App.isDownloading is set it only toasts. A null versionEntity
     * does nothing.
     */
    private void downloadUpdate() {
        if (versionEntity != null) {
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, permission)) {
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(MainActivity.this, "没有外部存储!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (App.isDownloading) {
                    showToast(getString(R.string.app_name) + "正在下载中...");
                } else {
                    showToast(getString(R.string.app_name) + "准备开始下载...");
                    UpdateService.start(context, versionEntity.getVersionVersionAndroidUrl());
                }
            } else {
                EasyPermissions.requestPermissions(this, "请授予保存文件权限", REQUEST_CODE_STORAGE, permission);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_STORAGE) {
            downloadUpdate();
        }
    }

    /**
     * Runs for any request code; a permanent denial also opens the system settings dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(MainActivity.this, "没有外部存储权限!", Toast.LENGTH_SHORT).show();
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void initStatusBar() {
        // Dark status-bar icons, with the layout fitted to the system windows.
        statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true, 1f);
        statusBar.fitsSystemWindows(true).keyboardEnable(false).init();
    }
}
