/*
 * Settings screen with three tappable rows, each opening its own screen. The email row first
 * requires a signed-in user; the feedback and about rows open directly.
 */
package com.telravia.eighteen.ui.user;

import android.os.Bundle;
import android.view.View;

import com.caltezo.base.BaseActivity;
import com.telravia.eighteen.R;
import com.telravia.eighteen.ui.sys.AboutActivity;
import com.telravia.eighteen.ui.sys.FeedBackActivity;
import com.telravia.eighteen.utils.UserUtils;

/**
 * 设置: entry to binding an email, feedback and the about page.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Layout that supplies the three rows whose ids initData looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The activity itself is the click listener for all three rows, so onClick tells them apart by
     * view id.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("设置");
        findViewById(R.id.tv_setting_email).setOnClickListener(this);
        findViewById(R.id.tv_setting_feedback).setOnClickListener(this);
        findViewById(R.id.tv_setting_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_email:
                // the email is bound to the signed-in account
                if (UserUtils.checkLoginOrRedirect(context)) {
                    // Reached only when signed in; otherwise checkLoginOrRedirect has already
                    // opened the login screen.
                    openActivity(BindEmailActivity.class);
                }
                break;
            case R.id.tv_setting_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.tv_setting_about:
                openActivity(AboutActivity.class);
                break;
        }
    }
}
