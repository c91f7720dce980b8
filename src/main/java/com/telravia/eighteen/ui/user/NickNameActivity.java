/*
 * Edits the user's nickname. start passes the current name as an extra, initData pre-fills the
 * field with the cursor at its end, and the submit click posts the new name to the server. On
 * success it posts event code 8 carrying the name and closes the screen; on failure it shows the
 * server's message when one is present.
 */
package com.telravia.eighteen.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    EditText mEtNickName;
    private String nickName = "";
    /**
     * Extra key used by both start and initData; the pre-fill only works if both use it.
     */
    private static final String NICK_NAME_KEY = "nick_name";

    public static void start(Context packageContext, String nickName) {
        Intent intent = new Intent(packageContext, NickNameActivity.class);
        intent.putExtra(NICK_NAME_KEY, nickName);
        ActivityNavigator.startActivity(packageContext, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("修改昵称");
        // The extra is null when the screen is started without it; isEmpty covers that case and
        // leaves the field blank.
        nickName = getIntent().getStringExtra(NICK_NAME_KEY);
        if (!TextUtils.isEmpty(nickName)) {
            mEtNickName.setText(nickName);
            // Places the cursor after the last character, for example at index 4 for a
            // four-character name.
            mEtNickName.setSelection(nickName.length());
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitNickName() {
        String nick = mEtNickName.getText().toString();
        // An empty entry is rejected here, so the request only goes out with a non-empty name.
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.showToast("请输入昵称");
        } else {
            updateNickName(nick);
        }
    }

    private void updateNickName(String nickName) {
        showDefaultLoading();
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(nickName)) {
            params.put("username", nickName);
        }
        HttpRequests.post(context, "https://www.housing-portal.example/api/user/updateInfo", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> result) {
                        dismissLoading();
                        ToastUtil.showToast("保存成功");
                        // 8: nickname-updated event
                        EventBus.post(new Event(8, nickName));
                        finishActivity(NickNameActivity.this);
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
}
