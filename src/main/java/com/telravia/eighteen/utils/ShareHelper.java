/*
 * Shares a web link card to one platform through Umeng and relays the outcome to the caller's
 * ShareCallback. Each share builds a fresh UMWeb and a listener that captures its own callback, so
 * two shares don't overwrite each other's callback. release frees Umeng's state for the context.
 */
package com.telravia.eighteen.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享 (友盟): 结果在主线程回调给 ShareCallback
 */
public class ShareHelper {

    /**
     * Eagerly created and holds no state, so one instance serves every caller.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareLinkWithDescription(Activity activity, SHARE_MEDIA platform, String title, String description,
                                         String url, String thumbUrl, final ShareCallback callback) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumbUrl);
        // The callback is used without a null check, so callers must pass one. The error's
        // Throwable is dropped and only onFailure is reported.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                callback.onShareStart();
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                callback.onResult(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                callback.onFailure();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                callback.onCancel();
            }
        }).share();
    }

    public void release(Context context) {
        UMShareAPI.get(context).release();
    }

    public interface ShareCallback {

        void onResult(SHARE_MEDIA platform);

        void onCancel();

        void onFailure();

        void onShareStart();
    }
}
