package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.region.ActivityHelper;
import com.ph.im.ChatActivity;
import com.ph.im.ChatListActivity;
import com.ph.im.IMManager;
import com.telravia.eighteen.dialog.ShareDialog;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.ui.user.PersonalInfoActivity;
import com.telravia.eighteen.utils.UserUtils;

import appserver.AppServer;
import appserver.Store;
import appserver.UserApi;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * JUnit builds a new test instance, and so a new AppRule, for each test method; sign-in,
     * starting, clicking, idling and waiting all go through it.
     */
    @Rule
    public AppRule app = new AppRule();

    /** The first view under root of the class (and with the text, if given), or null. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls, String text) {
        // The TextView cast is reached only when text is non-null. Callers pass TextView or
        // EditText, so it holds; a non-TextView class with non-null text would throw
        // ClassCastException.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        // Depth-first, pre-order search in child order, so when several views carry the same text,
        // the one earliest in the tree wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches, which lets tests assert that a row or badge is absent.
        return null;
    }

    private static View view(Activity activity) {
        // The decor view is the root of the activity's window, so searches include the title bar.
        // They exclude dialogs, which have windows of their own.
        return activity.getWindow().getDecorView();
    }

    /** The conversation screen that the activity opened, built from its rong:// intent. */
    private ChatActivity followChat(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each chat start can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the part before '?' is compared, so the target id and title in the query string are
        // checked through the opened screen instead.
        assertEquals("rong://com.telravia.eighteen/conversation/private", intent.getData().toString().split("\\?")[0]);
        return app.start(ChatActivity.class, intent);
    }

    /**
     * The extra carries a house key as "type_id". For example, "1_9" is expected to open house
     * type 1, id 9, when the message is tapped.
     */
    private static TextMessage text(String content, String extra) {
        TextMessage message = TextMessage.obtain(content);
        message.setExtra(extra);
        return message;
    }

    @Test
    public void appStartConnectsSignedInUserWithTheSavedImToken() {
        Store.User user = app.signIn("13800000011");
        MainActivity main = app.startMain();
        // The IM user id is the app user's numeric id as a string, and the token is the one the
        // server stored for that user.
        assertEquals("" + user.id, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(user.imToken, ActivityHelper.getInstance(main).getToken());
    }

    @Test
    public void connectWithoutImTokenShowsTheToast() {
        Store.User user = app.signIn("13800000012");
        // Keeps the session token and id but saves an empty IM token, so the start has nothing to
        // connect with.
        UserUtils.saveLoginInfo(user.token, user.id, "");
        app.startMain();
        // The app's toast for a bad IM token; no IM user is connected afterwards.
        assertEquals("ImToken异常请检查", ShadowToast.getTextOfLatestToast());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void houseDetailChatButtonWaitsForTheBrokerFromTheHiddenDetail() {
        app.signIn("13800000013");
        MainActivity main = app.startMain();
        HouseDetailActivity.start(main, 2, 5);
        HouseDetailActivity detail = app.follow(main, HouseDetailActivity.class);
        // Drops whatever the detail started while opening, so the final check sees only what the
        // two clicks started.
        shadowOf(detail).clearNextStartedActivities();
        app.click(detail, R.id.iv_house_detail_im);
        app.click(detail, R.id.iv_house_detail_share);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void shareToBrokerSendsTheHouseAndOpensTheConversation() {
        app.signIn("13800000014");
        MainActivity main = app.startMain();
        HouseDetailActivity.start(main, 2, 5);
        HouseDetailActivity detail = app.follow(main, HouseDetailActivity.class);
        // the dialog HouseDetailActivity builds from the detail's broker (uid 77) and house (type 2, id 5)
        ShareDialog dialog = new ShareDialog(detail, "海景房", "近海", "", "", "13900000000", 77, "5", 2);
        dialog.show();
        RecyclerView items = dialog.findViewById(R.id.rv_share);
        // Measuring and laying out the list creates its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        items.findViewHolderForAdapterPosition(2).itemView.performClick(); // 经纪人
        // Lets the send finish before the stored messages are read.
        app.idle();
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "77");
        // "2_5" is the house type and id given as the dialog's last two arguments.
        assertEquals("2_5", ((TextMessage) sent.get(0).getContent()).getExtra());
        ChatActivity chat = followChat(detail);
        // With no name passed, the chat title is the broker's uid.
        assertEquals("77", ((TextView) chat.findViewById(R.id.tv_title_center)).getText().toString());
        assertNotNull(find(view(chat), TextView.class, "海景房"));
    }

    @Test
    public void tappingAHouseMessageOpensThatHouse() {
        Store.User user = app.signIn("13800000015");
        MainActivity main = app.startMain();
        // Puts an incoming message from "77" into the signed-in user's private conversation before
        // the chat opens, so it is already listed.
        RongIMClient.getInstance().deliver("77", "" + user.id, Conversation.ConversationType.PRIVATE, text("新房推荐", "1_9"));
        IMManager.startPrivateChat(main, "77", "");
        ChatActivity chat = followChat(main);
        find(view(chat), TextView.class, "新房推荐").performClick();
        // The house detail is started from main, not from the chat screen, so it is read off
        // main's shadow.
        Intent house = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(1, house.getIntExtra(HouseDetailActivity.EXTRA_TYPE, -1));
        assertEquals(9, house.getIntExtra(HouseDetailActivity.EXTRA_ID, -1));
    }

    @Test
    public void typingAndSendingShowsTheMessageInTheConversation() {
        app.signIn("13800000016");
        MainActivity main = app.startMain();
        IMManager.startPrivateChat(main, "77", "");
        ChatActivity chat = followChat(main);
        assertNotNull(find(view(chat), TextView.class, "照片")); // the app's plugin panel
        EditText input = find(view(chat), EditText.class, null);
        input.setText("还在卖吗");
        find(view(chat), TextView.class, "发送").performClick();
        app.idle();
        // A successful send clears the input box.
        assertEquals("", input.getText().toString());
        assertNotNull(find(view(chat), TextView.class, "还在卖吗"));
        // Exactly one message, so one tap on send stores one message.
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "77").size());
    }

    @Test
    public void photoPickedInChatIsSentToTheConversation() {
        app.signIn("13800000018");
        MainActivity main = app.startMain();
        IMManager.startPrivateChat(main, "77", "");
        ChatActivity chat = followChat(main);
        // "+" opens the plugin panel first. Its "照片" (photo) entry then launches an ACTION_PICK.
        find(view(chat), TextView.class, "+").performClick();
        find(view(chat), TextView.class, "照片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the picked file back as a gallery result would; the app is expected to send it as
        // an ImageMessage with that local URI.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/house.jpg")));
        app.idle();
        List<Message> sent = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "77");
        assertEquals(Uri.parse("file:///sdcard/DCIM/house.jpg"), ((ImageMessage) sent.get(0).getContent()).getLocalUri());
    }

    @Test
    public void messagesToABrokerReachHimAfterTheSenderSignsOut() {
        Store.User user = app.signIn("13800000017");
        // The broker exists on the server but is not signed in on this device.
        Store.User broker = AppServer.state().addUser("13900000077");
        MainActivity main = app.startMain();
        IMManager.startPrivateChat(main, "" + broker.id, "");
        ChatActivity chat = followChat(main);
        // Two messages go out without idling between them; the badge later counts both.
        for (String content : new String[]{"在吗", "你好"}) {
            find(view(chat), EditText.class, null).setText(content);
            find(view(chat), TextView.class, "发送").performClick();
        }
        // Signs out through the Me tab, the name row, personal info, log out and the confirm
        // button.
        app.click(main, R.id.nav_item_me);
        app.click(main, R.id.tv_me_name);
        PersonalInfoActivity info = app.follow(main, PersonalInfoActivity.class);
        app.click(info, R.id.tv_loginout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        HouseActivity.start(main, false, false); // second-hand list -> its message icon -> 聊天
        HouseActivity houses = app.follow(main, HouseActivity.class);
        app.click(houses, R.id.iv_msg);
        MsgActivity msg = app.follow(houses, MsgActivity.class);
        app.click(msg, R.id.tv_msg_chat);
        // After sign-out, the chat list holds no conversation titled with the broker's id.
        assertNull(find(view(app.follow(msg, ChatListActivity.class)), TextView.class, "" + broker.id));

        app.click(main, R.id.tv_me_name); // the broker signs in with a code
        LoginActivity login = app.follow(main, LoginActivity.class);
        ((ViewGroup) login.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(broker.mobile);
        // Asks for a sign-in code; the server records it in the outbox under the mobile number.
        app.click(login, R.id.tv_getCode);
        Map<String, String> outbox = AppServer.state().area(UserApi.State.class).outbox;
        // The code request finishes asynchronously, so the test polls until the code appears.
        app.waitFor(() -> outbox.containsKey(broker.mobile));
        ((EditText) login.findViewById(R.id.et_code)).setText(outbox.get(broker.mobile));
        app.click(login, R.id.tv_login);
        // The login screen finishes only when sign-in succeeds.
        app.waitFor(login::isFinishing);
        app.idle();
        app.click(main, R.id.tv_me_msg);
        msg = app.follow(main, MsgActivity.class);
        app.click(msg, R.id.tv_msg_chat);
        ChatListActivity list = app.follow(msg, ChatListActivity.class);
        // The conversation row shows the last message sent, "你好".
        assertNotNull(find(view(list), TextView.class, "你好"));
        // The unread badge reads "2", one for each message.
        assertEquals(View.VISIBLE, find(view(list), TextView.class, "2").getVisibility());
        ((View) find(view(list), TextView.class, "" + user.id).getParent().getParent()).performClick();
        // Opening the conversation marks it read, so the unread total drops to zero and the badge
        // goes.
        assertEquals(0, RongIMClient.getInstance().getUnreadCount());
        assertNull(find(view(list), TextView.class, "2"));
        // The row click started the chat from the list, so the intent is followed from there.
        ChatActivity received = followChat(list);
        assertNotNull(find(view(received), TextView.class, "在吗"));
        assertNotNull(find(view(received), TextView.class, "你好"));
    }
}
