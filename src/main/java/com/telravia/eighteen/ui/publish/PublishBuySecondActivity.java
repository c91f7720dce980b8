/*
 * Collects a second-hand sale form, checks it, uploads its pictures and posts it, either blank or
 * filled from a listing fetched by id. initData builds one shared options picker, asks for the
 * category list and, given an id, loads the stored listing. A tap on a choice row fills the picker
 * and records that row in pickId, so the picker callback knows which code and label to write back.
 * The int code fields are written by onPicked and by the prefill callback, and submitPublish reads
 * them into the request. Publishing runs checkFields, then PublishOptions.upload, which calls
 * submitPublish only after both picture groups have uploaded.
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
import com.telravia.eighteen.widget.GetPicLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Form screen for a second-hand sale listing (kind 2). Like PublishBuyActivity it uploads two image
 * groups in sequence and then posts the form; opened with an id, it prefills the form from the
 * server and sends the id back as sale_id.
 */
public class PublishBuySecondActivity extends BaseActivity {
    @BindView(R.id.tv_buy_people)
    TextView mTvPeople;
    @BindView(R.id.tv_buy_type)
    TextView mTvType;
    @BindView(R.id.et_buy_title)
    EditText mEtTitle;
    @BindView(R.id.tv_buy_direction)
    TextView mTvDirection;
    @BindView(R.id.et_buy_area)
    EditText mEtArea;
    @BindView(R.id.tv_buy_age)
    TextView mTvAge;
    @BindView(R.id.tv_buy_decoration)
    TextView mTvDecoration;
    @BindView(R.id.et_buy_price)
    EditText mEtPrice;
    @BindView(R.id.et_buy_name)
    EditText mEtName;
    @BindView(R.id.et_buy_phone)
    EditText mEtPhone;
    @BindView(R.id.et_buy_else)
    EditText mEtElse;
    @BindView(R.id.getPicLayout)
    GetPicLayout mGetPicLayout;
    @BindView(R.id.tv_buy_floortype)
    TextView mTvFloortype;
    @BindView(R.id.et_buy_totalfloor)
    EditText mEtTotalfloor;
    @BindView(R.id.tv_buy_roomtype)
    TextView mTvRoomType;
    @BindView(R.id.et_buy_floor)
    EditText mEtFloor;
    @BindView(R.id.getPicLayout_2)
    GetPicLayout mGetPicLayout2;

    /**
     * Intent extra key under which start passes the listing id.
     */
    private static final String EXTRA_ID = "ID";
    /**
     * Listing id from the intent. When it is non-empty it triggers the prefill request and is sent
     * back as sale_id.
     */
    private String saleId;
    /**
     * Category list from newHouseMsg. It is null until that response arrives, and the type row
     * checks for that before using it.
     */
    private PublishBuyNewInfoEntity newInfo;
    /**
     * A single picker serves every choice row; showPicker swaps in that row's list each time.
     */
    private OptionsPickerView picker;
    /** The id of the row whose options the picker shows. */
    private int pickId;
    // Chosen codes; 0 = not chosen
    private int catId, room, hall, toilet, toward, houseyear, zhuangxiu, floorType;

