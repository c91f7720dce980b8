/*
 * Screen for resetting a forgotten login password by phone number. A tap on get-code checks the
 * number and asks the server for a verification code. On success the label is hidden behind a
 * 60-second countdown whose end listener brings it back. A tap on submit checks the number, the
 * code, the new password (6 to 12 characters) and its repetition, in that order, and then posts
 * the reset. The spinner's choice is kept in countryIndex and sent with both requests. A
 * successful reset closes the screen.
 */
package com.telravia.eighteen.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.region.ToastUtil;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class ForgetPassActivity extends BaseActivity {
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
    @BindView(R.id.spinner)
    NiceSpinner mSpinner;

    /**
     * 60 * 1000 = 60000 milliseconds, the time the get-code label stays hidden after a successful
     * request.
     */
    private final long countdownDuration = 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("忘记密码");

        // Restores the get-code label that sendVerificationCode's success callback hid.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });

        // Order sets the numeric value: position 0 ("+86") maps to 1 and position 1 ("+63") to 2.
        countryCodes.add("+86");
        countryCodes.add("+63");
        mSpinner.attachDataSource(countryCodes);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpinner.setText(countryCodes.get(position));
                countryIndex = position + 1; // index starts at 0
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Must keep the same order as the data attached to the spinner, because the listener looks
     * entries up by position.
     */
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * Default 1 matches what position 0 would set, so the first entry counts as chosen before any
     * selection is made.
     */
    private int countryIndex = 1;

    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Only emptiness is checked; any non-empty number is sent as typed.
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                } else {
                    sendVerificationCode(mobile);
                }
                break;
            case R.id.tv_submit:
                // The number is read again here, so an edit made after the code request changes
                // the number used for the reset.
                String mobile2 = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile2)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                } else {
                    String verificationCode = mEtCode.getText().toString();
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        String pass = mEtPass.getText().toString();
                        if (TextUtils.isEmpty(pass)) {
                            ToastUtil.showToast("请输入登录密码");
                        } else if (pass.length() < 6 || pass.length() > 12) {
                            ToastUtil.showToast("请输入6-12位的登录密码");
                        } else {
                            String passAgain = mEtPassAgain.getText().toString();
                            if (TextUtils.isEmpty(passAgain)) {
                                ToastUtil.showToast("请再次输入登录密码");
                            } else {
                                // Exact, case-sensitive comparison of content; the argument order
                                // does not matter.
                                if (!TextUtils.equals(passAgain, pass)) {
                                    ToastUtil.showToast("两次输入密码不一致");
                                } else {
                                    // Reached only after every check has passed; each earlier
                                    // failure shows a single toast and sends nothing.
                                    resetPassword(mobile2, verificationCode, pass);
                                }
                            }

                        }
                    }
                }
                break;
        }
    }

    private void sendVerificationCode(final String mobile) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("account_type", countryIndex);
        // Same endpoint as the phone-change screen, told apart by this type tag; the country value
        // goes under "account_type".
        params.put("type", "find_password_mobile");
        params.put("account", mobile);
        HttpRequests.post(context, "https://www.app-server.example/api/code/sendCode", context.hashCode(),
                params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        dismissLoading();
                        ToastUtil.showToast("验证码获取成功");
                        // Hiding the label prevents a new code request until the countdown ends.
                        mTvGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownDuration);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        super.onError(response);
                        dismissLoading();
                        if(response.body()!=null){
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    private void resetPassword(String mobile, String code, String password) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        // The reset request sends the country value under "type" instead of "account_type".
        params.put("type", countryIndex);
        params.put("code", code);
        params.put("mobile", mobile);
        params.put("password", password);
        // The repetition was already checked equal locally, so password is sent for both fields.
        params.put("password_again", password);
        HttpRequests.post(context, "https://www.app-server.example/api/user/forgetLoginPassword", context.hashCode(),
                params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        dismissLoading();
                        ToastUtil.showToast("密码已重置");
                        finishActivity(ForgetPassActivity.this);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        // The base handling runs first; a toast appears only when the error
                        // response has a parsed body.
                        super.onError(response);
                        dismissLoading();
                        if(response.body()!=null){
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }
}
