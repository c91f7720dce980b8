/*
 * Conversation list screen: it shows its layout under the fixed title "聊天列表" and adds no logic.
 */
package com.ph.im;

import android.os.Bundle;

import com.caltezo.base.BaseActivity;

public class ChatListActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("聊天列表");
    }
}
