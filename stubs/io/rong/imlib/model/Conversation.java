// Stands in for RongCloud IMLib's Conversation: one user's exchange with a target, its messages and unread count.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every message and reads the latest off the list's end, null when empty; RongCloud's
 * Conversation has more types.
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE, CUSTOMER_SERVICE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Stand-in only: the messages, oldest first. */
    public List<Message> getMessages() {
        return messages;
    }

    public MessageContent getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getContent();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
