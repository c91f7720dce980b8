/*
 * Collects a rent listing form, checks it, uploads its pictures and posts it, either blank or
 * filled from a listing fetched by id. initData builds one shared options picker, asks for the
 * category list and, given an id, loads the stored listing. A tap on a choice row fills the picker
 * and records that row in pickId, so the picker callback writes the chosen code and label to the
 * right field. The int code fields, including village and rent time, are written by onPicked and
 * by the prefill callback, and submitPublish reads them into the request. The next button runs
 * checkFields, then PublishOptions.upload, which calls submitPublish only after both picture
 * groups upload.
 */
package com.telravia.eighteen.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ActivityStack;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.FailurePublishInfoEntity;
import com.telravia.eighteen.entity.PublishBuyNewInfoEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.widget.DecimalEditText;
import com.telravia.eighteen.widget.GetPicLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Form screen for a rent listing (kind 1). Like PublishBuyActivity it uploads two image groups in
 * sequence and then posts the form; opened with an id, it prefills the form from the server and
 * sends the id back as rent_id.
 */
public class PublishRentActivity extends BaseActivity {
    @BindView(R.id.getPicLayout)
    GetPicLayout mGetPicLayout;
    @BindView(R.id.tv_rent_people)
    TextView mTvPeople;
    @BindView(R.id.tv_rent_type)
    TextView mTvType;
    @BindView(R.id.et_rent_title)
    EditText mEtTitle;
    @BindView(R.id.tv_rent_name)
    TextView mTvName;
    @BindView(R.id.tv_rent_roomtype)
    TextView mTvRoomType;
    @BindView(R.id.tv_rent_direction)
    TextView mTvDirection;
    @BindView(R.id.et_rent_area)
    DecimalEditText mEtArea;
    @BindView(R.id.tv_rent_age)
    TextView mTvAge;
    @BindView(R.id.tv_rent_decoration)
    TextView mTvDecoration;
    @BindView(R.id.et_rent_money)
    EditText mEtMoney;
    @BindView(R.id.tv_rent_time)
    TextView mTvTime;
    @BindView(R.id.et_rent_contractname)
    EditText mEtContractname;
    @BindView(R.id.et_rent_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_rent_else)
    EditText mEtElse;
    @BindView(R.id.et_rent_rentfloor)
    EditText mEtRentFloor;
    @BindView(R.id.et_rent_totalfloor)
    EditText mEtTotalFloor;
    @BindView(R.id.tv_rent_floortype)
    TextView mTvFloorType;
    @BindView(R.id.getPicLayout_2)
    GetPicLayout mGetPicLayout2;

    /**
     * Intent extra key under which start passes the listing id.
     */
    private static final String EXTRA_ID = "ID";
    /**
     * Listing id from the intent. When it is non-empty it triggers the prefill request and is sent
     * back as rent_id.
     */
    private String rentId;
    /**
     * Category list from newHouseMsg. It is null until that response arrives, and the type row
     * checks for that before using it.
     */
    private PublishBuyNewInfoEntity newInfo;
    /**
     * A single picker serves all eight choice rows; showPicker swaps in that row's list each time.
     */
    private OptionsPickerView picker;
    /** The id of the row whose options the picker shows. */
    private int pickId;
    // Chosen codes; 0 = not chosen
    private int catId, villageId, room, hall, toilet, toward, houseyear, zhuangxiu, floorType, rentTime;

