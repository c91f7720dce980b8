// Stands in for RongCloud IMKit's ConversationFragment: the conversation named by the activity's
// rong://<package>/conversation/<type>?targetId=.. Uri - its messages (a tap goes to the app's
// ConversationClickListener) above the input bar. While it is shown, its messages count as read.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ConversationFragment extends Fragment implements Runnable {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ScrollView scroll;
    private LinearLayout messageList;
    private RongExtension extension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(context);
        scroll.setBackgroundColor(0xFFEDEDED);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setPadding(16, 16, 16, 16);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
        root.addView(extension);
        RongIMClient.getInstance().addObserver(this);
        run();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** Marks the conversation read and shows its messages again. */
    @Override
    public void run() {
        RongIMClient client = RongIMClient.getInstance();
        if (client.clearMessagesUnreadStatus(conversationType, targetId)) {
            return; // the change has already run this again
        }
        messageList.removeAllViews();
        for (final Message message : client.getMessages(conversationType, targetId)) {
            View bubble;
            if (message.getContent() instanceof ImageMessage) {
                ImageView image = new ImageView(getActivity());
                image.setAdjustViewBounds(true);
                image.setMaxHeight(320);
                try (InputStream in = getActivity().getContentResolver().openInputStream(((ImageMessage) message.getContent()).getLocalUri())) {
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    // an unreadable picture stays empty
                }
                bubble = image;
            } else {
                TextView text = new TextView(getActivity());
                // Content that is neither text nor image shows as an empty bubble here; IMKit
                // draws each registered message type with its own template.
                text.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "");
                text.setTextColor(0xFF222222);
                text.setTextSize(15);
                bubble = text;
            }
            boolean mine = message.getSenderUserId().equals(client.getCurrentUserId());
            bubble.setBackgroundColor(mine ? 0xFF9FE57A : 0xFFFFFFFF);
            bubble.setPadding(20, 12, 20, 12);
            // A tap is the only gesture handled here, and only onMessageClick is called; IMKit
            // also calls the listener's long-click, link and portrait methods, and this screen
            // shows no portraits or names.
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    if (listener != null) {
                        listener.onMessageClick(getActivity(), v, message);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = mine ? Gravity.END : Gravity.START;
            params.topMargin = 12;
            messageList.addView(bubble, params);
        }
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
