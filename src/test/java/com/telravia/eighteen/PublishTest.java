/*
 * Robolectric tests for the publish flows: completing broker, owner or company info, and
 * publishing or editing new-house, second-hand and rent listings against AppServer's PublishApi
 * state. A signed-in user's identity decides which publish buttons the tab shows, and completing
 * info sets that identity on the server. Helpers fill forms by pairs of view id and value, confirm
 * picker dialogs at a chosen option, add pictures by answering the picture selector with PNG files
 * written to the cache, and wait for a submitted screen to finish. Tests then compare the stored
 * listing fields with the values picked, and a subscriber counts the code-11 events a publish
 * posts.
 */
package com.telravia.eighteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.ui.previewpictures.ImageGalleryActivity;
import com.caltezo.widget.dragpictures.gallery.ActionImageView;
import com.caltezo.widget.dragpictures.gallery.DragGalleryAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telravia.eighteen.ui.MainActivity;
import com.telravia.eighteen.ui.me.info.ShowInfo1Activity;
import com.telravia.eighteen.ui.me.info.ShowInfoActivity;
import com.telravia.eighteen.ui.publish.ImproveInfo2Activity;
import com.telravia.eighteen.ui.publish.ImproveInfoActivity;
import com.telravia.eighteen.ui.publish.PublishBuyActivity;
import com.telravia.eighteen.ui.publish.PublishBuySecondActivity;
import com.telravia.eighteen.ui.publish.PublishRentActivity;
import com.telravia.eighteen.widget.GetPicLayout;
import com.telravia.eighteen.widget.SwitchButton;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.PublishApi;
import appserver.Store;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Rule
    public AppRule app = new AppRule();

    /** Counts Event 11 (a listing was published). */
    public static class Published {
        /**
         * Incremented once for each code-11 event while registered, and read after submit.
         */
        int count;

        @Subscribe
        public void on(Event event) {
            if (event.getCode() == 11) count++;
        }
    }

    private static PublishApi.State server() {
        return AppServer.state().area(PublishApi.State.class);
    }

    /**
     * Same pattern as the date pickers, which give today when confirmed as they open.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Signs in (with an identity if given), launches the app and opens the publish tab. */
    private MainActivity publishTab(int identity) {
        Store.User user = app.signIn("13800000001");
        // Identity is set on the server before launch, so the tab reads it at start: 0 is used
        // before info is completed, and completing as broker, owner and company stores 2, 1 and 3.
        user.identity = identity;
        user.username = "张房东";
        MainActivity main = app.startMain();
        app.click(main, R.id.nav_item_circle);
        return main;
    }

    /** Starts a screen the way its own static start(...) does (the app context's next started activity). */
    private <T extends Activity> T opened(Class<T> cls) {
        // Static start(...) methods called on the application context leave their intent on the
        // application's shadow, and this launches it.
        return app.start(cls, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a picker row and confirms the option at index of its first wheel (-1: as it opens). */
    private void pick(Activity a, int rowId, int index) {
        app.click(a, rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first column is moved, e.g. index 1 on the sex row gives 女; with -1 the dialog
        // is confirmed as it opened.
        if (index >= 0) ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.ll_picker_columns)).getChildAt(0)).setValue(index);
        dialog.findViewById(R.id.tv_picker_submit).performClick();
    }

    /** Types text into EditTexts (String values) and picks options (Integer values), by id. */
    private void fill(Activity a, Object... idsAndValues) {
        // Arguments come in pairs: a String value is typed and an Integer value is picked, so any
        // other value type throws ClassCastException.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (idsAndValues[i + 1] instanceof String) type(a, id, (String) idsAndValues[i + 1]);
            else pick(a, id, (Integer) idsAndValues[i + 1]);
        }
    }

    private static ActionImageView tile(Activity a, int layoutId, int position) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) a.findViewById(layoutId)).getChildAt(0);
        // Width exact and height unspecified, so every tile is laid out and has a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        // A negative position counts from the end: -1 is the last tile, the add tile.
        if (position < 0) position += rv.getAdapter().getItemCount();
        return ((DragGalleryAdapter.PicViewHolder) rv.findViewHolderForAdapterPosition(position)).imageView;
    }

    /** Taps the add tile of a picture layout and delivers files (written here) from the picker; returns the paths. */
    private static List<String> addPictures(Activity a, int layoutId, String... names) throws Exception {
        // The add tile starts the picture selector for a result, which the next line takes from
        // the queue.
        tile(a, layoutId, -1).getContentView().performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        List<LocalMedia> media = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(a.getCacheDir(), name);
            // Real 8x8 PNG files are written, so the picture loads and uploads have files to read.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            media.add(new LocalMedia(file.getPath()));
            paths.add(file.getPath());
        }
        // The picker's result is delivered as RESULT_OK in the picture selector's own intent
        // format, and the layout adds the paths in order.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return paths;
    }

    private static List<String> images(Activity a, int layoutId) {
        return ((GetPicLayout) a.findViewById(layoutId)).getImage();
    }

    /**
     * A form that fails a check toasts and stays open, so waitFor does not end there; finishing
     * shows that upload and submit went through.
     */
    private void submit(Activity a, int id) {
        app.click(a, id);
        app.waitFor(a::isFinishing);
    }

    private static Map<String, String> fields(String... namesAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) map.put(namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }

    /**
     * Base URL of files uploaded to AppServer; stored picture fields begin with it.
     */
    private static String uploaded() {
        return System.getProperty("app.server") + "/files/";
    }

    @Test
    public void brokerCompletesInfoThenPublishTabShowsListingButtons() throws Exception {
        MainActivity main = publishTab(0);
        assertEquals(View.GONE, main.findViewById(R.id.iv_publish_buy_new).getVisibility());
        app.click(main, R.id.iv_publish_broker);
        ImproveInfoActivity info = app.follow(main, ImproveInfoActivity.class);
        // The birthday picker is confirmed as it opens, which stores today.
        fill(info, R.id.et_info_name, "王五", R.id.et_info_phone, "13900000000", R.id.et_info_num, "A123",
                R.id.ll_info_sex, 1, R.id.ll_info_numtype, 0, R.id.ll_info_birthday, -1);
        assertEquals("女", text(info, R.id.tv_info_sex));
        assertEquals("身份证", text(info, R.id.tv_info_numtype));
        ((SwitchButton) info.findViewById(R.id.checkbox)).setChecked(true);
        addPictures(info, R.id.getPicLayout, "licence.png");
        submit(info, R.id.tv_info_next);

        // users.get(0) is the signed-in user, whose identity becomes 2 after the broker form.
        assertEquals(2, AppServer.state().users.get(0).identity);
        ShowInfoActivity.start(main, false);
        ShowInfoActivity shown = app.follow(main, ShowInfoActivity.class);
        assertEquals(Arrays.asList("王五", "身份证", "女", today()), Arrays.asList(text(shown, R.id.tv_info_name),
                text(shown, R.id.tv_info_numtype), text(shown, R.id.tv_info_sex), text(shown, R.id.tv_info_birthday)));
        assertTrue(((SwitchButton) shown.findViewById(R.id.checkbox)).isChecked());
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Switching away from the publish tab and back makes it read the new identity, so the
        // listing buttons replace the broker one.
        app.click(main, R.id.nav_item_index);
        app.click(main, R.id.nav_item_circle);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_publish_buy_new).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_publish_broker).getVisibility());
    }

    @Test
    public void ownerInfoChecksNameAndPhoneAndSubmitsWithoutPictures() {
        // card types that come without a list: their row opens nothing
        AppServer.route("/api/personal/getCardType", req -> new JsonObject());
        // Card types are answered with an empty object before the screen opens and loads them.
        MainActivity main = publishTab(0);
        app.click(main, R.id.iv_publish_owner);
        ImproveInfoActivity info = app.follow(main, ImproveInfoActivity.class);
        // Swapping in the real data after opening does not reach the loaded screen: the card-type
        // row opens no picker and the latest dialog stays the same one.
        AppServer.route("/api/personal/getCardType", req -> AppServer.data("card_type.json"));
        Dialog shown = ShadowDialog.getLatestDialog();
        app.click(info, R.id.ll_info_numtype);
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The owner form hides its picture layout, so it submits without pictures.
        assertEquals(View.GONE, info.findViewById(R.id.getPicLayout).getVisibility());
        app.click(info, R.id.tv_info_next);
        // Checks run name first, then phone; with both filled the submit goes through and sets
        // identity 1.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_info_name, "赵六");
        app.click(info, R.id.tv_info_next);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_info_phone, "13900000001");
        submit(info, R.id.tv_info_next);
        assertEquals(1, AppServer.state().users.get(0).identity);
    }

    @Test
    public void companyCompletesInfoInSecondForm() throws Exception {
        MainActivity main = publishTab(0);
        app.click(main, R.id.iv_publish_company);
        ImproveInfo2Activity info = app.follow(main, ImproveInfo2Activity.class);
        fill(info, R.id.et_info2_brandname, "安居", R.id.et_info2_companyname, "安居地产", R.id.et_info2_phone, "0571-1234",
                R.id.et_info2_address, "文一路1号", R.id.et_info2_introduction, "十年老店");
        addPictures(info, R.id.getPicLayout, "permit.png");
        submit(info, R.id.tv_info2_next);
        assertEquals(3, AppServer.state().users.get(0).identity);
        ShowInfo1Activity shown = app.start(ShowInfo1Activity.class, new Intent(main, ShowInfo1Activity.class));
        assertEquals(Arrays.asList("安居", "安居地产", "十年老店"), Arrays.asList(text(shown, R.id.tv_info1_brandname),
                text(shown, R.id.tv_info1_companyname), text(shown, R.id.tv_info1_introduction)));
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void newHouseIsPublishedFromPublishTab() throws Exception {
        MainActivity main = publishTab(2);
        app.click(main, R.id.iv_publish_buy_new);
        PublishBuyActivity buy = app.follow(main, PublishBuyActivity.class);
        assertEquals("张房东", text(buy, R.id.tv_buy_people));
        Published published = new Published();
        EventBus.register(published);
        // Confirming the time picker neither closes the screen nor leaves the field empty: it
        // shows today.
        pick(buy, R.id.ll_buy_time, -1);
        assertFalse(buy.isFinishing());
        assertEquals(today(), text(buy, R.id.tv_buy_time));
        // Type index 1 is stored as catid "2".
        fill(buy, R.id.ll_buy_type, 1, R.id.et_buy_title, "西湖里", R.id.et_buy_company, "物业甲",
                R.id.et_buy_buildcompany, "开发乙", R.id.et_buy_name, "张三", R.id.et_buy_phone, "13700000000",
                R.id.et_buy_totalfloor, "18", R.id.et_buy_minprice, "20000");
        addPictures(buy, R.id.getPicLayout, "front.png");
        submit(buy, R.id.tv_buy_publish);

        // New houses are stored with type 3; kfs_id holds the developer text and property_company
        // the management company.
        PublishApi.Listing listing = server().listings.get(0);
        assertEquals(3, listing.type);
        assertEquals("2", listing.fields.get("catid"));
        assertEquals("开发乙", listing.fields.get("kfs_id"));
        assertEquals("物业甲", listing.fields.get("property_company"));
        assertEquals(today(), listing.fields.get("hand_in_time"));
        // The picture is uploaded first and its server URL stored as thumb.
        assertTrue(listing.fields.get("thumb").startsWith(uploaded()));
        // No picture was added to the second layout, and house_property is sent as "".
        assertEquals("", listing.fields.get("house_property"));
        // Exactly one publish event was posted.
        assertEquals(1, published.count);
    }

    @Test
    public void picturesAreAddedPerLayoutOpenedInGalleryAndDeleted() throws Exception {
        MainActivity main = publishTab(2);
        app.click(main, R.id.iv_publish_buy_new);
        PublishBuyActivity buy = app.follow(main, PublishBuyActivity.class);
        // Each layout keeps its own list: two paths in the first and one in the second.
        List<String> paths = addPictures(buy, R.id.getPicLayout, "a.png", "b.png");
        addPictures(buy, R.id.getPicLayout_2, "c.png");
        assertEquals(paths, images(buy, R.id.getPicLayout));
        assertEquals(1, images(buy, R.id.getPicLayout_2).size());
        // Waits until both tiles show their pictures before tapping.
        app.waitFor(() -> AppRule.pictureShown(tile(buy, R.id.getPicLayout, 0).getContentView())
                && AppRule.pictureShown(tile(buy, R.id.getPicLayout, 1).getContentView()));

        // Tapping tile 1 opens the gallery with every path of that layout, not only the tapped
        // one.
        tile(buy, R.id.getPicLayout, 1).getContentView().performClick();
        Intent gallery = shadowOf(buy).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(paths, gallery.getStringArrayListExtra("images"));
        ViewPager pager = app.start(ImageGalleryActivity.class, gallery).findViewById(R.id.vp_gallery);
        app.waitFor(() -> AppRule.pictureShown(pager.getChildAt(0)) && AppRule.pictureShown(pager.getChildAt(1)));
        // The action view on tile 0 deletes a.png, leaving only b.png.
        tile(buy, R.id.getPicLayout, 0).getActionView().performClick();
        assertEquals(paths.subList(1, 2), images(buy, R.id.getPicLayout));
    }

    @Test
    public void requiredFieldsToastInFormOrder() throws Exception {
        app.signIn("13800000001");
        // A null id opens an empty form for a new listing.
        PublishBuyActivity.start(RuntimeEnvironment.getApplication(), null);
        expectToasts(opened(PublishBuyActivity.class), R.id.tv_buy_publish, "请输入类型", R.id.ll_buy_type,
                "请输入楼盘名称", R.id.et_buy_title, "请输入管理公司", R.id.et_buy_company, "请输入开发商",
                R.id.et_buy_buildcompany, "请输入联系人", R.id.et_buy_name, "请输入联系方式", R.id.et_buy_phone);
        PublishBuySecondActivity.start(RuntimeEnvironment.getApplication(), null);
        expectToasts(opened(PublishBuySecondActivity.class), R.id.tv_buy_publish, "请选择类型", R.id.ll_buy_type,
                "请输入标题", R.id.et_buy_title, "请选择户型", R.id.tv_buy_roomtype, "请输入面积", R.id.et_buy_area,
                "请输入售价", R.id.et_buy_price, "请输入联系人", R.id.et_buy_name, "请输入联系方式", R.id.et_buy_phone);
        PublishRentActivity.start(RuntimeEnvironment.getApplication(), null);
        expectToasts(opened(PublishRentActivity.class), R.id.tv_rent_next, "请选择类型", R.id.tv_rent_type,
                "请输入标题", R.id.et_rent_title, "请选择小区", R.id.tv_rent_name, "请选择户型", R.id.tv_rent_roomtype,
                "请输入面积", R.id.et_rent_area, "请输入租金", R.id.et_rent_money, "请输入联系人", R.id.et_rent_contractname,
                "请输入联系方式", R.id.et_rent_phone);
    }

    /** Taps submit after filling each field in turn: each tap toasts the next empty field, the last the pictures. */
    private void expectToasts(Activity a, int submitId, Object... toastsAndIds) {
        // Each round taps submit, expects the named toast, then fills that field with "1" if it is
        // an EditText, else picks option 0. For example, an empty new-house form toasts 请输入类型, and
        // picking type 0 moves the next tap on to 请输入楼盘名称.
        for (int i = 0; i < toastsAndIds.length; i += 2) {
            app.click(a, submitId);
            assertEquals(toastsAndIds[i], ShadowToast.getTextOfLatestToast());
            int id = (Integer) toastsAndIds[i + 1];
            fill(a, id, a.findViewById(id) instanceof EditText ? "1" : (Object) 0);
        }
        // With every field filled the last tap still demands a picture, and the screen stays open.
        app.click(a, submitId);
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void resubmittedNewHousePrefillsAndUpdatesItsListing() {
        int userId = app.signIn("13800000001").id;
        // A stored new-house listing of type 3; catid "3" is shown as 别墅, and thumb holds two URLs
        // joined by a comma.
        int id = server().save(userId, 3, 0, fields("catid", "3", "title", "旧标题", "kfs_id", "开发乙",
                "property_company", "物业甲", "hand_in_time", "2030-05-01", "floor", "18", "contact", "张三",
                "mobile", "137", "thumb", "http://img/1.png,http://img/2.png", "house_property", "")).id;
        // Passing the id as a String makes the form load that listing and prefill.
        PublishBuyActivity.start(RuntimeEnvironment.getApplication(), id + "");
        PublishBuyActivity buy = opened(PublishBuyActivity.class);
        assertEquals("别墅", text(buy, R.id.tv_buy_type));
        assertEquals("开发乙", text(buy, R.id.et_buy_buildcompany));
        assertEquals("物业甲", text(buy, R.id.et_buy_company));
        assertEquals("2030-05-01", text(buy, R.id.tv_buy_time));
        assertEquals("18", text(buy, R.id.et_buy_totalfloor));
        // The comma-joined thumb is split into two remote images.
        assertEquals(Arrays.asList("http://img/1.png", "http://img/2.png"), images(buy, R.id.getPicLayout));
        type(buy, R.id.et_buy_title, "新标题");
        submit(buy, R.id.tv_buy_publish);
        // Saving updates the listing in place, so there is still one; the remote URLs are kept as
        // they were rather than uploaded again.
        assertEquals(1, server().listings.size());
        assertEquals("新标题", server().listings.get(0).fields.get("title"));
        assertEquals("http://img/1.png,http://img/2.png", server().listings.get(0).fields.get("thumb"));
    }

    @Test
    public void secondHandHouseIsPublishedFromPublishTab() throws Exception {
        MainActivity main = publishTab(2);
        app.click(main, R.id.iv_publish_buy_second);
        PublishBuySecondActivity sale = app.follow(main, PublishBuySecondActivity.class);
        assertEquals("张房东", text(sale, R.id.tv_buy_people));
        // Picked indices are stored as index + 1: type 0 gives catid 1, direction 1 gives toward
        // 2, floor type 1 gives 2, age 0 gives 1 and decoration 2 gives 3. Room type index 2 shows
        // 2室1厅1卫 and is sent as room 2, hall 1, toilet 1.
        fill(sale, R.id.ll_buy_type, 0, R.id.et_buy_title, "南向两房", R.id.tv_buy_roomtype, 2, R.id.et_buy_area, "89.5",
                R.id.ll_buy_direction, 1, R.id.et_buy_floor, "5", R.id.et_buy_totalfloor, "11", R.id.tv_buy_floortype, 1,
                R.id.ll_buy_age, 0, R.id.ll_buy_decoration, 2, R.id.et_buy_price, "300", R.id.et_buy_name, "李四",
                R.id.et_buy_phone, "13600000000");
        assertEquals("2室1厅1卫", text(sale, R.id.tv_buy_roomtype));
        addPictures(sale, R.id.getPicLayout, "room.png");
        submit(sale, R.id.tv_buy_publish);
        Map<String, String> f = server().listings.get(0).fields;
        assertEquals(2, server().listings.get(0).type);
        assertEquals(Arrays.asList("1", "2", "1", "1", "2", "2", "1", "3", "300"), Arrays.asList(f.get("catid"), f.get("room"),
                f.get("hall"), f.get("toilet"), f.get("toward"), f.get("floor_type"), f.get("houseyear"), f.get("zhuangxiu"),
                f.get("total_price")));
    }

    @Test
    public void rentIsPublishedFromPublishTab() throws Exception {
        MainActivity main = publishTab(1);
        app.click(main, R.id.iv_publish_rent);
        PublishRentActivity rent = app.follow(main, PublishRentActivity.class);
        assertEquals("张房东", text(rent, R.id.tv_rent_people));
        // Rent picks map the same way: type 1 to catid 2, community 2 to village_id 3, room type 0
        // to room 1, rent time 1 to 2.
        fill(rent, R.id.tv_rent_type, 1, R.id.et_rent_title, "整租一室", R.id.tv_rent_name, 2, R.id.tv_rent_roomtype, 0,
                R.id.et_rent_area, "40", R.id.tv_rent_time, 1, R.id.et_rent_money, "2500", R.id.et_rent_contractname, "钱七",
                R.id.et_rent_phone, "13500000000");
        addPictures(rent, R.id.getPicLayout, "bed.png");
        submit(rent, R.id.tv_rent_next);
        Map<String, String> f = server().listings.get(0).fields;
        assertEquals(1, server().listings.get(0).type);
        assertEquals(Arrays.asList("2", "3", "1", "2", "2500"), Arrays.asList(f.get("catid"), f.get("village_id"),
                f.get("room"), f.get("rent_time"), f.get("price")));
    }

    @Test
    public void resubmittedSecondHandAndRentPrefillFromTheirKind() {
        int userId = app.signIn("13800000001").id;
        int saleId = server().save(userId, 2, 0, fields("catid", "1", "title", "二手", "room", "3", "hall", "2",
                "toilet", "2", "toward", "5", "total_price", "280", "thumb", "http://img/s.png")).id;
        // For rent listings the picture is stored in house_property, not thumb.
        int rentId = server().save(userId, 1, 0, fields("title", "出租", "village_id", "4", "rent_time", "3",
                "price", "1800", "house_property", "http://img/r.png")).id;
        PublishBuySecondActivity.start(RuntimeEnvironment.getApplication(), saleId + "");
        PublishBuySecondActivity sale = opened(PublishBuySecondActivity.class);
        // Prefill maps codes back to text: catid 1 shows 住宅, room 3 hall 2 toilet 2 shows 3室2厅2卫,
        // and toward 5 shows 南北.
        assertEquals(Arrays.asList("住宅", "二手", "3室2厅2卫", "南北", "280"), Arrays.asList(text(sale, R.id.tv_buy_type),
                text(sale, R.id.et_buy_title), text(sale, R.id.tv_buy_roomtype), text(sale, R.id.tv_buy_direction),
                text(sale, R.id.et_buy_price)));
        assertEquals(1, images(sale, R.id.getPicLayout).size());
        PublishRentActivity.start(RuntimeEnvironment.getApplication(), rentId + "");
        PublishRentActivity rent = opened(PublishRentActivity.class);
        assertEquals(Arrays.asList("出租", "翠竹苑", "两年", "1800"), Arrays.asList(text(rent, R.id.et_rent_title),
                text(rent, R.id.tv_rent_name), text(rent, R.id.tv_rent_time), text(rent, R.id.et_rent_money)));
        // The rent screen shows house_property in its second picture layout; village_id 4 showed
        // 翠竹苑 and rent_time 3 showed 两年 above.
        assertEquals(Arrays.asList("http://img/r.png"), images(rent, R.id.getPicLayout_2));
    }
}
