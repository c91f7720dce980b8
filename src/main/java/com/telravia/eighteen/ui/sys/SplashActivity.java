/*
 * Shows the splash screen. It asks for location, phone, call and storage permissions, then fetches
 * a welcome image and counts down to MainActivity. Control passes from callForPermission to
 * loadWelcomeImage to startCountdown, which either drives a per-second countdown through
 * CountdownHandler or posts a single delayed jump, depending on whether activityHelper has a
 * cached flag. The skip label, the image tap and the handler all share jumpSkipped, so once the
 * user leaves, queued ticks and the delayed runnable do nothing. Tapping the image can also open a
 * browser page or an in-app screen described by the first welcome item.
 */
package com.telravia.eighteen.ui.sys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.WelcomeImageEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsDetActivity;
import com.statusbar.library.StatusBarHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    //欢迎页图片显示时间(ms)
    private final int welcomeDelayMs = 2000;
    private final int countdownMs = 5 * 1000;
    /**
     * This is the number shown on the skip label, and tickCountdown lowers it once per message.
     * Starting at 5, the label shows 5, 4, 3, 2, 1, and the fifth tick, about five seconds after
     * startCountdown, opens MainActivity.
     */
    private int countdownSeconds = 5;

    /**
     * Created in initData on the main looper. onDestroy removes all of its pending messages and
     * runnables.
     */
    private CountdownHandler welcomeHandler;



    @BindView(R.id.image_welcome)
    GlideImageView imageWelcome;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    /**
     * Set to true when the user leaves by a tap. The delayed runnable and CountdownHandler check
     * it, so a pending timer does not start MainActivity a second time.
     */
    private boolean jumpSkipped = false;
    //权限请求码
    private final int permissionRequestCode = 111;
    //欢迎页图片数据
    private WelcomeImageEntity welcomeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Replaces the base status bar setup with dark status bar icons, content kept clear of the
     * system bars, and keyboard adjustment turned off.
     */
    @Override
    protected void initStatusBar() {
        statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true, 1.0f);
        statusBar.fitsSystemWindows(true).keyboardEnable(false).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBarVisible(false);

        if (welcomeHandler == null) {
            welcomeHandler = new CountdownHandler(context.getMainLooper(), this);
        }

        //请求权限
        callForPermission();
    }

    @Override
    protected void onDestroy() {
        if (welcomeHandler != null) {
            // Passing null removes every pending message and runnable, so neither a countdown tick
            // nor the delayed jump fires after the screen is gone.
            welcomeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void startCountdown() {
        // With no cached flag, a visible countdown is driven by message 1 once per second. With a
        // flag, the label is left alone and a single jump fires after welcomeDelayMs, which is
        // 2000 ms.
        if (TextUtils.isEmpty(activityHelper.getCachedFlag())) {
            // The first label shows the full count, for example 5, before any tick has run.
            jumpTv.setText(getString(R.string.pass) + countdownSeconds);
            welcomeHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            welcomeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Does nothing if the user already left by a tap.
                    if (!jumpSkipped) gotoMainActivity();
                }
            }, welcomeDelayMs);
        }
    }

    private void tickCountdown() {
        // Example: the first tick lowers 5 to 4, updates the label and queues the next tick. When
        // the count goes from 1 to 0, the else branch opens MainActivity instead of queuing
        // another tick.
        countdownSeconds--;
        if (countdownSeconds > 0) {
            jumpTv.setText(String.format("", getString(R.string.pass), countdownSeconds));
            welcomeHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            gotoMainActivity();
        }
    }

    //去主界面
    private void gotoMainActivity() {
        // Copies the splash intent's extras into the MainActivity intent, then calls
        // finishActivity on this screen.
        startActivity(new Intent(context, MainActivity.class).putExtras(getIntent()));
        finishActivity(context);
    }

    @OnClick({R.id.image_welcome, R.id.jump_tv})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.image_welcome:
                onWelcomeImageClick();
                break;
            case R.id.jump_tv:
                // The flag is set before leaving so that pending timers stop.
                jumpSkipped = true;
                gotoMainActivity();
                break;
            default:
                break;
        }
    }

    /**
    * @Description：获取权限
    */
    @AfterPermissionGranted(permissionRequestCode)
    private void callForPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All five permissions must be held before the welcome flow starts. Otherwise the system
        // prompt is shown and its outcome arrives through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //获取到权限
            loadWelcomeImage();
            //获取设备ID
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // Repeats the READ_PHONE_STATE check that getDeviceId requires. hasPermissions above
            // already covered it, so the device id is normally stored.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String deviceId = tm.getDeviceId();
            activityHelper.saveDeviceId(deviceId);
        } else {
            EasyPermissions.requestPermissions(this, "", permissionRequestCode, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Any denial calls finishActivity. When a denial is permanent, an AppSettingsDialog pointing
     * to the app's settings is also shown, built with a title and rationale for request code 111
     * and with its defaults for any other code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        finishActivity(context);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == permissionRequestCode) {
                new AppSettingsDialog.Builder(this).setTitle("")
                        .setRationale("").build().show();
            } else {
                new AppSettingsDialog.Builder(this).build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Passes the result to the callbacks above and to the annotated method. Any exception
            // thrown on the way is printed and swallowed, so the splash does not crash here.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadWelcomeImage() {
        HttpParams params = new HttpParams();
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<WelcomeImageEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<WelcomeImageEntity> bean) {
                //开始倒计时、跳转
                startCountdown();
                // The countdown has already started whether or not the response holds an image.
                // welcomeData is kept only when a first item exists, so onWelcomeImageClick has
                // something to act on only after an image was loaded.
                WelcomeImageEntity welcomeImageList = bean.data;
                if (welcomeImageList.getItem() != null && welcomeImageList.getItem().size() > 0) {
                    if (welcomeImageList.getItem().get(0) != null) {
                        welcomeData = welcomeImageList;
                        imageWelcome.loadImage(welcomeImageList.getItem().get(0).getImage_src());
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<WelcomeImageEntity>> response) {
                super.onError(response);
                //没有欢迎页图片也开始倒计时、跳转
                startCountdown();
            }
        });
    }

    //欢迎页点击事件
    private void onWelcomeImageClick() {
        // Uses the same item checks as loadWelcomeImage, so a tap before the data arrives does
        // nothing. MainActivity is started first and the target screen second, which places the
        // target above MainActivity in the back stack.
        if (welcomeData != null) {
            if (welcomeData.getItem() != null && !welcomeData.getItem().isEmpty() && welcomeData.getItem().get(0) != null) {
                WelcomeImageEntity.ItemBean itemData = welcomeData.getItem().get(0);
                jumpSkipped = true;
                gotoMainActivity();
                // is_outside为1时打开外部链接，否则跳转内部模块
                if (itemData.getIs_outside() == 1) {
                    //外部链接
                    BrowserActivity.start(context, itemData.getTitle(), itemData.getImage_url());
                } else {
                    //内部链接
                    jumpToTarget(itemData.getTurn_module(), itemData.getItem_id());
                }
            }
        }
    }

    //跳转到对应频道
    private void jumpToTarget(int index, int item_id) {
        // An item_id of 0 means no single item, so modules 1–4 open list screens; a nonzero id
        // opens a detail screen. Modules 1–3 share HouseDetailActivity and pass the module number
        // as its first argument, so module 2 with item 37 calls HouseDetailActivity.start(context,
        // 2, 37). Any other module number does nothing.
        if (item_id != 0) {
            switch (index) {
                case 1:
                    HouseDetailActivity.start(context, 1, item_id);
                    break;
                case 2:
                    HouseDetailActivity.start(context, 2, item_id);

                    break;
                case 3:
                    HouseDetailActivity.start(context, 3, item_id);
                    break;
                case 4:
                    IndexNewsDetActivity.start(context, item_id);
                    break;
                default:
                    break;
            }
        } else {
            switch (index) {
                case 1:
                    NewHouseActivity.startCollectList(context, false);
                    break;
                case 2:
                    // Modules 2 and 3 both open HouseActivity and differ only in its last flag.
                    HouseActivity.start(context, false, false);
                    break;
                case 3:
                    HouseActivity.start(context, false, true);
                    break;
                case 4:
                    openActivity(IndexNewsActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Keeps the activity in a WeakReference and forwards message 1 to tickCountdown unless the
     * user has already left.
     */
    private class CountdownHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public CountdownHandler(Looper looper, Activity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity activity = (SplashActivity) activityRef.get();
            // Returning without a tick ends the countdown chain, because only tickCountdown queues
            // the next message.
            if (jumpSkipped) {
                return;
            }
            if (msg.what == 1) {
                activity.tickCountdown();
            }
        }
    }
}
