/*
 * Registers a new account by mobile number. The country-code spinner sets accountType to the
 * position plus one, and the same value goes with both the SMS-code request and the registration
 * request. Requesting a code hides the button behind a 60-second countdown until it ends.
 * Registration is submitted after local checks and closes the screen on success. setLinkSpans
 * makes matching parts of a text view clickable.
 */
package com.telravia.eighteen.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.region.ClickableLinkSpan;
import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.PhoneEditText;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.entity.LoginUserEntity;
import com.telravia.eighteen.ui.sys.WebDataViewActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.angmarch.views.NiceSpinner;

public class RegistActivity extends BaseActivity {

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
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.spinner)
    NiceSpinner mSpinner;

    /**
     * Spinner entries. Index i maps to accountType i + 1, so reordering or adding entries changes
     * the values sent to the server.
     */
    private ArrayList<String> countryCodes = new ArrayList<>();

    /**
     * Resend lockout: 60 * 1000 = 60000 ms.
     */
    private long countdownMillis = 60 * 1000L;
    /**
     * Defaults to 1, the value for index 0, which holds when no selection event arrives.
     */
    private int accountType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        // When the countdown ends the button comes back, which allows another code request.
        mCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountView.setVisibility(View.GONE);
            }
        });

        setLinkSpans(mTvRole, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a matched span opens WebDataViewActivity with the "register" key.
                WebDataViewActivity.start(RegistActivity.this,"","register");
            }
        });

        //国家代码
        countryCodes.add("+86");
        countryCodes.add("+63");
        mSpinner.attachDataSource(countryCodes);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking index 1 shows +63 and sets accountType to 2.
                mSpinner.setText(countryCodes.get(position));
                accountType = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.tv_getCode, R.id.tv_regist, R.id.tv_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                String mobile = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                } else {
                    requestSmsCode(mobile);
                }
                break;
            case R.id.tv_regist://注册
                // Checks run in this order: mobile, code, password, then length. The first failure
                // shows a toast and stops, so at most one message appears per tap.
                String mobile1 = mEtMobile.getPhoneText();
                if (TextUtils.isEmpty(mobile1)) {
                    ToastUtil.showToast(getString(R.string.please_input_cell_phone));
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtil.showToast("");
                    return;
                }

                // Length must be 6 to 12 inclusive: 5 or 13 characters are rejected, while 6 and
                // 12 pass.
                if (pass.length() < 6 || pass.length() > 12) {
                    ToastUtil.showToast("");
                    return;
                }
                register(mobile1, code, pass);
                break;
            case R.id.tv_login://去登录
                // Closes this screen and returns to the screen that opened it.
                finishActivity(this);
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode(String mobile) {
        // The countdown starts only after the server accepts the request. On error the button
        // stays visible so the user can retry at once.
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("account_type", accountType);
        httpParams.put("type", "register_mobile");
        httpParams.put("account", mobile);
        HttpRequests.post(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> responseBean) {
                dismissLoading();
                ToastUtil.showToast("\u9a8c\u8bc1\u7801\u83b7\u53d6\u6210\u529f");
                mTvGetCode.setVisibility(View.GONE);
                mCountView.setVisibility(View.VISIBLE);
                mCountView.start(countdownMillis);
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissLoading();
            }
        });
    }

    /**
     * 注册
     */
    private void register(String mobile, String code, String pass) {
        showDefaultLoading();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", accountType);
        httpParams.put("code", code);
        httpParams.put("mobile", mobile);
        httpParams.put("password", pass);
        // The same password goes out as both password and password_again, so the form needs no
        // confirm field.
        httpParams.put("password_again", pass);
        HttpRequests.post(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<LoginUserEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<LoginUserEntity> responseBean) {
                dismissLoading();
                ToastUtil.showToast("");
                // The returned LoginUserEntity is not read; success just closes the screen.
                finishActivity(RegistActivity.this);
            }

            @Override
            public void onError(Response<ResponseBean<LoginUserEntity>> response) {
                super.onError(response);
                dismissLoading();
                if (null != response.body()) {
                    ToastUtil.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * @param textView  要处理的 TextView
     * @param allString 全匹配的字符串
     * @param linkRegex 需要匹配的正则
     */
    public static void setLinkSpans(TextView textView, String allString, String linkRegex, View.OnClickListener listener) {
        // Every match of linkRegex in allString becomes a ClickableLinkSpan in the primary color
        // with the same listener. Text outside the matches stays plain, and if nothing matches the
        // whole text stays plain.
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets taps reach the spans; the transparent highlight hides
        // the press color.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString(allString);

        // linkRegex is compiled as a regular expression, so literal text that contains regex
        // metacharacters must be escaped.
        Matcher matcher = Pattern.compile(linkRegex).matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            spannableString.setSpan(new ClickableLinkSpan(App.getAppContext().getColor(R.color.colorPrimary),
                    false, listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
