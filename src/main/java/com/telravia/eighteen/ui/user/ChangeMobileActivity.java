/*
 * Screen for changing the account's phone number in two server round trips. A tap on the get-code
 * label checks the number and asks the server to send a verification code; a tap on submit checks
 * the number and the code and posts the change. The spinner keeps its chosen entry in
 * countryIndex, and both requests send that value, so the selection at tap time is what the server
 * receives. A successful code request hides the get-code label behind a 60-second countdown whose
 * end listener brings it back. A successful change posts an event with the new number and closes
 * the screen.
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
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.tv_getCode)
    TextView mGetCode;
    @BindView(R.id.countdownView)
    CountdownView mCountView;
    @BindView(R.id.et_mobile)
    PhoneEditText mEtMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.spinner)
    NiceSpinner mSpinner;

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, so the get-code label stays hidden for
     * one minute after each successful code request.
     */
    private final long countdownDuration = 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("更换手机号码");

        // Reverses the swap made in sendVerificationCode's success callback, so a new code can be
        // requested only once the countdown has run out.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });

        // List order sets the numeric country value: position 0 ("+86") becomes 1 and position 1
        // ("+63") becomes 2 through position + 1 in the listener.
        countryCodes.add("+86");
        countryCodes.add("+63");
        mSpinner.attachDataSource(countryCodes);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen entry as the spinner's text.
                mSpinner.setText(countryCodes.get(position));
                countryIndex = position + 1; // index starts at 0
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Filled in initData before attachDataSource. The listener looks entries up by position, so
     * this list must stay in the same order as the attached data.
     */
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * Starts at 1, so a request sent without touching the spinner carries the same value that
     * position 0 would produce.
     */
    private int countryIndex = 1;

    @OnClick({R.id.tv_getCode, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Only emptiness is checked here, so any non-empty text from PhoneEditText is sent
                // to the server as typed.
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                } else {
                    sendVerificationCode(mobile);
                }
                break;
            case R.id.tv_submit:
                // The number is read again on submit, so it can differ from the number the code
                // was sent to if the field was edited in between.
                String mobile2 = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile2)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                } else {
                    String verificationCode = mEtCode.getText().toString();
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        // Reached only when both the number and the code are non-empty; every
                        // failed check shows a toast and sends nothing.
                        submitMobileChange(mobile2, verificationCode);
                    }
                }
                break;
        }
    }

    private void sendVerificationCode(final String mobile) {
        // The loading indicator shown here is dismissed in both the success and the error
        // callback, so it never stays up after the request ends.
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("account_type", countryIndex);
        params.put("type", "change_mobile");
        params.put("account", mobile);
        HttpRequests.post(context, "https://www.app-server.example/api/code/sendCode", context.hashCode(),
                params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        dismissLoading();
                        ToastUtil.showToast("验证码获取成功");
                        // Hiding the label blocks a second code request until the countdown's
                        // onEnd listener shows it again.
                        mGetCode.setVisibility(View.GONE);
                        mCountView.setVisibility(View.VISIBLE);
                        mCountView.start(countdownDuration);
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        // The base error handling runs first. The server's message is shown only
                        // when a body was parsed; with a null body no toast appears here.
                        super.onError(response);
                        dismissLoading();
                        if(response.body()!=null){
                            ToastUtil.showToast(response.body().msg);
                        }
                    }
                });
    }

    private void submitMobileChange(final String mobile, String verificationCode) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        // In this request the country value goes under "type", while the code request sends it as
        // "account_type".
        params.put("type", countryIndex);
        params.put("mobile", mobile);
        params.put("code", verificationCode);
        HttpRequests.post(context, "https://www.app-server.example/api/user/changeMobile", context.hashCode(),
                params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        dismissLoading();
                        ToastUtil.showToast("更换成功");
                        // Sends the new number through the app's EventBus under event code 10
                        // before the screen closes.
                        EventBus.post(new Event(10, mobile));
                        finishActivity(ChangeMobileActivity.this);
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
}
