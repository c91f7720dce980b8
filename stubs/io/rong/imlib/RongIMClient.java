// Stands in for RongCloud IMLib's client and its service, in process: every user's conversations are
// kept in memory; connect takes the user id that the IM token was issued for (the part before ':', the
// whole token if it has none) as the user's identity; a sent message is stored
// in the sender's conversation and delivered (unread) into the target's conversation with the
// sender; observers are told of every change. Used on the main thread.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static abstract class SendImageMessageCallback implements IRongCallback.ISendMessageCallback {
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    // user id -> (type:target -> conversation), the last changed conversation last
    private final Map<String, LinkedHashMap<String, Conversation>> stores = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private OnReceiveMessageListener receiveListener;
    private String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the service empty, as at an app start. */
    public static void init(Context context) {
        INSTANCE.stores.clear();
        INSTANCE.observers.clear();
        INSTANCE.receiveListener = null;
        INSTANCE.userId = null;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    /** An empty token is refused; any other connects the user it was issued for. */
    public void connect(final String token, final ConnectCallback callback) {
        final boolean valid = !TextUtils.isEmpty(token);
        final String id = valid ? token.split(":")[0] : null;
        if (valid) {
            userId = id;
            changed();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callback.onSuccess(id);
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /** The connected user's id, null when not connected. */
    public String getCurrentUserId() {
        return userId;
    }

    public void disconnect() {
        userId = null;
        changed();
    }

    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        if (userId == null) {
            if (callback != null) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
            }
            return;
        }
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        store(userId, message, false);
        deliver(userId, message.getTargetId(), message.getConversationType(), message.getContent());
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * A message from fromUserId arrives, unread, in toUserId's conversation with fromUserId (what the
     * service does with each sent message; also how a test seeds an incoming message).
     */
    public void deliver(String fromUserId, String toUserId, Conversation.ConversationType type, MessageContent content) {
        Message message = Message.obtain(fromUserId, type, content);
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        if (!toUserId.equals(fromUserId)) {
            store(toUserId, message, true);
        }
        if (toUserId.equals(userId) && receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        changed();
    }

    private void store(String owner, Message message, boolean unread) {
        LinkedHashMap<String, Conversation> conversations = stores.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            stores.put(owner, conversations);
        }
        String key = message.getConversationType() + ":" + message.getTargetId();
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
        }
        conversation.getMessages().add(message);
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        conversations.put(key, conversation);
    }

    /** The connected user's conversations, the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        if (userId != null && stores.containsKey(userId)) {
            list.addAll(stores.get(userId).values());
            Collections.reverse(list);
        }
        return list;
    }

    private Conversation find(Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, Conversation> conversations = userId == null ? null : stores.get(userId);
        return conversations == null ? null : conversations.get(type + ":" + targetId);
    }

    /** The messages of one of the connected user's conversations, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        return conversation == null ? new ArrayList<Message>() : new ArrayList<>(conversation.getMessages());
    }

    /** Unread messages of the connected user in conversations of the given types (all types if none given). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            if (types.length == 0 || Arrays.asList(types).contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    /** Marks a conversation read; true if it had unread messages. */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = find(type, targetId);
        if (conversation == null || conversation.getUnreadMessageCount() == 0) {
            return false;
        }
        conversation.setUnreadMessageCount(0);
        changed();
        return true;
    }

    /** Customer-service sessions need no ending here. */
    public void stopCustomService(String serviceId) {
    }

    /** Stand-in only: run on every change of connection or messages. */
    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    private void changed() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }
}
