/*
 * Shows and edits the signed-in user's profile. It fetches a UserEntity from the server, fills the
 * nickname, mobile, avatar and WeChat rows, and sends row taps to editors, an image picker, WeChat
 * authorization or logout. Results come back three ways: bus events refresh nickname and mobile,
 * onActivityResult uploads a picked image and then saves its URL in updateAvatar, and OauthHelper
 * callbacks feed bindWeixin, which reloads the profile on success. The userEntity field is shared
 * by all of these and is null until the first load succeeds, so taps and events that need it are
 * ignored until then.
 */
package com.telravia.eighteen.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.region.DialogUtils;
import com.caltezo.region.ImageSelectUtil;
import com.caltezo.region.ConfirmListener;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.UserEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.utils.OauthHelper;
import com.telravia.eighteen.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseActivity implements OauthHelper.OauthCallback {
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_avatar)
    GlideImageView mIvAvatar;
    @BindView(R.id.tv_wx)
    TextView mTvWx;

    /**
     * Profile from the last successful loadUserInfo, and null before that. Click and event
     * handlers check it before use, and the event handler updates it in place so later editors
     * start from current values.
     */
    UserEntity userEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        // Paired with the unregister in onDestroy; without this registration onEventThread never
        // receives nickname or mobile changes.
        EventBus.register(this);
        loadUserInfo();
    }

    @OnClick({R.id.layout_avatar, R.id.layout_nick_name, R.id.layout_pass, R.id.layout_mobile, R.id.layout_wx, R.id.tv_loginout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar://更换头像
                // The chosen file comes back through onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                ImageSelectUtil.openImagePicker(this, 1);
                break;
            case R.id.layout_nick_name://更换昵称
                // Skipped until the profile has loaded, because the editor is seeded with the
                // current username.
                if (null != userEntity) {
                    NickNameActivity.start(this, userEntity.getUsername());
                }
                break;
            case R.id.layout_pass://更换密码
                openActivity(ChangePassActivity.class);
                break;
            case R.id.layout_mobile://更换手机
                openActivity(ChangeMobileActivity.class);
                break;
            case R.id.layout_wx:
                if (null != userEntity) {
                    //已经绑定微信不业务处理
                    if (1 == userEntity.getIs_bind_weixin()) {
                        return;
                    }

                    // Authorization starts only when WeChat is installed. The loading dialog shown
                    // here is closed in onAuthStart, and the result returns through onAuthSuccess,
                    // onAuthError or onAuthCancel once the callback below is set.
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        showLoadingWithMessage("");
                        OauthHelper.getInstance().loginWithWechat(this);
                        OauthHelper.getInstance().setCallback(this);
                    } else {
                        showToast("");
                    }
                }
                break;
            case R.id.tv_loginout://退出登录
                // Logout and closing the screen happen only on confirm; cancel changes nothing.
                DialogUtils.showConfirmDialog(context, "", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UserUtils.logout(PersonalInfoActivity.this);
                        finishActivity(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Event code 10 carries a new mobile and code 8 a new nickname, both as strings. Each one
     * updates userEntity and the visible row, and is dropped when the string is empty or the
     * profile has not loaded. Other codes are ignored.
     */
    @Subscribe
    public void onEventThread(Event event) {
        switch (event.getCode()) {
            case 10:
                // The cast expects the sender to put a String in the event; any other type throws
                // ClassCastException here.
                String mobile = (String) event.getData();
                if (!TextUtils.isEmpty(mobile) && null != userEntity) {
                    userEntity.setMobile(mobile);
                    mTvMobile.setText(mobile);
                }
                break;
            case 8:
                String nickName = (String) event.getData();
                if (!TextUtils.isEmpty(nickName) && null != userEntity) {
                    userEntity.setUsername(nickName);
                    mTvNickName.setText(nickName);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return early, so only RESULT_OK data is parsed.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选择图片
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() >= 1) {
                    // Only the first selected item is used. Its compressed file is preferred, with
                    // a fallback to the original path when no compressed copy exists.
                    String path = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        path = selectList.get(0).getPath();
                    }

                    ArrayList<String> pathList = new ArrayList<>();
                    pathList.add(path);
                    showLoadingDialog("", false);
                    // The file is uploaded first, and only the returned URL is sent to the
                    // profile, in updateAvatar. On upload error the dialog closes and nothing else
                    // changes.
                    CommonUtils.uploadFiles(context, pathList, new CommonUtils.UploadCallback() {
                        @Override
                        public void onSuccess(List<String> imgsUrl) {
                            dismissLoading();
                            // Expects the upload to return at least one URL for the single path
                            // sent.
                            updateAvatar(imgsUrl.get(0));
                        }

                        @Override
                        public void onError(String errorStatus) {
                            dismissLoading();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 跟新头像
     */
    private void updateAvatar(final String avatarUrl) {
        // Sends the nickname currently shown together with the new avatar URL, and leaves the URL
        // out when it is empty. On success the avatar view reloads and event 15 is posted with the
        // URL for other subscribers.
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("", mTvNickName.getText().toString());
        if (!TextUtils.isEmpty(avatarUrl)) {
            httpParams.put("", avatarUrl);
        }
        HttpRequests.post(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> responseBean) {
                dismissLoading();
                ToastUtil.showToast("");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    mIvAvatar.loadImage("" + avatarUrl);
                }
                Event event = new Event(15);
                event.setData("" + avatarUrl);
                EventBus.post(event);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
                if (null != response.body()) {
                    ToastUtil.showToast(response.body().msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration made in initData and releases OauthHelper state tied to this
        // context.
        EventBus.unregister(this);
        OauthHelper.getInstance().release(context);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Fetches the profile and fills each row. Nickname and mobile keep their previous text
        // when the server returns an empty value, while the avatar is reloaded every time. Runs at
        // start and again after a successful bindWeixin.
        HttpParams httpParams = new HttpParams();
        showDefaultLoading();
        HttpRequests.getWithTag(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<UserEntity> responseBean) {
                dismissLoading();
                // Stored before the views are updated, so the click and event handlers can use it
                // from this point on.
                userEntity = responseBean.data;

                if (TextUtils.isEmpty(responseBean.data.getAvatar())) {
                    responseBean.data.setAvatar("");
                }

                if (!TextUtils.isEmpty(responseBean.data.getUsername())) {
                    mTvNickName.setText(responseBean.data.getUsername());
                }
                mIvAvatar.loadImage(responseBean.data.getAvatar());

                if (!TextUtils.isEmpty(responseBean.data.getMobile())) {
                    mTvMobile.setText(responseBean.data.getMobile());
                }

                // 0 means not bound; any other value shows the account name from getWeixin. The
                // click handler blocks rebinding only when the value is exactly 1.
                if (0 == responseBean.data.getIs_bind_weixin()) {
                    mTvWx.setText("");
                } else {
                    mTvWx.setText(responseBean.data.getWeixin());
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                dismissLoading();
                if (null != response.body()) {
                    ToastUtil.showToast(response.body().status + "   " + response.body().msg);
                }
            }
        });
    }

    @Override
    public void onAuthStart() {
        // Closes the dialog shown by the WeChat row handler once authorization starts.
        dismissLoading();
    }

    @Override
    public void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> info) {
        // A null info map ends the flow with no message.
        if (null == info) {
            return;
        }

        // Both keys come from string resources, and bindWeixin uses the same resources as request
        // parameter names.
        String openId = info.get(getString(R.string.string_openid));
        String accessToken = info.get(getString(R.string.string_access_token));
        switch (platform) {
            case WEIXIN://绑定微信
                bindWeixin(accessToken, openId);
                break;
            default:
                break;
        }
    }

    private void bindWeixin(String accessToken, String openId) {
        // On success the dialog is not closed here. loadUserInfo runs next, shows its own loading
        // and closes it when it finishes, so the WeChat row reflects the new binding.
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put(getString(R.string.string_access_token), accessToken);
        httpParams.put(getString(R.string.string_openid), openId);
        HttpRequests.post(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> responseBean) {
                ToastUtil.showToast("");
                loadUserInfo();
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
                if (null != response.body()) {
                    ToastUtil.showToast(response.body().msg);
                }
            }
        });
    }

    @Override
    public void onAuthError() {
        // Errors and cancellation both show the same resource message.
        ToastUtil.showToast(getString(R.string.string_auth_cancle));
    }

    @Override
    public void onAuthCancel() {
        ToastUtil.showToast(getString(R.string.string_auth_cancle));
    }
}
