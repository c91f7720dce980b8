/*
 * Covers the home tab's entry grid and the screens behind it: the house, new-house and deal lists,
 * the filter panel, house detail, the city picker, the loan calculator and the contact screen.
 * Several screens first show the load-failed status ("加载失败"), and tests assert it through state().
 * Lists are measured and laid out by the helpers before view holders are read; row() also scrolls
 * to the position first, so off-screen rows can be tapped. settle() advances the main looper so
 * the filter panel's animations end before its views are inspected.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.google.gson.Gson;
import com.telravia.eighteen.base.App;
import com.telravia.eighteen.dialog.FilterPop;
import com.telravia.eighteen.entity.HouseCateEntity;
import com.telravia.eighteen.entity.NewHouseDetailEntity;
import com.telravia.eighteen.ui.AppConfig;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.SearchActivity;
import com.telravia.eighteen.ui.index.CalculationActivity;
import com.telravia.eighteen.ui.index.CallMeActivity;
import com.telravia.eighteen.ui.index.CheckDealActivity;
import com.telravia.eighteen.ui.index.CityPickerActivity;
import com.telravia.eighteen.ui.index.HouseActivity;
import com.telravia.eighteen.ui.index.HouseDetailActivity;
import com.telravia.eighteen.ui.index.HouseMoreDetailActivity;
import com.telravia.eighteen.ui.index.NewHouseActivity;
import com.telravia.eighteen.ui.index.map.MapSearchActivity;
import com.telravia.eighteen.ui.index.news.IndexNewsActivity;
import com.telravia.eighteen.ui.sys.WebDataViewActivity;
import com.telravia.eighteen.ui.user.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the home tab, the house lists, house detail, city picker, calculator and contact screens. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    @Rule
    public AppRule app = new AppRule();

    /** Home entries in IndexFragment's grid order. */
    private static final int NEW = 0, SALE = 1, RENT = 2, DEALS = 4, CALC = 6, CONTACT = 7;

    /**
     * Scrolls first so the holder for that position is bound, then lays out. The result may still
     * be null if the position does not fit in the laid-out area.
     */
    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Lays the list out at its size on screen (or a phone's, when it has none yet), as a frame would. */
    static void layout(RecyclerView rv) {
        // Falls back to 1080x1920 when the list has not been sized, so a list that was never laid
        // out still gets a usable area.
        int width = rv.getWidth() > 0 ? rv.getWidth() : 1080, height = rv.getHeight() > 0 ? rv.getHeight() : 1920;
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Keeps the list's current left and top, so only its size changes.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + width, rv.getTop() + height);
    }

    static void tap(RecyclerView rv, int position) {
        row(rv, position).itemView.performClick();
    }

    /** What a LoadDataLayout shows over its content: its status text, or "content". */
    static String state(Activity activity) {
        TextView status = activity.findViewById(R.id.tv_status);
        // isShown is true only when the view and all its ancestors are visible. So a status view
        // hidden by any parent counts as "content".
        return status.isShown() ? status.getText().toString() : "content";
    }

    private static String started(Activity from) {
        // Consumes the next started intent, so each call reads a different start.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private <T extends Activity> T fromHome(int entry, Class<T> screen) {
        // Starts a fresh MainActivity for each call, so its started-activity queue begins empty.
        MainActivity main = app.startMain();
        tap(main.findViewById(R.id.rv_index_sort), entry);
        return app.follow(main, screen);
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = app.startMain();
        RecyclerView grid = main.findViewById(R.id.rv_index_sort);
        Class<?>[] screens = {NewHouseActivity.class, HouseActivity.class, HouseActivity.class, IndexNewsActivity.class,
                CheckDealActivity.class, MapSearchActivity.class, CalculationActivity.class, CallMeActivity.class};
        // Each tap's start is read right away, so each intent is matched to the entry that was
        // tapped. Entries 3 and 5 open the news and map screens.
        for (int i = 0; i < screens.length; i++) {
            tap(grid, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == HouseActivity.class) {
                // SALE and RENT both open HouseActivity; EXTRA_IS_RENT is true only for RENT.
                assertEquals(i == RENT, next.getBooleanExtra(HouseActivity.EXTRA_IS_RENT, false));
            }
        }
        // The city label and the search box are checked last, outside the grid loop.
        app.click(main, R.id.tv_index_city);
        assertEquals(CityPickerActivity.class.getName(), started(main));
        app.click(main, R.id.tv_index_search);
        assertEquals(SearchActivity.class.getName(), started(main));
    }

    @Test
    public void houseListsEndInErrorStateAndRetry() {
        int[] entries = {NEW, SALE, RENT, DEALS};
        List<Class<? extends Activity>> screens = Arrays.asList(NewHouseActivity.class, HouseActivity.class,
                HouseActivity.class, CheckDealActivity.class);
        for (int i = 0; i < entries.length; i++) {
            // Each of the four list screens opens already in the failed state.
            Activity list = fromHome(entries[i], screens.get(i));
            assertEquals("加载失败", state(list));
            SwipeRefreshLayout spinner = list.findViewById(R.id.swipe_refresh_layout);
            list.findViewById(R.id.btn_retry).performClick();
            // A retry turns the spinner on at once, and idling turns it off with the list still
            // failed.
            assertTrue(spinner.isRefreshing());
            app.idle();
            assertFalse(spinner.isRefreshing());
            assertEquals("加载失败", state(list));
        }
    }

    @Test
    public void cityPickedFromHomeShowsOnHomeAndBecomesTheListsArea() {
        MainActivity main = app.startMain();
        app.click(main, R.id.tv_index_city);
        CityPickerActivity picker = app.follow(main, CityPickerActivity.class);
        assertEquals("加载失败", state(picker));
        app.click(picker, R.id.btn_retry);
        // After the retry, the test polls until the status view hides and the cities show.
        app.waitFor(() -> "content".equals(state(picker)));
        RecyclerView cities = picker.findViewById(R.id.recyclerView);
        // The first row is 北京 (Beijing).
        assertEquals("北京", ((TextView) row(cities, 0).itemView.findViewById(R.id.item_city_title)).getText());
        // a letter header sits above the first city of each letter: 长春 starts C, 长沙 follows it
        View bj = cities.getChildAt(0), cc = cities.getChildAt(1), cs = cities.getChildAt(2);
        // The gap above 长春 (Changchun) is larger than the gap above 长沙 (Changsha), because only 长春
        // carries a letter header.
        assertTrue(cc.getTop() - bj.getBottom() > cs.getTop() - cc.getBottom());

        View sideBar = picker.findViewById(R.id.side_bar);
        // The side bar is read as 26 equal rows. Height × 22.5 / 26 is the middle of the 23rd row,
        // which the test expects to be "W"; it is used as the touch's y coordinate.
        float letterW = sideBar.getHeight() * 22.5f / 26;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, letterW, 0));
        assertEquals("W", ((TextView) picker.findViewById(R.id.tv_lable)).getText());
        layout(cities);
        // Touching a letter scrolls the list past its first row.
        assertTrue(((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // Row 1 is 长春. Picking it finishes the picker, sets App.areaId and puts the name on the
        // home city label.
        tap(cities, 1);
        assertTrue(picker.isFinishing());
        assertEquals(220100, App.areaId);
        assertEquals("长春", ((TextView) main.findViewById(R.id.tv_index_city)).getText());
    }

    @Test
    public void filterPopTabsChipsAndSortOnSecondHandList() {
        HouseActivity list = fromHome(SALE, HouseActivity.class);
        FilterPop pop = list.findViewById(R.id.filterPop);
        // the categories' URL is hidden: give the panel what that answer would hold (p_cate_id as the screen sets it)
        pop.setData(new Gson().fromJson("{item:[{cate_id:5,name:'价格',son:[{cate_id:51,name:'100万以下',p_cate_id:'5_51'},"
                + "{cate_id:52,name:'100-200万',p_cate_id:'5_52'}]},{cate_id:9,name:'朝向',son:[{cate_id:91,name:'南',"
                + "p_cate_id:'9_91'}]}]}", HouseCateEntity.class));
        // The panel animates when data arrives, so the looper is advanced before tapping.
        settle();
        // Tab 0 opens the category panel.
        tap(list.findViewById(R.id.recyclerView_sort), 0);
        settle();
        RecyclerView cates = pop.findViewById(R.id.recyclerView);
        // Only one category shows under tab 0, though the data holds two.
        assertEquals(1, cates.getAdapter().getItemCount());
        RecyclerView chips = row(cates, 0).itemView.findViewById(R.id.rv_item_filter_pop);
        // Both chips of the first category are selected.
        tap(chips, 0);
        tap(chips, 1);
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        settle();
        // The confirm string joins the picked chips' p_cate_id values with commas, in pick order.
        assertEquals("5_51,5_52", pop.getConfirmString());
        // Confirming shows the row of picked chips, with one chip per pick.
        assertTrue(list.findViewById(R.id.ll_house_sel).isShown());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView_sel)).getAdapter().getItemCount());

        // sort tab: rows in display order give these sort codes
        tap(list.findViewById(R.id.recyclerView_sort), 4);
        settle();
        // Tab 4 switches the panel to its sort list.
        RecyclerView sorts = pop.findViewById(R.id.recyclerView_sort);
        assertTrue(sorts.isShown());
        List<Integer> codes = new ArrayList<>();
        // The listener is set after the tab opens. Each sort-row tap reports onConfirmSort at
        // once, with no confirm step.
        pop.setOnPopClickListener(new FilterPop.FilterListener() {
            public void onReset() {
            }

            public void onConfirmSort(int sort, ArrayList<HouseCateEntity.ItemBean.SonBean> list) {
                codes.add(sort);
            }

            public void onConfirm(ArrayList<HouseCateEntity.ItemBean.SonBean> list) {
            }
        });
        for (int i = 0; i < 6; i++) {
            tap(sorts, i);
        }
        // Row 0 gives code 0, row 1 gives 5, and rows 2 to 5 give 1 to 4, so display order differs
        // from code order.
        assertEquals("[0, 5, 1, 2, 3, 4]", codes.toString());
    }

    /** Lets the filter panel's slide animations finish. */
    private void settle() {
        // Advances the main looper 600 ms, which is enough here for the panel's slide animations
        // to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void collectModeAndUnreadDot() {
        Intent collect = new Intent().putExtra(HouseActivity.EXTRA_IS_COLLECT, true).putExtra(HouseActivity.EXTRA_IS_RENT, true);
        HouseActivity list = app.start(HouseActivity.class, collect);
        assertEquals("我关注的租房", ((TextView) list.findViewById(R.id.tv_title_center)).getText());
        // In collect mode the sort bar has four tabs.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView_sort)).getAdapter().getItemCount());
        // The title-right icon asks for confirmation. After the positive button and idling, the
        // list is still failed.
        app.click(list, R.id.iv_title_right);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals("加载失败", state(list));

        TextView dot = list.findViewById(R.id.tv_dot);
        // An Event with code 16 carries the unread count. Seven shows as "7", 120 shows as "...",
        // and 0 hides the dot.
        EventBus.post(new Event<>(16, 7));
        assertEquals("7", dot.getText());
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBus.post(new Event<>(16, 120));
        assertEquals("...", dot.getText());
        EventBus.post(new Event<>(16, 0));
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void houseDetailKindsAndSignInGate() {
        // Type 1 alone shows the more-details link and has a new-house status view. Type 3 shows
        // the room row, and type 2 shows the age row.
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent().putExtra(HouseDetailActivity.EXTRA_TYPE, type).putExtra(HouseDetailActivity.EXTRA_ID, 8);
            HouseDetailActivity detail = app.start(HouseDetailActivity.class, intent);
            assertEquals(type == 1, detail.findViewById(R.id.tv_house_detail_more).isShown());
            assertEquals(type == 1, detail.findViewById(R.id.tv_new_status) != null);
            if (type > 1) {
                assertEquals(type == 3, detail.findViewById(R.id.ll_room).isShown());
                assertEquals(type == 2, detail.findViewById(R.id.ll_age).isShown());
            }
            // Without sign-in, share on type 2 and IM on the others both open LoginActivity and
            // finish the detail.
            app.click(detail, type == 2 ? R.id.iv_house_detail_share : R.id.iv_house_detail_im);
            assertEquals(LoginActivity.class.getName(), started(detail));
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void houseDetailHeaderSwapsIconsPast40dp() {
        // No EXTRA_ID is given, so only the header's scroll behaviour is checked.
        HouseDetailActivity detail = app.start(HouseDetailActivity.class, new Intent().putExtra(HouseDetailActivity.EXTRA_TYPE, 2));
        View scroll = detail.findViewById(R.id.scrollView);
        // 60dp is past the 40dp threshold. The back and collect icons switch to their _b variants
        // and pull-to-refresh is turned off.
        scroll.scrollTo(0, AppConfig.dp2px(60));
        assertEquals(R.mipmap.ic_house_detail_back_b, icon(detail, R.id.iv_house_detail_back));
        assertEquals(R.mipmap.ic_house_detail_collect_not_b, icon(detail, R.id.iv_house_detail_collect));
        assertFalse(detail.findViewById(R.id.swipe_refresh_layout).isEnabled());
        // Scrolling back to the top restores the original icons and turns refresh back on.
        scroll.scrollTo(0, 0);
        assertEquals(R.mipmap.ic_house_detail_share, icon(detail, R.id.iv_house_detail_share));
        assertTrue(detail.findViewById(R.id.swipe_refresh_layout).isEnabled());
    }

    private static int icon(Activity activity, int id) {
        // The resource id the drawable was made from, which identifies which icon is showing.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void moreDetailShowsTheProjectAndPermits() {
        // Only the developer name, household count and two permits are filled in; the rest of the
        // bean stays default.
        NewHouseDetailEntity.MoreMsgBean more = new Gson().fromJson("{kfs:'远景地产',plan_households:320,"
                + "permit:[{permit_num:'预售证 001'},{permit_num:'预售证 002'}]}", NewHouseDetailEntity.MoreMsgBean.class);
        HouseDetailActivity detail = app.start(HouseDetailActivity.class, new Intent());
        HouseMoreDetailActivity.start(detail, more, "滨江花园");
        HouseMoreDetailActivity screen = app.follow(detail, HouseMoreDetailActivity.class);
        assertEquals("滨江花园", ((TextView) screen.findViewById(R.id.tv_title_center)).getText());
        assertEquals("远景地产", ((TextView) screen.findViewById(R.id.tv_more_company)).getText());
        // plan_households is shown as plain text, "320".
        assertEquals("320", ((TextView) screen.findViewById(R.id.tv_more_room)).getText());
        // One list row per permit.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView_more)).getAdapter().getItemCount());
    }

    @Test
    public void calculatorComputesMonthlyPaymentWithPickedYears() {
        CalculationActivity calc = fromHome(CALC, CalculationActivity.class);
        ((EditText) calc.findViewById(R.id.et_calculate_all)).setText("100");
        ((EditText) calc.findViewById(R.id.et_calculate_first)).setText("30");
        ((EditText) calc.findViewById(R.id.et_calculate_discount)).setText("10");
        app.click(calc, R.id.ll_calculate_year);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((android.view.ViewGroup) picker.findViewById(R.id.ll_picker_columns)).getChildAt(0)).setValue(2);
        picker.findViewById(R.id.tv_picker_submit).performClick();
        assertEquals("5", ((TextView) calc.findViewById(R.id.tv_calculate_year)).getText());
        assertEquals("60", ((TextView) calc.findViewById(R.id.tv_calculate_season)).getText());
        app.click(calc, R.id.tv_calculate);
        // The remaining loan is the total minus the down payment, 100 − 30.
        assertEquals("70.0", ((TextView) calc.findViewById(R.id.tv_calculate_end)).getText().toString());
        // 30 * 10000 * 0.9 / 60
        assertEquals("4500.0", ((TextView) calc.findViewById(R.id.tv_calculate_every)).getText().toString());

        // The title-right link opens a web page chosen by the "loans" content key.
        app.click(calc, R.id.tv_title_right);
        Intent loans = shadowOf(calc).getNextStartedActivity();
        assertEquals(WebDataViewActivity.class.getName(), loans.getComponent().getClassName());
        assertEquals("loans", loans.getStringExtra("content"));
    }

    @Test
    public void calculatorRefusesEmptyTotalAndTooLargeDownPayment() {
        CalculationActivity calc = app.start(CalculationActivity.class, new Intent());
        app.click(calc, R.id.tv_calculate);
        // An empty total stops the calculation with a toast, "总额不应为空" (the total must not be
        // empty).
        assertEquals("总额不应为空", ShadowToast.getTextOfLatestToast());
        ((EditText) calc.findViewById(R.id.et_calculate_all)).setText("50");
        ((EditText) calc.findViewById(R.id.et_calculate_first)).setText("60");
        app.click(calc, R.id.tv_calculate);
        // A down payment above the total is refused, "首付款应小于总额" (the down payment must be less
        // than the total). The monthly figure stays empty.
        assertEquals("首付款应小于总额", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) calc.findViewById(R.id.tv_calculate_every)).getText().toString());
    }

    @Test
    public void contactErrorPathAndCallRow() {
        CallMeActivity contact = fromHome(CONTACT, CallMeActivity.class);
        // The phone field stays empty because the contact data did not load.
        assertEquals("", ((TextView) contact.findViewById(R.id.tv_call_me_phone)).getText().toString());
        app.click(contact, R.id.ll_call_me);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call row still fires ACTION_CALL, with a bare "tel:" and no number.
        assertEquals("tel:", call.getDataString());
    }
}
