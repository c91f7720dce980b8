/*
 * Lets the user attach an email address to their account in two steps: a code request, then a bind
 * request. Both are sent as POST form parameters through HttpRequests. Once a code is sent, the
 * Get Code button hides and a 60-second CountdownView takes its place. The countdown's end
 * listener swaps them back. After a successful bind, the activity posts an event carrying the
 * email on the EventBus and closes itself.
 */
package com.telravia.eighteen.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;

public class BindEmailActivity extends BaseActivity {
    /**
     * 60 * 1000 = 60000 milliseconds, so the Get Code button stays hidden for one minute after
     * each successful code request.
     */
    private final long COUNTDOWN_DURATION = 60 * 1000;
    @BindView(R.id.tv_getCode)
    TextView mGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_code)
    EditText mEtCode;

    /**
     * Intent extra key shared by start() and initData(); its value prefills the email field.
     */
    private static final String EXTRA_ACCOUNT = "account";
    String account = "";
    /**
     * Entry point for other screens: packs the account into the intent and opens this screen
     * through ActivityNavigator.
     */
    public static void start(Context source,String account) {
        Intent intent = new Intent(source, BindEmailActivity.class);
        intent.putExtra(EXTRA_ACCOUNT,account);
        ActivityNavigator.startActivity(source, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("绑定邮箱");
        // Registered before any countdown can start, so every countdown begun in requestCode ends
        // by restoring the Get Code button.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });
        // Replaces the empty-string default. getStringExtra yields null when no extra was sent,
        // and TextUtils.isEmpty treats null as empty, so no prefill happens then.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if(!TextUtils.isEmpty(account)){
            mEtEmail.setText(account);
            // Puts the cursor after the prefilled text, e.g. at index 13 for a 13-character
            // address.
            mEtEmail.setSelection(account.length());
        }
    }

    /**
     * One handler serves both buttons and the view id picks the branch. An empty field ends its
     * branch with a toast before any request is made.
     */
    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.tv_getCode:
                String email = mEtEmail.getText().toString();
                // Only emptiness is checked here; the address format is left to the server.
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showToast(getString(R.string.input_email));
                    return;
                }
                requestCode(email);
                break;
            case R.id.tv_submit:
                String emailStr = mEtEmail.getText().toString();
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtil.showToast(getString(R.string.input_email));
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // The email is read again at submit time, so the address bound is whatever the
                // field holds now, even if it was edited after the code was sent.
                bindEmail(emailStr, code);
                break;
        }
    }
    /**
     * Sends the code request with type bind_email; the loading indicator shown here is dismissed
     * in both callbacks.
     */
    private void requestCode(String email) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "bind_email");
        httpParams.put("account", email);
        HttpRequests.post(context, "https://www.homeportal.example/api/code/sendCode", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {

            @Override
            public void onDataParsed(ResponseBean<Void> response) {
                dismissLoading();
                ToastUtil.showToast("验证码获取成功");
                // While the countdown runs the button is gone, so no second code can be requested
                // until the end listener brings it back.
                mGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(COUNTDOWN_DURATION);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                // The base callback runs first; the server message is toasted only when the failed
                // response still has a parsed body.
                super.onError(response);
                dismissLoading();
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }

    /**
     * email is final because the success callback passes it on in the event.
     */
    private void bindEmail(final String email, String code) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("code", code);
        httpParams.put("email", email);
        HttpRequests.post(context, "https://www.homeportal.example/api/user/bindEmail", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {

            @Override
            public void onDataParsed(ResponseBean<Void> response) {
                dismissLoading();
                ToastUtil.showToast("绑定成功");
                // event type 9 carries the newly bound email
                EventBus.post(new Event(9, email));
                // The screen closes only on success; on error it stays open so the user can retry.
                finishActivity(BindEmailActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }


}
