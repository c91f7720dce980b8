/*
 * Relays Umeng's WeChat authorization events to the one callback set with setCallback.
 * loginWithWechat and logoutWechat both hand Umeng the same authListener, which forwards each
 * event to the current callback or drops it when none is set. release clears the callback and
 * frees Umeng's state.
 */
package com.telravia.eighteen.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录 (友盟): 结果在主线程回调给 setCallback 设置的 OauthCallback
 */
public class OauthHelper {

    private static final OauthHelper INSTANCE = new OauthHelper();

    private OauthCallback callback;

    /**
     * Shared by login and deauthorization, so a completed deleteOauth also arrives as
     * onAuthSuccess; the action argument is not passed on.
     */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (callback != null) {
                callback.onAuthStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (callback != null) {
                callback.onAuthSuccess(platform, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (callback != null) {
                callback.onAuthError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (callback != null) {
                callback.onAuthCancel();
            }
        }
    };

    public static OauthHelper getInstance() {
        return INSTANCE;
    }

    public void setCallback(OauthCallback callback) {
        this.callback = callback;
    }

    public void loginWithWechat(Activity activity) {
        // getPlatformInfo authorizes and fetches the user's profile fields, which reach
        // onAuthSuccess as the data map.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /** 删除微信授权 */
    public void logoutWechat(Activity activity) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    public void release(Context context) {
        // Cleared first so that no late event reaches a screen being torn down.
        callback = null;
        UMShareAPI.get(context).release();
    }

    public interface OauthCallback {

        void onAuthStart();

        void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> data);

        /** 授权取消 */
        void onAuthCancel();

        /** 授权出错 */
        void onAuthError();
    }
}
