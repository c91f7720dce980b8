/*
 * Drives the search screen, news list, news detail and share dialogs under Robolectric, checking
 * what they show and which activity they start next. Each test signs in or starts an activity
 * through the AppRule, seeds server-side state through AppServer's SearchNewsApi area, then acts
 * on views. It checks the result through the next intent taken from
 * shadowOf(...).getNextStartedActivity(). The helpers texts, next and text read adapter rows, the
 * next started intent and a TextView's text, while row and tap come from HouseTest. Search history
 * is keyed by user id and a kind number, so tests that seed it sign in first.
 */
package com.telravia.eighteen;

import static com.telravia.eighteen.HouseTest.row;
import static com.telravia.eighteen.HouseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.ui.previewpictures.ImageGalleryActivity;
import com.caltezo.widget.imageview.PicturesLayout;
import com.telravia.eighteen.dialog.ShareDialog;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.SearchActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsDetActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.SearchNewsApi;
import appserver.Store;

/** Issue 6: search (kinds, hot words, history), news list and detail (views, votes), sharing. */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsTest {

    /**
     * A fresh AppRule per test; every helper here goes through it to start activities, click
     * views, idle the looper and sign in.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns the live list held in server state for this user and kind, so adding to it seeds the
     * history the screen then loads; the tests show kind 2 is what the screen starts on, option 1
     * maps to kind 1 and option 2 to kind 3.
     */
    private static List<SearchNewsApi.Row> history(Store.User user, int kind) {
        return AppServer.state().area(SearchNewsApi.State.class).history(user.id, kind);
    }

    /**
     * Binds each adapter row through row, reads the given child TextView and joins the texts with
     * List.toString, giving e.g. "[a, b]", or "[]" when the adapter is empty.
     */
    private static String texts(Activity activity, int list, int text) {
        RecyclerView rv = activity.findViewById(list);
        List<CharSequence> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).itemView.findViewById(text)).getText());
        }
        return texts.toString();
    }

    /**
     * Reaches the search screen as a user would, through the search field on the main screen, and
     * returns the activity that click started.
     */
    private SearchActivity openSearch() {
        MainActivity main = app.startMain();
        app.click(main, R.id.tv_index_search);
        return app.follow(main, SearchActivity.class);
    }

    /**
     * Opens the kind picker, clicks one option in the newest dialog, then idles so the hot words
     * and history of the new kind are loaded before the caller reads them.
     */
    private void pickKind(SearchActivity search, int option) {
        app.click(search, R.id.tv_search_roomtype);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        app.idle();
    }

    /**
     * Firing IME_ACTION_SEARCH on the field stands for the keyboard's search key; callers read the
     * started intent right after, without idling.
     */
    private static void search(SearchActivity search, String text) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Each call takes one intent off the shadow's queue, so consecutive calls check consecutive
     * starts in order.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchKindsShowTheirHotWordsAndHistory() {
        Store.User me = app.signIn("13800000001");
        history(me, 2).add(new SearchNewsApi.Row("阳光小区", "5_51", "100万以下"));
        history(me, 1).add(new SearchNewsApi.Row("滨江", "", "全部"));
        SearchActivity search = openSearch();
        // The hot list shows three words for the starting kind; a history row shows its first Row
        // field in tv_item_history and its third in tv_item_history_child.
        assertEquals("[阳光小区, 两室一厅, 满五唯一]", texts(search, R.id.rv_search_hot, R.id.tv_item_hot));
        assertEquals("[阳光小区]", texts(search, R.id.rv_search_history, R.id.tv_item_history));
        assertEquals("[100万以下]", texts(search, R.id.rv_search_history, R.id.tv_item_history_child));

        pickKind(search, R.id.tv_pop_search_1);
        assertEquals("新房", ((TextView) search.findViewById(R.id.tv_search_roomtype)).getText());
        assertEquals("[滨江新城, 地铁口新盘, 学区房]", texts(search, R.id.rv_search_hot, R.id.tv_item_hot));
        assertEquals("[滨江]", texts(search, R.id.rv_search_history, R.id.tv_item_history));

        pickKind(search, R.id.tv_pop_search_2);
        assertEquals("租房", ((TextView) search.findViewById(R.id.tv_search_roomtype)).getText());
        assertEquals("[整租一居, 近地铁, 拎包入住]", texts(search, R.id.rv_search_hot, R.id.tv_item_hot));
        // Nothing was seeded for kind 3, so the list is empty even though kinds 1 and 2 hold rows:
        // history is kept per kind.
        assertEquals("[]", texts(search, R.id.rv_search_history, R.id.tv_item_history));
    }

    @Test
    public void searchByTypingHotWordOrHistoryRowOpensTheKindsList() {
        Store.User me = app.signIn("13800000001");
        history(me, 3).add(new SearchNewsApi.Row("近公园", "14_141", "整租"));
        SearchActivity search = app.start(SearchActivity.class, new Intent());
        pickKind(search, R.id.tv_pop_search_2);
        // For the rent option the typed text goes to HouseActivity as KEYWORD with EXTRA_IS_RENT
        // set to true.
        search(search, "滨江");
        Intent typed = next(search, HouseActivity.class);
        assertEquals("滨江", typed.getStringExtra("KEYWORD"));
        assertEquals(true, typed.getBooleanExtra(HouseActivity.EXTRA_IS_RENT, false));
        // Row 1 of the rent hot words is "近地铁", the second word listed in the first test, and it
        // is sent as the keyword.
        tap(search.findViewById(R.id.rv_search_hot), 1);
        assertEquals("近地铁", next(search, HouseActivity.class).getStringExtra("KEYWORD"));
        // A history row sends its first field as KEYWORD and its second, here "14_141", as PARAMS.
        tap(search.findViewById(R.id.rv_search_history), 0);
        Intent fromHistory = next(search, HouseActivity.class);
        assertEquals("近公园", fromHistory.getStringExtra("KEYWORD"));
        assertEquals("14_141", fromHistory.getStringExtra("PARAMS"));

        // With option 1 the same typed search targets NewHouseActivity instead of HouseActivity.
        pickKind(search, R.id.tv_pop_search_1);
        search(search, "学区");
        assertEquals("学区", next(search, NewHouseActivity.class).getStringExtra("KEYWORD"));
    }

    @Test
    public void emptySearchTextAndAllAreasRowSearchWithEmptyKeyword() {
        Store.User me = app.signIn("13800000001");
        history(me, 2).add(new SearchNewsApi.Row("全地区", "5_52", "100-200万"));
        SearchActivity search = app.start(SearchActivity.class, new Intent());
        // An empty field still starts a search, with an empty KEYWORD rather than no search at
        // all.
        search(search, "");
        assertEquals("", next(search, HouseActivity.class).getStringExtra("KEYWORD"));
        // The row named "全地区" sends an empty KEYWORD but keeps its PARAMS "5_52".
        tap(search.findViewById(R.id.rv_search_history), 0);
        Intent allAreas = next(search, HouseActivity.class);
        assertEquals("", allAreas.getStringExtra("KEYWORD"));
        assertEquals("5_52", allAreas.getStringExtra("PARAMS"));
    }

    @Test
    public void clearingHistoryAfterConfirmEmptiesOnlyThatKind() {
        Store.User me = app.signIn("13800000001");
        history(me, 2).add(new SearchNewsApi.Row("阳光小区", "", ""));
        history(me, 3).add(new SearchNewsApi.Row("近公园", "", ""));
        SearchActivity search = app.start(SearchActivity.class, new Intent());
        app.click(search, R.id.iv_search_clear);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清空搜索历史数据?", shadowOf(confirm).getMessage());
        // The negative button leaves history untouched, so the row is still listed after idling.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        app.idle();
        assertEquals("[阳光小区]", texts(search, R.id.rv_search_history, R.id.tv_item_history));

        app.click(search, R.id.iv_search_clear);
        // Confirming empties only the current kind: kind 2 drops to 0 rows on the server while
        // kind 3 keeps its 1 row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals("[]", texts(search, R.id.rv_search_history, R.id.tv_item_history));
        assertEquals(0, history(me, 2).size());
        assertEquals(1, history(me, 3).size());
    }

    @Test
    public void newsListPagesToTheEndRefreshesAndFiltersByTypedKey() {
        MainActivity main = app.startMain();
        // Row 3 of the main screen's sort list opens the news list.
        tap(main.findViewById(R.id.rv_index_sort), 3);
        IndexNewsActivity news = app.follow(main, IndexNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // Page 1 holds 10 articles at positions 0 to 9, so the footer is row 10 and binding it
        // asks for page 2.
        row(list, 10); // scrolled to the footer: the next page is asked for
        app.idle();
        // 12 articles: page 2 holds the last 2, then the footer tells the end
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", ((TextView) row(list, 12).itemView).getText());

        row(list, 0);
        news.onRefresh(); // the pull-to-refresh gesture's call: page 1 again, replacing the list
        app.idle();
        // Page 1's 10 articles plus the footer give 11, so refreshing dropped the 2 articles of
        // page 2.
        assertEquals(11, list.getAdapter().getItemCount());

        ((EditText) news.findViewById(R.id.et_search)).setText("地铁");
        app.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("城东地铁三号线年底通车",
                ((TextView) row(list, 0).itemView.findViewById(R.id.tv_item_index_news_title)).getText());
    }

    @Test
    public void newsRowOpensDetailAndPictureOpensGallery() {
        IndexNewsActivity news = app.start(IndexNewsActivity.class, new Intent());
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // The list runs from id 12 downward: row 0 opens article 12, and row 1 is article 11 in
        // the views test below.
        tap(list, 0);
        assertEquals(12, next(news, IndexNewsDetActivity.class).getIntExtra(IndexNewsDetActivity.EXTRA_IDS, 0));
        PicturesLayout pictures = row(list, 2).itemView.findViewById(R.id.picturesLayout);
        // The second thumbnail is clicked only after it reports a shown picture; the gallery
        // intent then carries both picture URLs of the row and position 1.
        app.waitFor(() -> AppRule.pictureShown(pictures.getChildAt(1)));
        pictures.getChildAt(1).performClick();
        Intent gallery = next(news, ImageGalleryActivity.class);
        assertEquals(2, gallery.getStringArrayListExtra("images").size());
        assertEquals(1, gallery.getIntExtra("position", 0));
        // Starting the gallery from that intent checks that its first page loads a picture too.
        ViewPager pager = app.start(ImageGalleryActivity.class, gallery).findViewById(R.id.vp_gallery);
        app.waitFor(() -> AppRule.pictureShown(pager.getChildAt(0)));
    }

    /**
     * Opens a detail screen for an article id without going through the list; each call starts a
     * new activity and is counted as one more view.
     */
    private IndexNewsDetActivity openDetail(int infoId) {
        return app.start(IndexNewsDetActivity.class, new Intent().putExtra(IndexNewsDetActivity.EXTRA_IDS, infoId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newsDetailShowsTheArticleAndCountsViews() {
        IndexNewsActivity news = app.start(IndexNewsActivity.class, new Intent());
        tap(news.findViewById(R.id.recyclerView), 1);
        IndexNewsDetActivity detail = app.follow(news, IndexNewsDetActivity.class);
        assertEquals("城东地铁三号线年底通车", text(detail, R.id.tv_title));
        assertEquals("资询详情", text(detail, R.id.tv_title_center));
        assertEquals("城市日报", text(detail, R.id.tv_from));
        assertEquals("2018-06-27 09:30", text(detail, R.id.tv_time));
        // The first opening counts as view 1; reopening article 11 through openDetail gives 2, so
        // every detail opening adds one view.
        assertEquals("1", text(detail, R.id.tv_views_num));
        assertEquals("0", text(detail, R.id.tv_zan));
        WebView web = detail.findViewById(R.id.webView);
        // The article body reaches the WebView as HTML data, read back from the shadow's last
        // loadDataWithBaseURL call.
        assertEquals(true, shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>城东地铁三号线年底通车。</p>"));
        assertEquals("2", text(openDetail(11), R.id.tv_views_num));
    }

    @Test
    public void votingTwiceByOneUserTakesTheVoteBack() {
        app.signIn("13800000001");
        IndexNewsDetActivity detail = openDetail(12);
        // A vote by one user toggles: the first click adds a vote and toasts "已点赞", and a newly
        // opened detail shows 1, so the count is stored on the server.
        app.click(detail, R.id.tv_zan);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.tv_zan));
        assertEquals("1", text(openDetail(12), R.id.tv_zan));
        app.click(detail, R.id.tv_zan);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(detail, R.id.tv_zan));
        assertEquals("0", text(openDetail(12), R.id.tv_zan));

        // The first user votes again before switching users; the second user sees that 1 vote and
        // adds their own, so the total is 2 and votes count per user.
        app.click(detail, R.id.tv_zan);
        app.signIn("13800000002");
        IndexNewsDetActivity other = openDetail(12);
        assertEquals("1", text(other, R.id.tv_zan));
        app.click(other, R.id.tv_zan);
        assertEquals("2", text(openDetail(12), R.id.tv_zan));
    }

    /** Records the event codes posted on the app's bus. */
    public static class Events {
        /**
         * Filled by on in the order the events are delivered.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(Event<?> event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void shareFromNewsDetailReportsThePlatformUnavailable() {
        IndexNewsDetActivity detail = openDetail(12);
        Events events = new Events();
        // Registered after the detail opens, so only events from the share flow are recorded.
        EventBus.register(events);
        app.click(detail, R.id.iv_title_right);
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView items = share.findViewById(R.id.rv_share);
        assertEquals(3, items.getAdapter().getItemCount());
        tap(items, 0);
        app.idle();
        EventBus.unregister(events);
        // Tapping the first of the three share items posts two codes in this order, toasts "分享失败"
        // and closes the dialog.
        assertEquals("[18, 19]", events.codes.toString());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void houseShareDialogSendsSmsAndOpensBrokerChat() {
        HouseDetailActivity house = app.start(HouseDetailActivity.class,
                new Intent().putExtra(HouseDetailActivity.EXTRA_TYPE, 2));
        // the house (title, share URL, broker) comes from a hidden URL: the dialog as the share button builds it
        ShareDialog share = new ShareDialog(house, "阳光小区两室", "南北通透", "", "http://s.example/2", "13900000000", 7, "15", 2);
        // The sixth argument is the phone number: item 3 sends an SMS to it whose body is the
        // title and the share URL joined by three spaces.
        share.show();
        RecyclerView items = share.findViewById(R.id.rv_share);
        tap(items, 3);
        Intent sms = shadowOf(house).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000000", sms.getDataString());
        assertEquals("阳光小区两室   http://s.example/2", sms.getStringExtra("sms_body"));
        // Shown again so item 2 is tapped on a visible dialog; it opens a private conversation
        // through an ACTION_VIEW intent.
        share.show();
        tap(items, 2);
        Intent chat = shadowOf(house).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(true, chat.getDataString().contains("conversation/private"));

        // With an empty phone number, item 3 only toasts "电话号码为空" and starts nothing, which
        // assertNull checks.
        ShareDialog noPhone = new ShareDialog(house, "t", "c", "", "u", "", 7, "15", 2);
        noPhone.show();
        tap(noPhone.findViewById(R.id.rv_share), 3);
        assertEquals("电话号码为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(house).getNextStartedActivity());
    }
}
