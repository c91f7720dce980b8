/*
 * Links a phone number to a third-party login, identified by an oauth id passed in the intent, and
 * then signs the user in. A code request sends the number together with the country choice from
 * the spinner. The server's reply status decides whether the number belongs to an existing account
 * or whether password fields must be shown for a new one. Submit then calls bindAccount or
 * bindNewAccount depending on that flag. Either success stores the login data, posts event 5 and
 * closes the screen. Leaving without a successful bind calls logoutWechat on OauthHelper in
 * onDestroy.
 */
package com.telravia.eighteen.ui.user;

import android.content.Context;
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

import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.CodeEntity;
import com.telravia.eighteen.entity.LoginUserEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.utils.OauthHelper;
import com.telravia.eighteen.utils.UserUtils;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class BindMobileActivity extends BaseActivity {
    private final long COUNTDOWN_DURATION = 60 * 1000;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_pass_agagin)
    EditText mEtPassAgain;
    @BindView(R.id.layout_new_account)
    LinearLayout mLayoutNewAccount;

    @BindView(R.id.spinner)
    NiceSpinner mSpinner;
    /**
     * Intent key for the oauth id; initData falls back to 0 when it is absent.
     */
    private static final String EXTRA_OAUTH_ID = "OAUTH_ID";
    private int oauthId = 0;
    /**
     * Set only by the two bind success callbacks; onDestroy reads it to decide whether to log out.
     */
    private boolean bindSuccess;

    /**
     * Spinner entries; an entry's position in this list, plus one, becomes accountType.
     */
    private ArrayList<String> countryCodes = new ArrayList<>();

    public static void start(Context source,int oauthId) {
        Intent intent = new Intent(source, BindMobileActivity.class);
        intent.putExtra(EXTRA_OAUTH_ID,oauthId);
        ActivityNavigator.startActivity(source, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("绑定手机号");
        oauthId = getIntent().getIntExtra(EXTRA_OAUTH_ID,0);
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });

        // Order matters. +86 at position 0 maps to accountType 1, matching the field's default,
        // and +63 at position 1 maps to 2.
        countryCodes.add("+86");
        countryCodes.add("+63");
        mSpinner.attachDataSource(countryCodes);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mSpinner.setText(countryCodes.get(position));
                // E.g. choosing +63 (position 1) sets accountType to 2, which later code requests
                // and bind calls send.
                accountType = position+1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.tv_getCode:
                // The number comes from PhoneEditText.getPhoneText(); only emptiness is checked
                // before the request.
                String phone = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                    return;
                }
                requestCode(phone);
                break;
            case R.id.tv_submit:
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // newAccount stays false until a code request succeeds, so a submit without a code
                // requested on this screen takes the existing-account path.
                if(newAccount){
                    String password = mEtPass.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showToast("请输入登录密码");
                        return;
                    }
                    // The length must be 6 to 12 characters inclusive: 5 or 13 characters are
                    // rejected, while 6 and 12 pass.
                    if(password.length()<6||password.length()>12){
                        ToastUtil.showToast("请输入6-12位的登录密码");
                        return;
                    }
                    String passwordAgain = mEtPassAgain.getText().toString();
                    if (TextUtils.isEmpty(passwordAgain)) {
                        ToastUtil.showToast("请再次输入登录密码");
                        return;
                    }
                    // TextUtils.equals compares exactly, so the two entries must match character
                    // for character, case included.
                    if(!TextUtils.equals(passwordAgain,password)){
                        ToastUtil.showToast("两次输入密码不一致");
                        return;
                    }
                    bindNewAccount(mobile,code,password);
                }else{
                    bindAccount(mobile, code);
                }
                break;
        }
    }
    /**
     * Both fields are written by callbacks and spinner events and read at submit time, so they
     * hold the latest code reply and spinner choice.
     */
    private boolean newAccount = false;
    private int accountType = 1;
    /**
     * account_type goes with the number, so the country must be chosen before asking for a code.
     */
    private void requestCode(String phone) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("account_type", accountType);
        httpParams.put("type", "bind_mobile");
        httpParams.put("account", phone);
        HttpRequests.post(context, "https://www.homeportal.example/api/code/sendCode", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<CodeEntity>>() {

            @Override
            public void onDataParsed(ResponseBean<CodeEntity> response) {
                dismissLoading();
                ToastUtil.showToast("验证码获取成功");
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(COUNTDOWN_DURATION);
                // status 10001: bind to the existing account, no password fields needed
                if(response.data.getStatus()==10001){
                    newAccount = false;
                    mLayoutNewAccount.setVisibility(View.GONE);
                }else{
                    // Any status other than 10001 counts as a new account and reveals the password
                    // fields, which onViewClick then validates.
                    newAccount = true;
                    mLayoutNewAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<ResponseBean<CodeEntity>> response) {
                super.onError(response);
                dismissLoading();
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }

    /**
     * Binds the number to the existing account; three parameter names come from string resources,
     * and type carries accountType.
     */
    private void bindAccount(final String mobile, String code) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put(getString(R.string.bind_number), mobile);
        httpParams.put(getString(R.string.bind_outh_id), oauthId);
        httpParams.put(getString(R.string.code), code);
        httpParams.put("type", accountType);
        HttpRequests.post(context, "https://www.homeportal.example/api/third_login/bindAccount", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<LoginUserEntity>>() {

            @Override
            public void onDataParsed(ResponseBean<LoginUserEntity> response) {
                dismissLoading();
                ToastUtil.showToast(getString(R.string.login_success));
                // Access token, user id and IM token are saved through UserUtils before event 5 is
                // posted and before the screen closes.
                UserUtils.saveLoginInfo(response.data.getAccessToken(), response.data.getUserId(), response.data.getIm_token());
                EventBus.post(new Event(5));
                // Set before finishActivity so that onDestroy sees the bind as done and skips the
                // logout.
                bindSuccess = true;
                finishActivity(BindMobileActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                super.onError(response);
                dismissLoading();
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }

    /**
     * Creates a new account for the number with the already validated password and the current
     * accountType.
     */
    private void bindNewAccount(final String mobile, String code,String password) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("bind_number", mobile);
        httpParams.put("bind_oauth_id", oauthId);
        httpParams.put("code", code);
        httpParams.put("password", password);
        httpParams.put("password_again",password);
        httpParams.put("type", accountType);
        HttpRequests.post(context, "https://www.homeportal.example/api/third_login/bindNewAccount", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<LoginUserEntity>>() {

            @Override
            public void onDataParsed(ResponseBean<LoginUserEntity> response) {
                dismissLoading();
                ToastUtil.showToast("登录成功");
                UserUtils.saveLoginInfo(response.data.getAccessToken(), response.data.getUserId(), response.data.getIm_token());
                EventBus.post(new Event(5));
                bindSuccess = true;
                finishActivity(BindMobileActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                super.onError(response);
                dismissLoading();
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including back navigation and failed binds; only a screen closed
        // after a successful bind keeps the third-party login.
        if(!bindSuccess){
            OauthHelper.getInstance().logoutWechat(this);
        }
    }
}
