// Stands in for RongCloud IMKit's ConversationListFragment: a row per conversation of the connected user
// (name from the user info cache, else the id; the last message; the unread count); a tap opens it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment implements Runnable {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        RongIMClient.getInstance().addObserver(this);
        run();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeObserver(this);
        super.onDestroyView();
    }

    /** Shows the conversations again. */
    @Override
    public void run() {
        Context context = getActivity();
        list.removeAllViews();
        for (final Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            final String name = user != null ? user.getName() : conversation.getTargetId();
            MessageContent last = conversation.getLatestMessage();
            // Unlike IMKit's list, these rows have no portrait and no time of the last message,
            // and a long press offers no menu to pin or delete the conversation.
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView nameView = new TextView(context);
            nameView.setText(name);
            nameView.setTextSize(16);
            nameView.setTypeface(Typeface.DEFAULT_BOLD);
            nameView.setTextColor(0xFF222222);
            TextView lastView = new TextView(context);
            // Any latest message that is not text, or none, shows the picture label; IMKit gives
            // each message type its own summary.
            lastView.setText(last instanceof TextMessage ? ((TextMessage) last).getContent() : "[图片]");
            lastView.setSingleLine(true);
            lastView.setTextColor(0xFF888888);
            texts.addView(nameView);
            texts.addView(lastView);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView badge = new TextView(context);
            badge.setText(String.valueOf(conversation.getUnreadMessageCount()));
            badge.setTextColor(0xFFFFFFFF);
            badge.setBackgroundColor(0xFFE53935);
            badge.setPadding(12, 2, 12, 2);
            badge.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            row.addView(badge);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId());
                    RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(), conversation.getTargetId(), name);
                }
            });
            list.addView(row);
            View divider = new View(context);
            divider.setBackgroundColor(0xFFDDDDDD);
            list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