    /** The id may be null or empty, which opens a blank form. */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PublishRentActivity.class);
        // A null id is stored as is, and initData's isEmpty check treats it the same as an empty
        // one.
        intent.putExtra(EXTRA_ID, id);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_rent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我要出租");
        // The publisher row only displays the name from activityHelper; submitPublish does not
        // send it.
        mTvPeople.setText(activityHelper.getUserName());
        // The two picture layouts get different marks. That lets onActivityResult hand each result
        // to both layouts while each keeps only its own pictures.
        mGetPicLayout.setMarkId(110);
        mGetPicLayout2.setMarkId(111);
        // Every list here has one column, so only the first wheel's index is used. onPicked then
        // reads pickId to learn which row opened the picker.
        picker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> onPicked(options1))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xffcbcbcb)
                .setContentTextSize(20)
                .build();
        // The category fetch and the optional prefill both start here. The prefill does not need
        // the category list, because it takes the type label from catid_str.
        loadNewInfo();
        rentId = getIntent().getStringExtra(EXTRA_ID);
        if (!TextUtils.isEmpty(rentId))
            loadExistingInfo();
    }

    @OnClick({R.id.tv_rent_type, R.id.tv_rent_name, R.id.tv_rent_roomtype, R.id.tv_rent_direction,
            R.id.tv_rent_age, R.id.tv_rent_decoration, R.id.tv_rent_time, R.id.tv_rent_floortype,
            R.id.tv_rent_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rent_type:
                // The type list comes from newHouseMsg; until it arrives the tap does nothing.
                if (newInfo == null || newInfo.getCatid() == null || newInfo.getCatid().isEmpty()) return;
                // Names are added in server order, so the picker's index is also the index into
                // getCatid() in onPicked.
                List<String> names = new ArrayList<>();
                for (PublishBuyNewInfoEntity.CatidBean item : newInfo.getCatid()) names.add(item.getName());
                showPicker(view.getId(), names);
                break;
            case R.id.tv_rent_name:
                // The village list is fixed in PublishOptions rather than fetched, so this row can
                // be used at once.
                showPicker(view.getId(), PublishOptions.list(PublishOptions.VILLAGES));
                break;
            case R.id.tv_rent_roomtype:
                // roomLabels follows the order of ROOMS, so index 0 is shown as 1室0厅1卫 and maps
                // back to {1, 0, 1}.
                showPicker(view.getId(), PublishOptions.roomLabels());
                break;
            case R.id.tv_rent_direction:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.TOWARDS));
                break;
            case R.id.tv_rent_floortype:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.FLOOR_TYPES));
                break;
            case R.id.tv_rent_age:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.AGES));
                break;
            case R.id.tv_rent_decoration:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.DECORATIONS));
                break;
            case R.id.tv_rent_time:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.RENT_TIMES));
                break;
            case R.id.tv_rent_next:
                // Nothing is uploaded until every required field passes. submitPublish runs only
                // after both picture groups upload successfully.
                if (checkFields()) PublishOptions.upload(this, mGetPicLayout, mGetPicLayout2, this::submitPublish);
                break;
            default:
        }
    }

    private void showPicker(int id, List<String> items) {
        // Closes the soft keyboard of any focused text field before the picker sheet appears.
        ActivityStack.hideSoftKeyboard(this);
        // pickId must be set before show, because onPicked reads it when the user confirms.
        pickId = id;
        picker.setPicker(items);
        picker.show();
    }

    private void onPicked(int index) {
        switch (pickId) {
            case R.id.tv_rent_type:
                // The index refers to the same getCatid() list the names were built from. What
                // gets sent later is the entry's cate_id, not its position.
                PublishBuyNewInfoEntity.CatidBean cat = newInfo.getCatid().get(index);
                mTvType.setText(cat.getName());
                catId = cat.getCate_id();
                break;
            case R.id.tv_rent_name:
                // villageId is the 1-based position in VILLAGES, not a server id. For example,
                // index 0 gives code 1 and the label 阳光花园.
                villageId = index + 1;
                mTvName.setText(PublishOptions.label(PublishOptions.VILLAGES, villageId));
                break;
            case R.id.tv_rent_roomtype:
                // Example: index 3 gives {2, 2, 1}, so room 2, hall 2, toilet 1 and the label
                // 2室2厅1卫.
                int[] r = PublishOptions.ROOMS[index];
                room = r[0];
                hall = r[1];
                toilet = r[2];
                mTvRoomType.setText(PublishOptions.roomLabel(room, hall, toilet));
                break;
            case R.id.tv_rent_direction:
                // Codes are 1-based so that 0 can mean not chosen. For example, index 1 becomes
                // code 2 and the label 南.
                toward = index + 1;
                mTvDirection.setText(PublishOptions.label(PublishOptions.TOWARDS, toward));
                break;
            case R.id.tv_rent_floortype:
                floorType = index + 1;
                mTvFloorType.setText(PublishOptions.label(PublishOptions.FLOOR_TYPES, floorType));
                break;
            case R.id.tv_rent_age:
                houseyear = index + 1;
                mTvAge.setText(PublishOptions.label(PublishOptions.AGES, houseyear));
                break;
            case R.id.tv_rent_decoration:
                zhuangxiu = index + 1;
                mTvDecoration.setText(PublishOptions.label(PublishOptions.DECORATIONS, zhuangxiu));
                break;
            case R.id.tv_rent_time:
                // Example: index 2 gives rent time code 3 and the label 两年.
                rentTime = index + 1;
                mTvTime.setText(PublishOptions.label(PublishOptions.RENT_TIMES, rentTime));
                break;
            default:
        }
    }

    /** Checks the required fields in form order; the first empty one shows its toast. */
    private boolean checkFields() {
        // Floor numbers, direction, floor type, age, decoration, rent time, remarks and the second
        // picture group are not checked. They may therefore be sent as 0 or as empty text.
        String msg = null;
        if (TextUtils.isEmpty(mTvType.getText())) msg = "请选择类型";
        else if (TextUtils.isEmpty(mEtTitle.getText())) msg = "请输入标题";
        else if (TextUtils.isEmpty(mTvName.getText())) msg = "请选择小区";
        else if (TextUtils.isEmpty(mTvRoomType.getText())) msg = "请选择户型";
        else if (TextUtils.isEmpty(mEtArea.getText())) msg = "请输入面积";
        else if (TextUtils.isEmpty(mEtMoney.getText())) msg = "请输入租金";
        else if (TextUtils.isEmpty(mEtContractname.getText())) msg = "请输入联系人";
        else if (TextUtils.isEmpty(mEtPhone.getText())) msg = "请输入联系方式";
        else if (mGetPicLayout.getImage().isEmpty()) msg = "请至少上传一张图片";
        // Returns true only when no message was set, meaning every checked field is filled.
        if (msg != null) ToastUtil.showToast(msg);
        return msg == null;
    }

    private void submitPublish(String images, String images2) {
        HttpParams params = new HttpParams();
        // Type 1 marks a rent listing; the sale screen posts to the same endpoint with type 2.
        params.put("type", 1);
        // catid is left out while no category is chosen. The other codes are sent even when they
        // are 0.
        if (catId != 0) params.put("catid", catId);
        params.put("title", mEtTitle.getText().toString());
        // village_id carries the list position code set by onPicked or by the prefill.
        params.put("village_id", villageId);
        params.put("room", room);
        params.put("hall", hall);
        params.put("toilet", toilet);
        // The area is sent as the raw text of the decimal field, without being parsed as a number.
        params.put("houseearm", mEtArea.getText().toString());
        params.put("toward", toward);
        // floor1 takes the rented floor field and floor takes the total-floors field, the same
        // pairing the prefill uses.
        params.put("floor1", mEtRentFloor.getText().toString());
        params.put("floor", mEtTotalFloor.getText().toString());
        params.put("floor_type", floorType);
        params.put("houseyear", houseyear);
        params.put("zhuangxiu", zhuangxiu);
        // The monthly amount goes under price here, while the sale screen sends total_price.
        params.put("price", mEtMoney.getText().toString());
        // rent_time is the 1-based RENT_TIMES code, or 0 if not chosen.
        params.put("rent_time", rentTime);
        params.put("contact", mEtContractname.getText().toString());
        params.put("mobile", mEtPhone.getText().toString());
        params.put("introduce", mEtElse.getText().toString());
        // thumb and house_property carry the comma-joined URL lists of the first and second
        // picture groups.
        params.put("thumb", images);
        params.put("house_property", images2);
        // rent_id is added only when the screen was opened with an id; a blank form posts without
        // it.
        if (!TextUtils.isEmpty(rentId))
            params.put("rent_id", rentId);
        // The request is tagged with this activity's hashCode, the same tag the two GET requests
        // use.
        HttpRequests.post(context, "https://www.listings.example/api/house/houseSale", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> response) {
                        // Closes the loading dialog that upload showed just before it called
                        // submitPublish.
                        dismissLoading();
                        // On success the screen closes, the server's msg is shown as a toast and
                        // an Event with code 11 is posted on the event bus.
                        finishActivity(context);
                        ToastUtil.showToast(response.msg);
                        EventBus.post(new Event(11));
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        // After the base callback's handling, only the dialog closes. The form
                        // stays open with its values, so the user can try again.
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    private void loadNewInfo() {
        HttpRequests.getWithTag(context, "https://www.listings.example/api/house/newHouseMsg",
                context.hashCode(), new HttpParams(), new ResponseCallback<ResponseBean<PublishBuyNewInfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<PublishBuyNewInfoEntity> response) {
                        // Stored as returned. Until this arrives, taps on the type row are
                        // ignored.
                        newInfo = response.data;
                    }
                });
    }

    private void loadExistingInfo() {
        HttpParams params = new HttpParams();
        // type 1 together with project_id selects which stored listing to load.
        params.put("type", 1);
        params.put("project_id", rentId);
        HttpRequests.getWithTag(context, "https://www.listings.example/api/personal/mySendMsg", context.hashCode(), params,
                new ResponseCallback<ResponseBean<FailurePublishInfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<FailurePublishInfoEntity> response) {
                        // Each code and its label are set together, so publishing without opening
                        // any picker sends back the loaded codes.
                        FailurePublishInfoEntity data = response.data;
                        catId = data.getCatid();
                        // The type label comes from catid_str rather than newInfo, so it shows
                        // even before the category list arrives.
                        mTvType.setText(data.getCatid_str());
                        mEtTitle.setText(data.getTitle());
                        villageId = data.getVillage_id();
                        // A village code outside 1 to 4 gives an empty label, and checkFields then
                        // asks for a village again.
                        mTvName.setText(PublishOptions.label(PublishOptions.VILLAGES, villageId));
                        room = data.getRoom();
                        hall = data.getHall();
                        toilet = data.getToilet();
                        // roomLabel returns an empty string for a room count of 0. The row then
                        // stays blank and checkFields asks for a room type.
                        mTvRoomType.setText(PublishOptions.roomLabel(room, hall, toilet));
                        mEtArea.setText(data.getHouseearm());
                        toward = data.getToward();
                        mTvDirection.setText(PublishOptions.label(PublishOptions.TOWARDS, toward));
                        // Appending an empty string turns each floor value into text for its
                        // EditText.
                        mEtRentFloor.setText(data.getFloor1() + "");
                        mEtTotalFloor.setText(data.getFloor() + "");
                        floorType = data.getFloor_type();
                        mTvFloorType.setText(PublishOptions.label(PublishOptions.FLOOR_TYPES, floorType));
                        houseyear = data.getHouseyear();
                        mTvAge.setText(PublishOptions.label(PublishOptions.AGES, houseyear));
                        zhuangxiu = data.getZhuangxiu();
                        mTvDecoration.setText(PublishOptions.label(PublishOptions.DECORATIONS, zhuangxiu));
                        mEtMoney.setText(data.getPrice());
                        rentTime = data.getRent_time();
                        // As with the other lists, a rent time of 0 or beyond three leaves the
                        // label empty.
                        mTvTime.setText(PublishOptions.label(PublishOptions.RENT_TIMES, rentTime));
                        mEtContractname.setText(data.getContact());
                        mEtPhone.setText(data.getMobile());
                        mEtElse.setText(data.getIntroduce());
                        // Each picture layout is filled only when its list is present in the
                        // response.
                        if (data.getThumb() != null) mGetPicLayout.setImages(data.getThumb());
                        if (data.getHouse_property() != null) mGetPicLayout2.setImages(data.getHouse_property());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass gets the result first; both layouts then receive the same result.
        super.onActivityResult(requestCode, resultCode, data);
        // Each layout takes only the results of its own mark.
        mGetPicLayout.onActivityResult(requestCode, resultCode, data);
        mGetPicLayout2.onActivityResult(requestCode, resultCode, data);
    }
}
