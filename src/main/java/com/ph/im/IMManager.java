/*
 * Static entry points to the RongIM kit. init must run first: it starts the kit, swaps the default
 * extension module for CustomExtensionModule, and installs a click listener that turns text
 * messages with an extra into app events. connect then opens the session with the stored token,
 * and only in the main process. The send and chat helpers address private chats by target id, or
 * customer service by the stored service id. checkToken gates the token-dependent calls. The
 * observer and listener methods pass straight through to the kit.
 */
package com.ph.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.caltezo.base.BaseApp;
import com.caltezo.region.ActivityHelper;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.ph.im.extension.CustomExtensionModule;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

public class IMManager {
    private IMManager() {
    }

    public static void init(Context context) {
        // 初始化融云聊天
        RongIM.init(context);
        // Finds the first registered DefaultExtensionModule. A null list leaves defaultModule
        // null.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
        }
        // 用自定义扩展模块替换默认模块
        if (defaultModule != null) {
            // If no default module was found, nothing is unregistered and CustomExtensionModule is
            // never registered.
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
        }

        // Returning false lets the kit handle the event itself, and returning true marks it as
        // consumed.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Only TextMessage content with a non-empty extra posts an event, with code 17 and
                // the extra as its data. True is returned for every message, so the kit's own
                // click handling never runs.
                MessageContent content = message.getContent();
                TextMessage textMessage = null;
                if (content instanceof TextMessage) {
                    textMessage = (TextMessage) content;
                }
                if (textMessage != null && !TextUtils.isEmpty(textMessage.getExtra())) {
                    Event<String> event = new Event<>(17);
                    event.setData(textMessage.getExtra());
                    EventBus.post(event);
                }
                return true;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
    }

    /**
     * 连接融云，仅在主进程中进行
     */
    public static void connect(Context context) {
        // The main process's name equals the package name, so other processes of the app skip
        // connecting.
        if (context.getApplicationInfo().packageName.equals(BaseApp.getProcessName(context.getApplicationContext()))) {
            String token = ActivityHelper.getInstance(context).getToken();
            // checkToken returns true for an empty token, so the connect is skipped after its
            // toast.
            if (checkToken(context)) return;
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    ToastUtil.showToast("ImToken异常请检查");
                }

                /**
                 * 连接融云成功
                 * @param userId 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userId) {
                    // The connected user id is logged at error level.
                    Log.e("ImManager", "" + userId);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.showToast("Im连接异常请检查");
                }
            });
        }
    }

    public static void disconnect(boolean isKeepPush) {
        // true calls disconnect, which per the kit keeps push delivery. false calls logout, which
        // ends it.
        if (isKeepPush) {
            RongIM.getInstance().disconnect();
        } else {
            RongIM.getInstance().logout();
        }
    }

    public static void sendTextMessage(String targetId, String content) {
        // The empty extra means a click on this message posts no event in onMessageClick.
        sendTextMessageWithExtra(targetId, content, "");
    }

    public static void sendTextMessageWithExtra(String targetId, String content, String extra) {
        // 文本消息
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setExtra(extra);
        // All three send callbacks are empty, so the result of the send is never reported to the
        // caller.
        RongIM.getInstance().sendMessage(
                Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage),
                null,
                null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    public static void startPrivateChat(Context context, String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    /**
     * Images always go to the CUSTOMER_SERVICE conversation of the stored service id, never to a
     * private chat.
     */
    public static void sendImageMessage(Context context, MessageContent content, RongIMClient.SendImageMessageCallback callback) {
        String serviceId = ActivityHelper.getInstance(context).getServiceId();
        if (checkToken(context)) return;
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.CUSTOMER_SERVICE, serviceId, content, null, null, callback);
    }

    public static void startCustomerService(Context context) {
        String serviceId = ActivityHelper.getInstance(context).getServiceId();
        // Same guard as sendImageMessage; the chat opens with the title "客服".
        if (checkToken(context)) return;
        RongIM.getInstance().startCustomerServiceChat(context, serviceId, "客服", null);
    }

    public static void stopCustomerService(Context context) {
        // Unlike start and send, this needs no token check.
        RongIMClient.getInstance().stopCustomService(ActivityHelper.getInstance(context).getServiceId());
    }

    public static void addUnReadObserver(IUnReadMessageObserver iUnReadMessageObserver, Conversation.ConversationType... conversationTypes) {
        // The observer is told about unread count changes only for the listed types. Undo it with
        // removeUnReadObserver.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(iUnReadMessageObserver, conversationTypes);
    }

    public static void removeUnReadObserver(IUnReadMessageObserver iUnReadMessageObserver) {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(iUnReadMessageObserver);
    }

    public static void setSendMessageListener(RongIM.OnSendMessageListener onSendMessageListener) {
        RongIM.getInstance().setSendMessageListener(onSendMessageListener);
    }

    public static void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener onReceiveMessageListener) {
        RongIM.setOnReceiveMessageListener(onReceiveMessageListener);
    }

    /**
     * 检查IM发送Token是否合法
     */
    public static boolean checkToken(Context context) {
        if (TextUtils.isEmpty(ActivityHelper.getInstance(context).getToken())) {
            ToastUtil.showToast("ImToken异常请检查");
            return true;
        } else return false;
    }

    public static void removeSendMessageListener(RongIM.OnSendMessageListener onSendMessageListener) {
    }

    public static void removeReceiveMessageListener(RongIMClient.OnReceiveMessageListener onReceiveMessageListener) {
    }
}