    /** The id may be null or empty, which opens a blank form. */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PublishBuySecondActivity.class);
        // A null id is stored as is, and initData's isEmpty check treats it the same as an empty
        // one.
        intent.putExtra(EXTRA_ID, id);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_buy_second;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("出售二手房");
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
        saleId = getIntent().getStringExtra(EXTRA_ID);
        if (!TextUtils.isEmpty(saleId))
            loadExistingInfo();
    }

    @OnClick({R.id.ll_buy_type, R.id.tv_buy_roomtype, R.id.ll_buy_direction, R.id.tv_buy_floortype,
            R.id.ll_buy_age, R.id.ll_buy_decoration, R.id.tv_buy_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_type:
                // The type list comes from newHouseMsg; until it arrives the tap does nothing.
                if (newInfo == null || newInfo.getCatid() == null || newInfo.getCatid().isEmpty()) return;
                // Names are added in server order, so the index the picker returns is also the
                // index into getCatid() in onPicked.
                List<String> names = new ArrayList<>();
                for (PublishBuyNewInfoEntity.CatidBean item : newInfo.getCatid()) names.add(item.getName());
                showPicker(view.getId(), names);
                break;
            case R.id.tv_buy_roomtype:
                // roomLabels follows the order of ROOMS, so index 2 is shown as 2室1厅1卫 and maps
                // back to {2, 1, 1}.
                showPicker(view.getId(), PublishOptions.roomLabels());
                break;
            case R.id.ll_buy_direction:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.TOWARDS));
                break;
            case R.id.tv_buy_floortype:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.FLOOR_TYPES));
                break;
            case R.id.ll_buy_age:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.AGES));
                break;
            case R.id.ll_buy_decoration:
                showPicker(view.getId(), PublishOptions.list(PublishOptions.DECORATIONS));
                break;
            case R.id.tv_buy_publish:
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
        // Replaces whatever list the previous row put into the shared picker.
        picker.setPicker(items);
        picker.show();
    }

    private void onPicked(int index) {
        switch (pickId) {
            case R.id.ll_buy_type:
                // The index refers to the same getCatid() list the names were built from. What
                // gets sent later is the entry's cate_id, not its position.
                PublishBuyNewInfoEntity.CatidBean cat = newInfo.getCatid().get(index);
                mTvType.setText(cat.getName());
                catId = cat.getCate_id();
                break;
            case R.id.tv_buy_roomtype:
                // Example: index 5 gives {3, 2, 2}, so room 3, hall 2, toilet 2 and the label
                // 3室2厅2卫.
                int[] r = PublishOptions.ROOMS[index];
                room = r[0];
                hall = r[1];
                toilet = r[2];
                mTvRoomType.setText(PublishOptions.roomLabel(room, hall, toilet));
                break;
            case R.id.ll_buy_direction:
                // Codes are 1-based positions so that 0 can mean not chosen. For example, index 4
                // in TOWARDS becomes code 5 and the label 南北.
                toward = index + 1;
                mTvDirection.setText(PublishOptions.label(PublishOptions.TOWARDS, toward));
                break;
            case R.id.tv_buy_floortype:
                floorType = index + 1;
                mTvFloortype.setText(PublishOptions.label(PublishOptions.FLOOR_TYPES, floorType));
                break;
            case R.id.ll_buy_age:
                houseyear = index + 1;
                mTvAge.setText(PublishOptions.label(PublishOptions.AGES, houseyear));
                break;
            case R.id.ll_buy_decoration:
                zhuangxiu = index + 1;
                mTvDecoration.setText(PublishOptions.label(PublishOptions.DECORATIONS, zhuangxiu));
                break;
            default:
        }
    }

    /** Checks the required fields in form order; the first empty one shows its toast. */
    private boolean checkFields() {
        // Floor numbers, direction, floor type, age, decoration, remarks and the second picture
        // group are not checked. They may therefore be sent as 0 or as empty text.
        String msg = null;
        if (TextUtils.isEmpty(mTvType.getText())) msg = "请选择类型";
        else if (TextUtils.isEmpty(mEtTitle.getText())) msg = "请输入标题";
        else if (TextUtils.isEmpty(mTvRoomType.getText())) msg = "请选择户型";
        else if (TextUtils.isEmpty(mEtArea.getText())) msg = "请输入面积";
        else if (TextUtils.isEmpty(mEtPrice.getText())) msg = "请输入售价";
        else if (TextUtils.isEmpty(mEtName.getText())) msg = "请输入联系人";
        else if (TextUtils.isEmpty(mEtPhone.getText())) msg = "请输入联系方式";
        else if (mGetPicLayout.getImage().isEmpty()) msg = "请至少上传一张图片";
        // Returns true only when no message was set, meaning every checked field is filled.
        if (msg != null) ToastUtil.showToast(msg);
        return msg == null;
    }

    private void submitPublish(String images, String images2) {
        HttpParams params = new HttpParams();
        // Type 2 marks a sale; the rent screen posts to the same endpoint with type 1.
        params.put("type", 2);
        // catid is left out while no category is chosen. The other codes are sent even when they
        // are 0.
        if (catId != 0) params.put("catid", catId);
        params.put("title", mEtTitle.getText().toString());
        // Room, hall and toilet are sent as three separate counts, each 0 if no room type was
        // picked.
        params.put("room", room);
        params.put("hall", hall);
        params.put("toilet", toilet);
        // Area, floors and price go out as the raw typed text, without being parsed as numbers.
        params.put("houseearm", mEtArea.getText().toString());
        params.put("toward", toward);
        // floor1 takes this listing's floor field and floor takes the total-floors field, the same
        // pairing the prefill uses.
        params.put("floor1", mEtFloor.getText().toString());
        params.put("floor", mEtTotalfloor.getText().toString());
        params.put("floor_type", floorType);
        params.put("houseyear", houseyear);
        params.put("zhuangxiu", zhuangxiu);
        params.put("total_price", mEtPrice.getText().toString());
        params.put("contact", mEtName.getText().toString());
        params.put("mobile", mEtPhone.getText().toString());
        params.put("introduce", mEtElse.getText().toString());
        // thumb and house_property carry the comma-joined URL lists of the first and second
        // picture groups.
        params.put("thumb", images);
        params.put("house_property", images2);
        // sale_id is added only when the screen was opened with an id; a blank form posts without
        // it.
        if (!TextUtils.isEmpty(saleId))
            params.put("sale_id", saleId);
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
                        // stays open with its values, so the user can publish again.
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
        // type 2 together with project_id selects which stored listing to load.
        params.put("type", 2);
        params.put("project_id", saleId);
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
                        room = data.getRoom();
                        hall = data.getHall();
                        toilet = data.getToilet();
                        // roomLabel returns an empty string for a room count of 0. The row then
                        // stays blank and checkFields asks for a room type.
                        mTvRoomType.setText(PublishOptions.roomLabel(room, hall, toilet));
                        mEtArea.setText(data.getHouseearm());
                        toward = data.getToward();
                        // label returns an empty string for 0 or any code past the list's end,
                        // e.g. toward 6 against the five entries of TOWARDS.
                        mTvDirection.setText(PublishOptions.label(PublishOptions.TOWARDS, toward));
                        // Appending an empty string turns the value into text for the EditText.
                        mEtFloor.setText(data.getFloor1() + "");
                        mEtTotalfloor.setText(data.getFloor() + "");
                        floorType = data.getFloor_type();
                        mTvFloortype.setText(PublishOptions.label(PublishOptions.FLOOR_TYPES, floorType));
                        houseyear = data.getHouseyear();
                        mTvAge.setText(PublishOptions.label(PublishOptions.AGES, houseyear));
                        zhuangxiu = data.getZhuangxiu();
                        mTvDecoration.setText(PublishOptions.label(PublishOptions.DECORATIONS, zhuangxiu));
                        mEtPrice.setText(data.getTotal_price());
                        mEtName.setText(data.getContact());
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
