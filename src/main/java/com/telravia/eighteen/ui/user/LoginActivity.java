/*
 * Drives the login screen, which offers account-and-password login and SMS-code login on two tabs,
 * plus WeChat authorization through OauthHelper. Clicks arrive at onViewClick, which validates
 * input and hands off to one request method per route. Each successful route stores the tokens
 * with UserUtils.saveLoginInfo, posts event code 5 and finishes the screen. Password login is a
 * two-request chain: submitEncrypted fetches the server time and signs the digested password with
 * it, then calls loginByPassword. The first spinner's position sets loginType, which is sent with
 * every code and login request. The screen also listens for event 5 on the bus so it closes when a
 * login succeeds elsewhere, and unregisters in onDestroy.
 */
package com.telravia.eighteen.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.entity.TabEntity;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.SignHelper;
import com.caltezo.region.EncryptUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.TogglePasswordVisibilityEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.entity.LoginUserEntity;
import com.telravia.eighteen.entity.ServiceTimeEntity;
import com.telravia.eighteen.entity.ThirdLoginEntity;
import com.telravia.eighteen.utils.OauthHelper;
import com.telravia.eighteen.utils.UserUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 **/
public class LoginActivity extends BaseActivity implements OauthHelper.OauthCallback {

    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pass)
    TogglePasswordVisibilityEditText mEtPass;
    @BindView(R.id.layout_code_login)
    LinearLayout mLayoutCodeLogin;
    @BindView(R.id.layout_pass_login)
    LinearLayout mLayoutPassLogin;
    @BindView(R.id.spinner)
    NiceSpinner mSpinner;
    @BindView(R.id.spinner_1)
    NiceSpinner mSpinner1;
    /**
     * Length of the resend countdown started after a code is sent: 60 * 1000 = 60000 ms, so the
     * get-code text is hidden for one minute.
     */
    private final long countdownMillis = 60 * 1000;
    /**
     * Filled once in initData with two dial prefixes and used as the data source for both
     * spinners; list position i maps to loginType i + 1.
     */
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * Sent as type or account_type with every code and login request. It starts at 1 to match the
     * first spinner entry and only the first spinner rewrites it, so picking position 1 makes it
     * 2.
     */
    private int loginType = 1;

    /**
     * Single click handler for the five bound ids; each branch either validates input and starts a
     * request or opens another screen.
     */
    @OnClick({R.id.tv_login, R.id.tv_forget, R.id.tv_regist, R.id.tv_wechat, R.id.tv_getCode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // Authorization only starts when WeChat is installed. The loading dialog shown
                // here is dismissed in onAuthStart, and results come back through the
                // OauthCallback methods below.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    showLoadingWithMessage("请稍候...");
                    OauthHelper.getInstance().loginWithWechat(this);
                    OauthHelper.getInstance().setCallback(this);
                } else {
                    showToast("请先安装微信");
                }
                break;
            case R.id.tv_getCode:
                // getPhoneText supplies the number that is sent; an empty value stops here before
                // any request is made.
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                    return;
                }
                sendCode(mobile);
                break;
            case R.id.tv_login:
                // Tab 0 is account-and-password, matching the title order in initTabs; any other
                // tab goes to SMS-code login.
                if (mCommonTabLayout.getCurrentTab() == 0) {
                    String account = mEtAccount.getText().toString();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                        return;
                    }
                    String pass = mEtPass.getText().toString();
                    if (TextUtils.isEmpty(pass)) {
                        ToastUtil.showToast("请输入登录密码");
                        return;
                    }
                    // The length check runs on the raw text before hashing. A 5-character or a
                    // 13-character password is rejected, so only 6 to 12 characters reach
                    // submitEncrypted.
                    if (pass.length() < 6 || pass.length() > 12) {
                        ToastUtil.showToast("请输入6-12位的登录密码");
                        return;
                    }
                    submitEncrypted(account, pass);
                } else {
                    loginByCode();
                }
                break;
            case R.id.tv_forget:
                openActivity(ForgetPassActivity.class);
                break;
            case R.id.tv_regist:
                openActivity(RegistActivity.class);
                break;
        }
    }

    /**
     * Checks the mobile first and then the SMS code, showing one toast for the first missing
     * value; loginByMobile runs only when both are non-empty.
     */
    private void loginByCode() {
        String mobile = mEtMobile.getPhoneText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(getString(R.string.please_input_cell_phone));
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
        } else {
            loginByMobile(mobile, code);
        }
    }

    /**
     * 短信验证码登录
     **/
    private void loginByMobile(String mobile, String code) {
        // Every callback branch below dismisses this dialog. The request passes
        // context.hashCode(), the same value that every request on this screen uses.
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("type", loginType);
        params.put("code", code);
        params.put("mobile", mobile);
        HttpRequests.post(context, "https://www.housing-portal.example/api/user/loginByMobile", context.hashCode(), params,
                new ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<LoginUserEntity> result) {
                        dismissLoading();
                        ToastUtil.showToast(getString(R.string.login_success));
                        // Stores the access token, user id and IM token from the response, then
                        // announces the login and closes the screen.
                        UserUtils.saveLoginInfo(result.data.getAccessToken(), result.data.getUserId(), result.data.getIm_token());
                        // 5: login-success event
                        EventBus.post(new Event(5));
                        finishActivity(LoginActivity.this);
                    }

                    @Override
                    public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                        super.onError(response);
                        dismissLoading();
                        // A message is shown only when an error body was parsed; with no body, the
                        // dialog just closes silently.
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Requests an SMS code for mobile login. On success the get-code text is swapped for the
     * countdown view, and the end listener set in initData swaps them back after countdownMillis.
     */
    private void sendCode(String mobile) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("account_type", loginType);
        // The key names come from string resources; the value marks the code as one meant for
        // mobile login.
        params.put(getString(R.string.string_type), "login_mobile");
        params.put(getString(R.string.string_account), mobile);
        HttpRequests.post(context, "https://www.housing-portal.example/api/code/sendCode", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> result) {
                        dismissLoading();
                        ToastUtil.showToast("验证码获取成功");
                        mTvGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownMillis);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        dismissLoading();
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Second step of password login, called only from submitEncrypted with the signed value rather
     * than the raw password. It shows no dialog of its own because the one from submitEncrypted is
     * still showing.
     */
    private void loginByPassword(String account, String pass) {
        HttpParams params = new HttpParams();
        params.put("type", loginType);
        params.put("password", pass);
        params.put("account", account);
        HttpRequests.post(context, "https://www.housing-portal.example/api/user/loginByAccount", context.hashCode(), params,
                new ResponseCallback<ResponseBean<LoginUserEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<LoginUserEntity> result) {
                        dismissLoading();
                        // A success with no data dismisses the dialog and returns without a
                        // message, leaving the screen open.
                        if (result == null || result.data == null) {
                            return;
                        }
                        ToastUtil.showToast(getString(R.string.login_success));
                        UserUtils.saveLoginInfo(result.data.getAccessToken(), result.data.getUserId(), result.data.getIm_token());
                        EventBus.post(new Event(5));
                        finishActivity(LoginActivity.this);
                    }

                    @Override
                    public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                        super.onError(response);
                        dismissLoading();
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Exchanges the platform token and id for an app session; type is the platform label chosen in
     * onAuthSuccess.
     */
    private void loginByThirdParty(String token, String openId, String type) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put(getString(R.string.string_access_token), token);
        params.put(getString(R.string.string_openid), openId);
        params.put("type", type);
        HttpRequests.post(context, "https://www.housing-portal.example/api/third_login/oauthUserLogin", context.hashCode(), params,
                new ResponseCallback<ResponseBean<ThirdLoginEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<ThirdLoginEntity> result) {
                        dismissLoading();
                        // An empty access token opens BindMobileActivity with getBindOauthId and
                        // keeps this screen open. A non-empty token completes login in the same
                        // way as the other routes.
                        if (TextUtils.isEmpty(result.data.getAccessToken())) {
                            BindMobileActivity.start(LoginActivity.this, result.data.getBindOauthId());
                        } else {
                            ToastUtil.showToast(getString(R.string.login_success));
                            UserUtils.saveLoginInfo(result.data.getAccessToken(), result.data.getUserId(), result.data.getIm_token());
                            EventBus.post(new Event(5));
                            finishActivity(LoginActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<ThirdLoginEntity>> response) {
                        super.onError(response);
                        dismissLoading();
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Registers for bus events and wires the countdown end listener, the tabs and both spinners.
     * The registration here is balanced by the unregister in onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("登录");
        EventBus.register(this);
        // When the countdown ends, the get-code text comes back so another code can be requested.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        initTabs();
        // Both entries are added before either spinner attaches the list; their order matters
        // because position decides loginType.
        countryCodes.add("+86");
        countryCodes.add("+63");
        mSpinner.attachDataSource(countryCodes);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpinner.setText(countryCodes.get(position));
                // Position 0 gives loginType 1 and position 1 gives 2, consistent with the field's
                // initial value for the default entry.
                loginType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinner1.attachDataSource(countryCodes);
        // This second spinner only updates its own label and leaves loginType unchanged.
        mSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpinner1.setText(countryCodes.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds two tabs with zero icon resources and switches the two form layouts on selection. The
     * tab index order must match the check in onViewClick.
     */
    private void initTabs() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        String[] titles = {"账号密码登录", "短信验证登录"};
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(tabs);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Exactly one of the two form layouts is visible at a time.
                if (position == 0) {
                    mLayoutCodeLogin.setVisibility(View.GONE);
                    mLayoutPassLogin.setVisibility(View.VISIBLE);
                } else {
                    mLayoutCodeLogin.setVisibility(View.VISIBLE);
                    mLayoutPassLogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shows the auth-cancelled message. onAuthError does the same.
     */
    @Override
    public void onAuthCancel() {
        ToastUtil.showToast(getString(R.string.string_auth_cancle));
    }

    /**
     * Closes the loading dialog shown by the WeChat click once authorization begins.
     */
    @Override
    public void onAuthStart() {
        dismissLoading();
    }

    /**
     * Reads the openid and access-token entries, whose key names come from string resources, and
     * forwards them with a platform label. Sina sends its uid entry in place of openid, and any
     * platform not listed is ignored.
     */
    @Override
    public void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> data) {
        // A null map ends the flow with no message and no request.
        if (data == null) {
            return;
        }
        String openId = data.get(getString(R.string.string_openid));
        String accessToken = data.get(getString(R.string.string_access_token));
        switch (platform) {
            case QQ:
                loginByThirdParty(accessToken, openId, "qq");
                break;
            case WEIXIN:
                loginByThirdParty(accessToken, openId, "wechat");
                break;
            case SINA:
                loginByThirdParty(accessToken, data.get("uid"), "weibo");
                break;
        }
    }

    @Override
    public void onAuthError() {
        ToastUtil.showToast(getString(R.string.string_auth_cancle));
    }

    /**
     * Forwards results to UMShareAPI so an authorization started from this screen can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters from the bus and releases OauthHelper before the base-class teardown runs.
     */
    @Override
    protected void onDestroy() {
        EventBus.unregister(this);
        OauthHelper.getInstance().release(context);
        super.onDestroy();
    }

    /**
     * Closes this screen whenever a login-success event with code 5 arrives, including one posted
     * from another screen.
     */
    @Subscribe
    public void onEventThread(Event event) {
        if (event.getCode() == 5) {
            finishActivity(this);
        }
    }

    /**
     * Signs the password with the server time before sending it.
     **/
    private void submitEncrypted(String account, String pass) {
        // The server time is fetched first so that the signature uses the server's clock. The
        // dialog shown here stays up through loginByPassword and is dismissed there or in a
        // failure branch.
        showDefaultLoading();
        HttpParams params = new HttpParams();
        HttpRequests.post(context, "https://www.housing-portal.example/api/index/getTime", context.hashCode(), params,
                new ResponseCallback<ResponseBean<ServiceTimeEntity>>() {

                    @Override
                    public void onDataParsed(ResponseBean<ServiceTimeEntity> result) {
                        String enPass;
                        try {
                            // The password is digested, and the digest is signed with 60 and the
                            // server time. Either checked exception aborts with a generic failure
                            // toast, and nothing is sent.
                            String digested = EncryptUtil.digest(pass);
                            enPass = SignHelper.getInstance(LoginActivity.this)
                                    .sign(digested, 60, result.data.getTime());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtil.showToast("登录失败，请重试");
                            return;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtil.showToast("登录失败，请重试");
                            return;
                        }
                        // Reached only when signing succeeded; account is the value already
                        // validated in onViewClick.
                        loginByPassword(account, enPass);
                    }

                    @Override
                    public void onError(Response<ResponseBean<ServiceTimeEntity>> response) {
                        super.onError(response);
                        dismissLoading();
                        // Unlike the other error handlers, this one still shows a generic failure
                        // message when there is no body.
                        if (response.body() != null) {
                            ToastUtil.showToast(response.body().msg);
                        } else {
                            ToastUtil.showToast("登录失败，请重试");
                        }
                    }
                });
    }
}
