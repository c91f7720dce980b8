/*
 * Shows the message hub, where each of three rows opens its own screen: the system message list,
 * the feedback reply list or the chat list. The activity keeps no state of its own.
 */
package com.telravia.eighteen.ui.msg;

import android.os.Bundle;
import android.view.View;

import com.caltezo.base.BaseActivity;
import com.ph.im.ChatListActivity;
import com.telravia.eighteen.R;

/**
 * 消息: entry to the system messages, the feedback replies and the chats.
 */
public class MsgActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("消息");
        findViewById(R.id.tv_msg_system).setOnClickListener(this);
        findViewById(R.id.tv_msg_feedback).setOnClickListener(this);
        findViewById(R.id.tv_msg_chat).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the screen to open. A click from any other view falls
        // through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_msg_system:
                openActivity(SystemMsgActivity.class);
                break;
            case R.id.tv_msg_feedback:
                openActivity(FeedbackMsgActivity.class);
                break;
            case R.id.tv_msg_chat:
                openActivity(ChatListActivity.class);
                break;
        }
    }
}
