// Stands in for RongCloud IMKit's RongIM over the in-process client: connection, sending, unread-count
// observers, the app's message click listener, and opening the conversation screen through its
// rong://<package>/conversation/<type>?targetId=..&title=.. Uri.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RongIM {
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /**
     * Only onSend exists here; IMKit's listener also has onSent, which it calls once a message has
     * been sent.
     */
    public interface OnSendMessageListener {
        /** The message to send, or null to send nothing. */
        Message onSend(Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private final Map<IUnReadMessageObserver, Runnable> unreadObservers = new HashMap<>();
    private OnSendMessageListener sendMessageListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the kit empty, with its default extension module. */
    public static void init(Context context) {
        RongIMClient.init(context);
        INSTANCE.unreadObservers.clear();
        INSTANCE.sendMessageListener = null;
        conversationClickListener = null;
        RongExtensionManager.getInstance().getExtensionModules().clear();
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** Stand-in only: the listener the conversation screen calls. */
    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Here logout only disconnects, the same as disconnect; in IMKit, logout also stops remote
     * push notifications, while disconnect keeps them.
     */
    public void logout() {
        RongIMClient.getInstance().disconnect();
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * pushContent and pushData are ignored here; in IMKit they set the text and data of the remote
     * push notification sent for the message.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        RongIMClient.getInstance().sendMessage(message, callback);
    }

    /**
     * No upload happens here: the image content goes out like any other message, and the callback
     * gets no progress, unlike IMKit, which uploads the picture first.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** The service info is not used here. */
    public void startCustomerServiceChat(Context context, String serviceId, String title, Object serviceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, serviceId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Tells the observer the unread count over the types (all if none) now and whenever it changes. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        Runnable update = new Runnable() {
            private int last = -1;

            @Override
            public void run() {
                int count = RongIMClient.getInstance().getUnreadCount(types);
                if (count != last) {
                    last = count;
                    observer.onCountChanged(count);
                }
            }
        };
        removeUnReadMessageCountChangedObserver(observer);
        unreadObservers.put(observer, update);
        RongIMClient.getInstance().addObserver(update);
        update.run();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        Runnable update = unreadObservers.remove(observer);
        if (update != null) {
            RongIMClient.getInstance().removeObserver(update);
        }
    }
}
