/*
 * Screen for changing the login password. A tap on submit checks the old password, then the new
 * one (6 to 12 characters), then its repetition, in that order, and stops at the first failure
 * with a toast. Only when every check passes is the change posted. The forget link opens
 * ForgetPassActivity instead. On success the screen closes; on error the server's message is shown
 * when one was returned.
 */
package com.telravia.eighteen.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.region.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;

public class ChangePassActivity extends BaseActivity {
    @BindView(R.id.et_pass_orgin)
    EditText mEtOriginPass;
    @BindView(R.id.et_pass)
    EditText mEtNewPass;
    @BindView(R.id.et_pass_agagin)
    EditText mEtPassAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("修改登录密码");
    }

    @OnClick({R.id.tv_submit, R.id.tv_forget})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String originPass = mEtOriginPass.getText().toString();
                if (TextUtils.isEmpty(originPass)) {
                    ToastUtil.showToast("请输入原始密码");
                } else {
                    String newPass = mEtNewPass.getText().toString();
                    if (TextUtils.isEmpty(newPass)) {
                        ToastUtil.showToast("请输入新密码");
                    } else if(newPass.length()<6||newPass.length()>12){
                        ToastUtil.showToast("请输入6-12位的新密码");
                    } else {
                        String newPassAgain = mEtPassAgain.getText().toString();
                        if(TextUtils.isEmpty(newPassAgain)){
                            ToastUtil.showToast("请再次输入新密码");
                        }else{
                            // TextUtils.equals compares content exactly and is case-sensitive, so
                            // "abc123" and "ABC123" count as different.
                            if(!TextUtils.equals(newPass,newPassAgain)){
                                ToastUtil.showToast("两次输入密码不一致");
                            }else{
                                changePassword(originPass, newPass);
                            }
                        }

                    }
                }
                break;
            case R.id.tv_forget:
                openActivity(ForgetPassActivity.class);
                break;
        }
    }

    private void changePassword(String originPass, String newPass) {
        // The loading indicator shown here is dismissed in both callbacks.
        showDefaultLoading();
        HttpParams params = new HttpParams();
        params.put("old_password", originPass);
        params.put("new_password", newPass);
        // The confirmation field has already been checked equal to newPass, so newPass is sent for
        // both fields.
        params.put("new_password_again", newPass);
        HttpRequests.post(context, "https://www.app-server.example/api/user/changePassword", context.hashCode(),
                params, new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> bean) {
                        dismissLoading();
                        ToastUtil.showToast("修改成功");
                        finishActivity(ChangePassActivity.this);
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
