/*
 * Robolectric tests for the Me tab, the message screens, settings, feedback, the web pages and
 * JPush routing, run against an in-process AppServer whose MsgApi state the tests seed with
 * notices and replies. Helpers open screens by tapping their entries, read the next started
 * activity, lay out the shared recyclerView to reach rows, and fill adapters directly where a
 * screen's own list request returns nothing. push fakes both the JPush broadcast and the
 * ActivityManager's task list, so the receiver sees the app as running or not. Whether the user
 * signs in before launch, during the test or not at all decides which branch each screen takes.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telravia.eighteen.entity.FeedBackTypeEntity;
import com.telravia.eighteen.entity.SystemMsgEntity;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsDetActivity;
import com.telravia.eighteen.ui.me.LookHistoryActivity;
import com.telravia.eighteen.ui.me.MyPublishActivity;
import com.telravia.eighteen.ui.msg.FeedbackMsgActivity;
import com.telravia.eighteen.ui.msg.MsgActivity;
import com.telravia.eighteen.ui.msg.SystemMsgActivity;
import com.telravia.eighteen.ui.sys.AboutActivity;
import com.telravia.eighteen.ui.sys.BrowserActivity;
import com.telravia.eighteen.ui.sys.FeedBackActivity;
import com.telravia.eighteen.ui.sys.SplashActivity;
import com.telravia.eighteen.ui.sys.WebDataViewActivity;
import com.telravia.eighteen.ui.user.BindEmailActivity;
import com.telravia.eighteen.ui.user.LoginActivity;
import com.telravia.eighteen.ui.user.PersonalInfoActivity;
import com.telravia.eighteen.ui.user.SettingActivity;
import com.telravia.eighteen.utils.UserUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.MsgApi;
import appserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MeMsgTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The seven Me-tab entries that need sign-in. The signed-in test pairs them index by index
     * with its targets list, so their order matters; the signed-out test expects each of them to
     * start LoginActivity.
     */
    private static final int[] GATED = {R.id.tv_me_publish, R.id.tv_me_look, R.id.tv_me_msg, R.id.tv_me_second,
            R.id.tv_me_new, R.id.tv_me_rent, R.id.tv_me_edit};

    /**
     * The server-side store of notices and replies: tests add to it before opening screens and
     * poll its is_read fields and reply lists after taps.
     */
    private static MsgApi.State msgs() {
        return AppServer.state().area(MsgApi.State.class);
    }

    private MainActivity meTab() {
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_me);
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls walk the start
     * queue; if nothing was started it returns null and getComponent throws, which fails the test.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens a screen of the Me tab by its entry, as the system would. */
    private <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        app.click(from, id);
        return app.follow(from, cls);
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * An exact 1080x1920 measure lays out the rows, and a holder exists only for positions that
     * fit in that height.
     */
    private static View row(Activity activity, int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity) {
        // Counts the adapter's data rather than laid-out children, so it works without a layout
        // pass.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** The list as the hidden list URL would give it (that URL is "", so the screen itself can't fill it). */
    @SuppressWarnings("unchecked")
    private static <T> void fill(Activity activity, Object rows, Class<T[]> type) {
        // The Gson round trip copies the server objects into the screen's entity type by matching
        // JSON field names; for example, a Notice's is_read becomes the ItemBean's is_read.
        // setNewData then replaces whatever list the adapter held.
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        Gson gson = new Gson();
        adapter.setNewData(Arrays.asList(gson.fromJson(gson.toJson(rows), type)));
    }

    /**
     * The failed-load state of the list and web screens: status text 加载失败 with the retry button
     * shown.
     */
    private static void assertErrorState(Activity activity) {
        assertEquals("加载失败", text(activity, R.id.tv_status).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_retry).getVisibility());
    }

    /** JPush's broadcast; the top task is this app when running is true, else another app. */
    private static void push(String action, String extra, boolean running) {
        Context context = RuntimeEnvironment.getApplication();
        // Only the package name of the top activity has to match; the class name "Home" is never
        // checked.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context.getPackageName(), "Home");
        // not running: the process was started only for the broadcast, so it has no task
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(running ? Arrays.asList(task) : Collections.<ActivityManager.RunningTaskInfo>emptyList());
        // The package name is the intent's category and the JSON payload travels in EXTRA_EXTRA,
        // the extra from which the routing tests expect notice_type, type and item_id to be read.
        context.sendBroadcast(new Intent(action).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
    }

    private Intent opened(String extra) {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra, true);
        app.idle();
        // The receiver starts two activities, the target first and then MainActivity, so the first
        // pop is the target and the second must be MainActivity.
        Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        return target;
    }

    @Test
    public void signedInMeTabShowsUnreadCountAndOpensItsScreens() {
        Store.User user = app.signIn("13900000001");
        msgs().addNotice(user.id, 1, 0, "a");
        msgs().addReply(user.id, "b", "c");
        MainActivity main = meTab();
        // The badge loads asynchronously; 2 is the one notice plus the one reply seeded above.
        app.waitFor(() -> "2".equals(text(main, R.id.tv_dot).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_dot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_identity).getVisibility());
        // Parallel to GATED: the second-hand and rent entries both open HouseActivity and differ
        // only in the extras checked below.
        List<Class<?>> targets = Arrays.<Class<?>>asList(MyPublishActivity.class, LookHistoryActivity.class,
                MsgActivity.class, HouseActivity.class, NewHouseActivity.class, HouseActivity.class,
                PersonalInfoActivity.class);
        for (int i = 0; i < GATED.length; i++) {
            app.click(main, GATED[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(targets.get(i).getName(), next.getComponent().getClassName());
            // Both collection entries set IS_COLLECT, while IS_RENT is true only for the rent
            // entry.
            if (GATED[i] == R.id.tv_me_rent || GATED[i] == R.id.tv_me_second) {
                assertTrue(next.getBooleanExtra(HouseActivity.EXTRA_IS_COLLECT, false));
                assertEquals(GATED[i] == R.id.tv_me_rent, next.getBooleanExtra(HouseActivity.EXTRA_IS_RENT, false));
            }
        }
        app.click(main, R.id.iv_me_setting);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void signedOutMeTabSendsEveryGatedEntryToLogin() {
        MainActivity main = meTab();
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_identity).getVisibility());
        for (int id : GATED) {
            app.click(main, id);
            assertEquals(LoginActivity.class.getName(), started(main));
        }
        app.click(main, R.id.iv_me_setting);
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void meTabFollowsSignInPushAndSignOut() {
        MainActivity main = meTab();
        assertEquals(View.GONE, main.findViewById(R.id.tv_dot).getVisibility());
        Store.User user = app.signIn("13900000002");
        msgs().addNotice(user.id, 2, 0, "a");
        // Signing in alone does not update the open tab; posting event code 5 makes it fetch the
        // unread count again, which is 1 here.
        EventBus.post(new Event(5));
        app.waitFor(() -> "1".equals(text(main, R.id.tv_dot).getText().toString()));
        msgs().addReply(user.id, "b", "c");
        // A received notification, not only an opened one, refreshes the count, which reaches 2
        // once the reply is added.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}", true);
        app.waitFor(() -> "2".equals(text(main, R.id.tv_dot).getText().toString()));
        // The name is set by hand so that logout clearing it to "" can be seen.
        text(main, R.id.tv_me_name).setText("someone");
        UserUtils.logout(main);
        app.idle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_dot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_identity).getVisibility());
        assertEquals("", text(main, R.id.tv_me_name).getText().toString());
    }

    @Test
    public void unreadCountAbove99ShowsTheCodesText() {
        Store.User user = app.signIn("13900000003");
        // With 100 unread items the count passes 99; the badge stays visible and shows the text
        // the screen sets for that case, "" here.
        for (int i = 0; i < 100; i++) {
            msgs().addNotice(user.id, 1, 0, "n" + i);
        }
        MainActivity main = meTab();
        app.waitFor(() -> main.findViewById(R.id.tv_dot).getVisibility() == View.VISIBLE);
        assertEquals("", text(main, R.id.tv_dot).getText().toString());
    }

    @Test
    public void publishedAndHistoryListsShowErrorWithRetry() {
        app.signIn("13900000004");
        MainActivity main = meTab();
        MyPublishActivity publish = open(main, R.id.tv_me_publish, MyPublishActivity.class);
        assertErrorState(publish);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) publish.findViewById(R.id.swipe_refresh_layout);
        // Retry shows the refresh spinner at once; after idle the request fails again, the spinner
        // stops and the error state returns.
        publish.findViewById(R.id.btn_retry).performClick();
        assertTrue(refresh.isRefreshing());
        app.idle();
        assertFalse(refresh.isRefreshing());
        assertErrorState(publish);
        assertErrorState(open(main, R.id.tv_me_look, LookHistoryActivity.class));
    }

    @Test
    public void tappedUnreadSystemMessageIsMarkedReadAndOpensItsHouse() {
        Store.User user = app.signIn("13900000005");
        MsgApi.Notice notice = msgs().addNotice(user.id, 2, 7, "price down");
        MsgActivity msg = open(meTab(), R.id.tv_me_msg, MsgActivity.class);
        SystemMsgActivity system = open(msg, R.id.tv_msg_system, SystemMsgActivity.class);
        // The screen's own load fails, so its rows come from the server notices copied in by fill.
        assertErrorState(system);
        fill(system, msgs().notices(user.id), SystemMsgEntity.ItemBean[].class);
        row(system, 0).performClick();
        Intent detail = shadowOf(system).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(HouseDetailActivity.EXTRA_TYPE, 0));
        // The tap sends a read mark to the server; once is_read is 1 there and idle has run the
        // callback, the row's red dot is hidden.
        app.waitFor(() -> notice.is_read == 1);
        app.idle();
        assertEquals(View.GONE, row(system, 0).findViewById(R.id.iv_pot).getVisibility());
    }

    @Test
    public void readSystemMessagePostsNothingAndModulesOpenLists() {
        Store.User user = app.signIn("13900000006");
        // Notices come back in insertion order, so row 0 is this rent notice (type 3) and row 1
        // the new-house one (type 1).
        MsgApi.Notice rent = msgs().addNotice(user.id, 3, 0, "rent");
        msgs().addNotice(user.id, 1, 0, "new");
        SystemMsgActivity system = app.start(SystemMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class));
        fill(system, msgs().notices(user.id), SystemMsgEntity.ItemBean[].class);
        ((SystemMsgEntity.ItemBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) system.findViewById(R.id.recyclerView))
                .getAdapter()).getData().get(0)).setIs_read(1);
        // Row 0 was marked read on the client only, so tapping it opens the rent list but sends
        // nothing; the server's rent.is_read still being 0 at the end proves this.
        row(system, 0).performClick();
        Intent list = shadowOf(system).getNextStartedActivity();
        assertEquals(HouseActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra(HouseActivity.EXTRA_IS_RENT, false));
        row(system, 1).performClick();
        assertEquals(NewHouseActivity.class.getName(), started(system));
        // The unread row 1 opens NewHouseActivity and is marked read on the server.
        app.waitFor(() -> msgs().notices(user.id).get(1).is_read == 1);
        assertEquals(0, rent.is_read);
    }

    @Test
    public void feedbackRepliesAreListedReadAndDeleted() {
        Store.User user = app.signIn("13900000007");
        MsgApi.Reply older = msgs().addReply(user.id, "slow map", "fixed in 1.1");
        msgs().addReply(user.id, "typo", "");
        MsgActivity msg = open(meTab(), R.id.tv_me_msg, MsgActivity.class);
        FeedbackMsgActivity replies = open(msg, R.id.tv_msg_feedback, FeedbackMsgActivity.class);
        // Two rows with the older reply at position 1, so the list is newest first.
        assertEquals(2, rows(replies));
        View olderRow = row(replies, 1);
        assertEquals("slow map", ((TextView) olderRow.findViewById(R.id.tv_title)).getText().toString());
        // the older row recycled for the newer reply, which has no remark, shows none
        RecyclerView list = (RecyclerView) replies.findViewById(R.id.recyclerView);
        // Binding row 1's holder to position 0 imitates recycling: the newer reply has an empty
        // remark, and tv_content must not keep "fixed in 1.1".
        RecyclerView.ViewHolder holder = list.getChildViewHolder(olderRow);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("", ((TextView) olderRow.findViewById(R.id.tv_content)).getText().toString());
        // Bound back to its own reply before the tap, so the click marks the older reply read.
        list.getAdapter().bindViewHolder(holder, 1);
        olderRow.performClick();
        app.waitFor(() -> older.is_read == 1);
        app.idle();
        assertEquals(View.GONE, row(replies, 1).findViewById(R.id.iv_pot).getVisibility());
        // Deleting row 0, the newer reply, removes it from the server and from the list, leaving
        // one row in each.
        row(replies, 0).findViewById(R.id.layout_del).performClick();
        app.waitFor(() -> msgs().replies(user.id).size() == 1 && rows(replies) == 1);
    }

    @Test
    public void settingOpensItsScreensAndAboutEndsItsLoading() {
        app.signIn("13900000008");
        SettingActivity setting = open(meTab(), R.id.iv_me_setting, SettingActivity.class);
        app.click(setting, R.id.tv_setting_email);
        assertEquals(BindEmailActivity.class.getName(), started(setting));
        app.click(setting, R.id.tv_setting_feedback);
        assertEquals(FeedBackActivity.class.getName(), started(setting));
        open(setting, R.id.tv_setting_about, AboutActivity.class);
        // About shows a loading dialog while it loads, and after opening that dialog has been
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackNeedsTypeAndContentBeforeItSubmits() {
        FeedBackActivity feedback = app.start(FeedBackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        EditText content = (EditText) feedback.findViewById(R.id.et_content);
        content.setText("map is slow");
        // Content without a chosen type gives the first toast and opens no dialog.
        app.click(feedback, R.id.tv_submit);
        fill(feedback, Arrays.asList(new FeedBackTypeEntity.ItemBean(), new FeedBackTypeEntity.ItemBean()),
                FeedBackTypeEntity.ItemBean[].class);
        // Choosing row 1 of the two filled types checks its box after idle.
        row(feedback, 1).performClick();
        app.idle();
        assertTrue(((CheckBox) row(feedback, 1).findViewById(R.id.cb_check)).isChecked());
        // A chosen type with empty content gives the second toast, which makes two toasts and
        // still no dialogs.
        content.setText("");
        app.click(feedback, R.id.tv_submit);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        content.setText("map is slow");
        app.click(feedback, R.id.tv_submit);
        // With both type and content the submit shows a progress dialog, which is dismissed when
        // the request ends while the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void agreementPageShowsErrorAndRetries() {
        // The static start on the application context records its intent on the application's
        // shadow, and the next line launches that intent.
        WebDataViewActivity.start(RuntimeEnvironment.getApplication(), "用户协议", "register");
        WebDataViewActivity page = app.start(WebDataViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertErrorState(page);
        page.findViewById(R.id.btn_retry).performClick();
        // Retry switches the status to 加载中... at once; after idle the load fails and the error
        // state is back.
        assertEquals("加载中...", text(page, R.id.tv_status).getText().toString());
        app.idle();
        assertErrorState(page);
    }

    @Test
    public void browserLoadsTheGivenPage() {
        // The page is served from AppServer's files area, under the base URL given by the
        // app.server system property.
        AppServer.state().files.put("news.html", "<html><body>open day</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = System.getProperty("app.server") + "/files/news.html";
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "News", url);
        BrowserActivity browser = app.start(BrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView webView = (WebView) browser.findViewById(R.id.webview);
        // The browser fetches the HTML itself and shows it with loadDataWithBaseURL, using the
        // page URL as base and the fetched body as data.
        app.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals(url, shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("open day"));
    }

    @Test
    public void openedHousePushRoutesByType() {
        // A house push of type 2 opens HouseDetailActivity with extras ID 7 and type 2.
        Intent detail = opened("{\"notice_type\":1,\"type\":2,\"item_id\":7}");
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("ID", 0));
        assertEquals(2, detail.getIntExtra("type", 0));
        // Type 3 is routed as rent, type 4 opens a news detail, and type 9 opens LoginActivity
        // when signed out but SystemMsgActivity once signed in.
        Intent rent = opened("{\"notice_type\":1,\"type\":3,\"item_id\":0}");
        assertTrue(rent.getBooleanExtra("ISRENT", false));
        assertEquals(IndexNewsDetActivity.class.getName(),
                opened("{\"notice_type\":1,\"type\":4,\"item_id\":3}").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(),
                opened("{\"notice_type\":1,\"type\":9,\"item_id\":0}").getComponent().getClassName());
        app.signIn("13900000009");
        assertEquals(SystemMsgActivity.class.getName(),
                opened("{\"notice_type\":1,\"type\":9,\"item_id\":0}").getComponent().getClassName());
    }

    @Test
    public void feedbackPushOpensRepliesOrReloadsThemWhenOnTop() {
        Store.User user = app.signIn("13900000010");
        String extra = "{\"notice_type\":2,\"type\":0,\"item_id\":0}";
        // With no replies screen open, a feedback push starts FeedbackMsgActivity, whose list is
        // empty.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra, true);
        app.idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedbackMsgActivity replies = app.start(FeedbackMsgActivity.class, open);
        assertEquals(0, rows(replies));
        msgs().addReply(user.id, "typo", "thanks");
        // With the replies screen already open, the same push makes it reload, and the new reply
        // appears as one row.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra, true);
        app.waitFor(() -> rows(replies) == 1);
    }

    @Test
    public void pushWhileNotRunningReachesTheTargetThroughMain() {
        // Passing false leaves the task list empty, so the receiver starts the app's launch
        // intent, SplashActivity, instead of the target.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"notice_type\":1,\"type\":1,\"item_id\":5}", false);
        app.idle();
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SplashActivity splash = app.start(SplashActivity.class, launch);
        // Skipping the splash leads to MainActivity, which then starts the house detail with
        // item_id 5 carried through as ID.
        app.click(splash, R.id.jump_tv);
        MainActivity main = app.follow(splash, MainActivity.class);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("ID", 0));
    }
}
