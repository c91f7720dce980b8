/*
 * Drives a form screen for publishing a sale listing. It fetches category options for a type
 * picker and lets the user pick a type and a hand-in date. When an ID is passed in, it also
 * prefills every field from a saved listing. On publish it validates the required fields, uploads
 * two image groups one after the other, then posts all values in one form request. The picker
 * listeners, the prefill response and the submit all read and write shared fields such as newInfo,
 * catId and houseId, and picked images come back through onActivityResult, which routes them to
 * one of two image layouts by request code.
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
import com.caltezo.region.DateUtil;
import com.caltezo.region.ToastUtil;
import com.caltezo.region.event.Event;
import com.caltezo.region.event.EventBus;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.builder.TimePickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.listener.OnTimeSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.caltezo.widget.picker.view.TimePickerView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.FailurePublishInfoEntity;
import com.telravia.eighteen.entity.PublishBuyNewInfoEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.widget.GetPicLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PublishBuyActivity extends BaseActivity {
    @BindView(R.id.et_buy_buildcompany)
    EditText mEtBuildcompany;
    @BindView(R.id.et_buy_company)
    EditText mEtCompany;
    @BindView(R.id.et_buy_parkspace)
    EditText mEtParkspace;
    @BindView(R.id.et_buy_name)
    EditText mEtName;
    @BindView(R.id.et_buy_phone)
    EditText mEtPhone;
    @BindView(R.id.et_buy_else)
    EditText mEtBuyElse;
    @BindView(R.id.getPicLayout)
    GetPicLayout mGetPicLayout;
    @BindView(R.id.et_buy_minarea)
    EditText mEtMinarea;
    @BindView(R.id.et_buy_maxarea)
    EditText mEtMaxarea;
    @BindView(R.id.et_buy_totalfloor)
    EditText mEtTotalfloor;
    @BindView(R.id.et_buy_room)
    EditText mEtRoom;
    @BindView(R.id.et_buy_height)
    EditText mEtHeight;
    @BindView(R.id.et_buy_minprice)
    EditText mEtMinprice;
    @BindView(R.id.et_buy_maxprice)
    EditText mEtMaxprice;
    @BindView(R.id.tv_buy_time)
    TextView mTvTime;
    @BindView(R.id.tv_buy_type)
    TextView mTvType;
    @BindView(R.id.et_buy_title)
    EditText mEtTitle;
    @BindView(R.id.getPicLayout_2)
    GetPicLayout mGetPicLayout2;
    @BindView(R.id.tv_buy_people)
    TextView mTvPeople;

    /**
     * The only mode the picker has. onViewClicked sets selectMode to it before showing the picker,
     * and both refreshTypeOptions and the select listener act only while selectMode equals it.
     */
    private final int typeSelectMode = 100;
    private int selectMode = typeSelectMode;

    private OptionsPickerView typePicker;

    private TimePickerView timePicker;

    /**
     * Category data from loadNewInfo. It stays null until that response arrives, and
     * refreshTypeOptions and the type picker's listener return early while it is null.
     */
    PublishBuyNewInfoEntity newInfo;

    /**
     * Category id sent as catid. A value of 0 means none was chosen, and submitPublish then leaves
     * the parameter out; the type picker or the prefill response sets it.
     */
    private int catId = 0;
    private int kfsId = 0;
    private int propertyCompanyId = 0;
    private static final String EXTRA_ID = "ID";
    /**
     * Listing ID from the launching intent. When it is non-empty the screen prefills from the
     * server and submitPublish adds it as house_id; otherwise a new listing is posted.
     */
    private String houseId;

    /**
     * Request codes given to the two GetPicLayouts through setMarkId; onActivityResult compares
     * against pictureMark1 to pick the layout that receives an image result.
     */
    private final int pictureMark1 = 110;
    private final int pictureMark2 = 111;

    /**
     * Stores id under EXTRA_ID; passing null or an empty string opens a blank form.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PublishBuyActivity.class);
        intent.putExtra(EXTRA_ID, id);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        houseId = getIntent().getStringExtra(EXTRA_ID);
        // The prefill request starts before the pickers exist; when its response arrives it
        // overwrites the form fields and catId.
        if (!TextUtils.isEmpty(houseId))
            loadExistingInfo();
        setTitleText("\u6211\u8981\u51fa\u552e");
        mTvPeople.setText(activityHelper.getUserName());
        loadNewInfo();
        initTypePicker();
        initTimePicker();
        // Giving each layout its own request code is what lets onActivityResult tell the two image
        // groups apart.
        mGetPicLayout.setMarkId(pictureMark1);
        mGetPicLayout2.setMarkId(pictureMark2);
    }

    @OnClick({R.id.ll_buy_type, R.id.tv_buy_publish, R.id.ll_buy_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_type://type
                // Reloads the rows from newInfo before showing, so the picker lists whatever
                // categories have arrived by now.
                selectMode = typeSelectMode;
                refreshTypeOptions();
                typePicker.show(PublishBuyActivity.this); //弹出条件选择器
                break;
            case R.id.tv_buy_publish:
                // The checks run in order and stop at the first failure with a toast: mTvType,
                // mEtTitle, mEtCompany, mEtBuildcompany, mEtName, mEtPhone, then at least one
                // image in mGetPicLayout. The second image group and the other fields may be
                // empty.
                if (TextUtils.isEmpty(mTvType.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u7c7b\u578b");
                    return;
                }
                if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u697c\u76d8\u540d\u79f0");
                    return;
                }
                if (TextUtils.isEmpty(mEtCompany.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u7ba1\u7406\u516c\u53f8");
                    return;
                }
                if (TextUtils.isEmpty(mEtBuildcompany.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u5f00\u53d1\u5546");
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showToast("\u8bf7\u8f93\u5165\u8054\u7cfb\u65b9\u5f0f");
                    return;
                }
                if (mGetPicLayout.getImage() == null || mGetPicLayout.getImage().size() < 1) {
                    ToastUtil.showToast("\u8bf7\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u56fe\u7247");
                    return;
                }

                // The dialog stays up across both uploads, and each error path below dismisses it
                // before showing the message.
                showLoadingDialog("\u4e0a\u4f20\u4e2d",false);
                //上传图片
                CommonUtils.uploadFiles(context, mGetPicLayout.getImage(), new CommonUtils.UploadCallback() {
                    // Runs only after the first group has uploaded and then starts the second
                    // group's upload, so a failure in the first group means nothing is posted.
                    @Override
                    public void onSuccess(List<String> urls) {
                        // Joins the URLs with commas: [a, b, c] becomes "a,b,c", a single URL gets
                        // no comma, and a null list gives an empty string.
                        StringBuilder stringBuffer = new StringBuilder();
                        if (urls != null) {
                            for (int i = 0; i < urls.size(); i++) {
                                stringBuffer.append(urls.get(i));
                                if (i != urls.size() - 1)
                                    stringBuffer.append(",");
                            }
                        }
                        //继续上传第二组图片
                        CommonUtils.uploadFiles(context, mGetPicLayout2.getImage(), new CommonUtils.UploadCallback() {
                            @Override
                            public void onSuccess(List<String> urls) {
                                // The second group may be empty; its URLs are joined the same way
                                // and sent as house_property, while the first group's are sent as
                                // thumb.
                                StringBuilder stringBuffer2 = new StringBuilder();
                                if (urls != null) {
                                    for (int i = 0; i < urls.size(); i++) {
                                        stringBuffer2.append(urls.get(i));
                                        if (i != urls.size() - 1)
                                            stringBuffer2.append(",");
                                    }
                                }
                                // Swaps the upload dialog for the loading indicator that
                                // submitPublish's callbacks dismiss.
                                dismissLoading();
                                showLoading();
                                submitPublish(stringBuffer.toString(), stringBuffer2.toString());
                            }

                            @Override
                            public void onError(String msg) {
                                dismissLoading();
                                ToastUtil.showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        ToastUtil.showToast(msg);
                    }
                });
                break;
            case R.id.ll_buy_time://time
                timePicker.show();
                break;
            default:
        }
    }

    private void initTimePicker() {
        // Both calendars start at the current moment. endDate is then moved to January 1 (month
        // index 0) of its set year, so only dates from now to that day can be picked, and the
        // picker opens on today.
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvTime.setText(formatDate(date));
            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xffcbcbcb)
                .setContentTextSize(20)
                .setDate(startDate)
                .setRangeDate(startDate, endDate)
                .build();
    }

    private String formatDate(Date date) {
        // Gives a four-digit year, a two-digit month and a two-digit day joined by dashes, using a
        // new formatter on each call with the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private void initTypePicker() {
        typePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Ignores any selection made before the category response has arrived.
                if (newInfo == null) return;

                if (selectMode == typeSelectMode) {
                    if (newInfo.getCatid() == null || newInfo.getCatid().size() <= 0) {
                        return;
                    } else {
                        // options1 is the chosen row and indexes the catid list. Its name is shown
                        // in mTvType and its cate_id is stored in catId for submission.
                        mTvType.setText(newInfo.getCatid().get(options1).getName());
                        catId = newInfo.getCatid().get(options1).getCate_id();
                    }
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xffcbcbcb)
                .setContentTextSize(20)
                .build();

    }

    private void loadNewInfo() {
        HttpParams params = new HttpParams();
        HttpRequests.getWithTag(context, "https://www.listings.example/api/house/newHouseMsg",
                context.hashCode(), params, new ResponseCallback<ResponseBean<PublishBuyNewInfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<PublishBuyNewInfoEntity> response) {

                        newInfo = response.data;
                        refreshTypeOptions();
                    }
                });
    }

    private void refreshTypeOptions() {
        // Without category data the picker keeps its previous rows.
        if (newInfo == null) return;

        List<String> items = new ArrayList<>();

        if (selectMode == typeSelectMode) {
            if (newInfo.getCatid() != null) {
                // Null entries are skipped, so only existing categories appear as rows.
                for (PublishBuyNewInfoEntity.CatidBean item : newInfo.getCatid())
                    if(item != null)items.add(item.getName());
            }
        }
        // Called both from the click handler and from the category response, so the rows are
        // refreshed whichever of the two happens later.
        typePicker.setPicker(items);
    }

    private void submitPublish(String images, String images2) {
        HttpParams params = new HttpParams();
        if (catId != 0) params.put("catid", catId);
        params.put("title", mEtTitle.getText().toString());
        // Both company parameters come from the text typed into their EditTexts.
        params.put("kfs_id", mEtBuildcompany.getText().toString());
        params.put("property_company", mEtCompany.getText().toString());
        // Sent as displayed: in formatDate's form after a pick, in DateUtil's form after prefill,
        // or empty if no date was set.
        params.put("hand_in_time", mTvTime.getText().toString());
        params.put("houseearm_min", mEtMinarea.getText().toString());
        params.put("houseearm_max", mEtMaxarea.getText().toString());
        params.put("floor", mEtTotalfloor.getText().toString());
        params.put("plan_num", mEtRoom.getText().toString());
        params.put("height", mEtHeight.getText().toString());
        params.put("car_num", mEtParkspace.getText().toString());
        params.put("price_max", mEtMaxprice.getText().toString());
        params.put("price_min", mEtMinprice.getText().toString());
        params.put("contact", mEtName.getText().toString());
        params.put("mobile", mEtPhone.getText().toString());
        params.put("introduce", mEtBuyElse.getText().toString());
        params.put("thumb", images);

        // house_id is sent only when editing a saved listing; it marks the request as an update to
        // that listing.
        if (!TextUtils.isEmpty(houseId))
            params.put("house_id", houseId);
        params.put("house_property", images2);
        HttpRequests.post(context, "https://www.listings.example/api/house/houseSale", context.hashCode(), params,
                new ResponseCallback<ResponseBean<Void>>() {
                    @Override
                    public void onDataParsed(ResponseBean<Void> response) {

                        // On success the screen closes, shows the server's message, and posts
                        // Event(11) on EventBus for other parts of the app to react to.
                        dismissLoading();
                        finishActivity(context);
                        ToastUtil.showToast(response.msg);
                        EventBus.post(new Event(11));
                    }

                    @Override
                    public void onError(Response<ResponseBean<Void>> response) {
                        // super keeps the base callback's error handling, and the extra dismiss
                        // removes the indicator shown before submit.
                        super.onError(response);
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than pictureMark1, pictureMark2 included, goes to the second
        // layout.
        if (requestCode == pictureMark1) {
            mGetPicLayout.onActivityResult(requestCode, resultCode, data);
        } else {
            mGetPicLayout2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_buy;
    }


    private void loadExistingInfo() {
        HttpParams params = new HttpParams();
        // type 3 and project_id select which saved listing to fetch. The response then fills every
        // field along with catId, kfsId and propertyCompanyId.
        params.put("type", 3);
        params.put("project_id", houseId);
        HttpRequests.getWithTag(context, "https://www.listings.example/api/personal/mySendMsg", context.hashCode(), params,
                new ResponseCallback<ResponseBean<FailurePublishInfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<FailurePublishInfoEntity> response) {
                        FailurePublishInfoEntity responseData = response.data;
                        catId = responseData.getCatid();
                        mTvType.setText(responseData.getCatid_str());
                        mEtTitle.setText(responseData.getTitle());
                        // Puts the cursor after the prefilled title.
                        mEtTitle.setSelection(mEtTitle.getText().length());
                        kfsId = responseData.getKfs_id();
                        mEtBuildcompany.setText(responseData.getKfs_str());
                        propertyCompanyId = responseData.getProperty_company();
                        mEtCompany.setText(responseData.getProperty_company_str());
                        // Converts seconds to milliseconds, so 1,700,000,000 becomes
                        // 1,700,000,000,000. The long literal keeps the multiplication in long
                        // arithmetic.
                        mTvTime.setText(DateUtil.formatTime(responseData.getHand_in_time() * 1000L));
                        mEtMinarea.setText(responseData.getHouseearm_min());
                        mEtMaxarea.setText(responseData.getHouseearm_max());
                        // Appending "" turns the numeric floor and plan_num into text, because
                        // setText with a bare int is read as a string resource id.
                        mEtTotalfloor.setText(responseData.getFloor() + "");
                        mEtRoom.setText(responseData.getPlan_num() + "");
                        mEtHeight.setText(responseData.getHeight());
                        mEtParkspace.setText(responseData.getCar_num());
                        mEtMinprice.setText(responseData.getPrice_min());
                        mEtMaxprice.setText(responseData.getPrice_max());
                        mEtName.setText(responseData.getContact());
                        mEtPhone.setText(responseData.getMobile());
                        mEtBuyElse.setText(responseData.getIntroduce());
                        // Image lists are applied only when present; otherwise each layout keeps
                        // its current images.
                        if (responseData.getThumb() != null) mGetPicLayout.setImages(responseData.getThumb());
                        if (responseData.getHouse_property() != null) {
                            mGetPicLayout2.setImages(responseData.getHouse_property());
                        }
                    }
                });
    }
}
