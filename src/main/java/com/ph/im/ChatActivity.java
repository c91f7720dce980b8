/*
 * Opens a chat screen from the launch Uri: the query parameters give the target id and title, and
 * the last path segment gives the conversation type. Only private conversations get a title of
 * their own, taken from the title parameter, the target id or the cached user name. Every other
 * case keeps the default "聊天". Activity results are passed on to the attached fragments, which is
 * how the photo plugin's picker result reaches ImageSelectPlugin.
 */
package com.ph.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.caltezo.base.BaseActivity;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

public class ChatActivity extends BaseActivity {
    private String targetId;
    private String title;
    private Conversation.ConversationType conversationType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first, so this default title stays when there is no Uri data or the conversation is
        // not private.
        setTitleText("聊天");
        Intent intent = getIntent();
        // Without Uri data all three fields stay null and no conversation setup runs.
        if (intent == null || intent.getData() == null) {
            return;
        }
        targetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        // 会话类型取自 Uri 的最后一段路径
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        openConversation(conversationType, targetId);
    }

    // The image picker reports to this activity; the conversation view hands the result to its plugins.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 打开对应的聊天业务
     */
    private void openConversation(Conversation.ConversationType type, String targetId) {
        if (type == null) {
            return;
        }
        // Only PRIVATE changes the title.
        if (type.equals(Conversation.ConversationType.PRIVATE)) {
            setupTitle(targetId);
        }
    }

    /**
     * 设置对话界面标题
     */
    private void setupTitle(String targetId) {
        // A null or empty title falls back to the raw target id, and the user cache is not
        // consulted.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText(targetId);
            return;
        }

        // The literal text "null" counts as no title. The cached user name is used instead, and
        // the target id, as for no title, when nothing is cached.
        if (title.equals("null")) {
            setTitleText(targetId);
            if (!TextUtils.isEmpty(targetId)) {
                // The user info cache is read only when the target id is non-empty. A cached name
                // replaces the target id set just above.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                if (userInfo != null) {
                    setTitleText(userInfo.getName());
                }
            }
        } else {
            setTitleText(title);
        }
    }
}
