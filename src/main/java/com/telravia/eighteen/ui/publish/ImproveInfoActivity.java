/*
 * Collects a person's identity details for either an owner or an agent and posts them to the
 * server. Which role applies comes from the boolean extra that start puts on the intent; for an
 * owner, initData hides the license switch, the placeholder rows and the picture picker. A single
 * option picker serves both the sex list and the card-type list. It is rebuilt on each tap, and
 * the selectingSex flag tells its callback which field to fill. Tapping next checks name and
 * phone, uploads the chosen images, then submitInfo posts all fields; on success it records the
 * identity and closes the screen.
 */
package com.telravia.eighteen.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.region.ActivityStack;
import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.widget.picker.builder.OptionsPickerBuilder;
import com.caltezo.widget.picker.builder.TimePickerBuilder;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.listener.OnTimeSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;
import com.caltezo.widget.picker.view.TimePickerView;
import com.lzy.okgo.model.HttpParams;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.CardTypeEntity;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.widget.GetPicLayout;
import com.telravia.eighteen.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ImproveInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the role flag; start writes it and initData reads it with a default of
     * false, so a missing extra gives the agent form.
     */
    private static final String TYPE_KEY = "TYPE";

    @BindView(R.id.et_info_name)
    EditText mEtName;
    @BindView(R.id.tv_info_numtype)
    TextView mTvNumType;
    @BindView(R.id.et_info_num)
    EditText mEtNum;
    @BindView(R.id.et_info_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_info_sex)
    TextView mTvSex;
    @BindView(R.id.tv_info_birthday)
    TextView mTvBirthday;
    @BindView(R.id.et_info_workyear)
    EditText mEtWorkyear;
    @BindView(R.id.et_info_company)
    EditText mEtCompany;
    @BindView(R.id.et_info_address)
    EditText mEtAddress;
    @BindView(R.id.checkbox)
    SwitchButton mCb;
    @BindView(R.id.ll_info_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.v_nothing)
    View mViewNothing;
    @BindView(R.id.getPicLayout)
    GetPicLayout mGetPicLayout;

    /**
     * Also decides identity_type in submitInfo: 1 when true, 2 when false.
     */
    private boolean isOwner;
    /**
     * Order matters: submitInfo sends sex as index plus one, so the first entry sends 1 and the
     * second sends 2.
     */
    private String[] sexOptions = new String[]{"男", "女"};
    private OptionsPickerView optionPicker;
    // The option picker is shared: true while it lists sexes, false while it lists card types
    private boolean selectingSex = true;
    private TimePickerView birthdayPicker;
    private CardTypeEntity cardTypeData;
    /**
     * -1 means no card type has been picked; submitInfo then leaves certificates_id out of the
     * request.
     */
    private int cardTypeIndex = -1;
    /**
     * Stays 0 until a sex is picked, and 0 is what gets sent if the user never picks one.
     */
    private int sex = 0;

    public static void start(Context context, boolean isOwner) {
        Intent intent = new Intent(context, ImproveInfoActivity.class);
        intent.putExtra(TYPE_KEY, isOwner);
        ActivityNavigator.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("完善信息");
        // The views are shown or hidden here rather than in the layout, so both roles share one
        // layout file.
        isOwner = getIntent().getBooleanExtra(TYPE_KEY, false);
        if (isOwner) {
            mLlCheck.setVisibility(View.GONE);
            mLlNothing.setVisibility(View.GONE);
            mViewNothing.setVisibility(View.GONE);
            mGetPicLayout.setVisibility(View.GONE);
        } else {
            mLlCheck.setVisibility(View.VISIBLE);
            mLlNothing.setVisibility(View.VISIBLE);
            mViewNothing.setVisibility(View.VISIBLE);
            mGetPicLayout.setVisibility(View.VISIBLE);
        }
        // Both pickers are built before any click can reach onViewClicked, so show() there never
        // sees a null picker; card types arrive later from the network.
        initBirthdayPicker();
        loadCardTypes();
        initOptionPicker(new ArrayList<>(Arrays.asList(sexOptions)));
    }

    private void initBirthdayPicker() {
        // The current time is both the initial date and the upper bound, so no future birthday can
        // be chosen; the lower bound is 1970-01-01, because Calendar months start at 0 for
        // January.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);

        birthdayPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label holds the formatted text, and submitInfo sends that text unchanged as
                // birthday, e.g. a pick of 5 March 1990 is shown and sent as "1990-03-05".
                mTvBirthday.setText(formatDate(date));
            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xFFCBCBCB)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangeDate(startDate, selectedDate)
                .build();
    }

    @OnClick({R.id.ll_info_sex, R.id.ll_info_birthday, R.id.tv_info_next, R.id.ll_info_numtype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info_sex:
                // The flag is set before the picker is rebuilt because the shared selection
                // callback reads it when the user confirms.
                selectingSex = true;
                ActivityStack.hideSoftKeyboard(this);
                // The picker is rebuilt because it may still hold the card-type list from an
                // earlier tap.
                initOptionPicker(new ArrayList<>(Arrays.asList(sexOptions)));
                optionPicker.show();
                break;
            case R.id.ll_info_numtype:
                // Card types load asynchronously in loadCardTypes. Until they arrive with a list, this
                // tap does nothing.
                if (cardTypeData == null || cardTypeData.getItem() == null) return;
                ActivityStack.hideSoftKeyboard(this);
                selectingSex = false;
                // Names are added in the same order as the items, so the picker's index options1
                // points straight back into cardTypeData's list.
                List<CardTypeEntity.ItemBean> item = cardTypeData.getItem();
                ArrayList<String> strings = new ArrayList<>();
                for (CardTypeEntity.ItemBean itemBean : item) {
                    strings.add(itemBean.getCertificates_name());
                }
                initOptionPicker(strings);
                optionPicker.show();
                break;
            case R.id.ll_info_birthday:
                ActivityStack.hideSoftKeyboard(this);
                birthdayPicker.show();
                break;
            case R.id.tv_info_next:
                // Only name and phone are required; every other field is sent as typed, possibly
                // empty.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtil.showToast("请输入手机号码");
                    return;
                }
                showLoadingDialog("上传中", false);
                // submitInfo runs only after the upload reports success, with the returned URLs;
                // on error nothing is posted.
                CommonUtils.uploadFiles(context, mGetPicLayout.getImage(), new CommonUtils.UploadCallback() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        dismissLoading();
                        submitInfo(urls);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast("上传失败");
                        dismissLoading();
                    }
                });
                break;

        }
    }

    /**
     * Each call builds a fresh picker and replaces the field, discarding the previous one.
     */
    private void initOptionPicker(ArrayList<String> strings) {
        optionPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (selectingSex) {
                    mTvSex.setText(sexOptions[options1]);
                    // e.g. choosing the second option gives options1 = 1, so sex = 2.
                    sex = options1 + 1;
                } else {
                    // If the card-type data is missing or empty, the selection is ignored and the
                    // label and cardTypeIndex keep their previous values.
                    if (cardTypeData == null) return;
                    if (cardTypeData.getItem() == null) return;
                    if (cardTypeData.getItem().size() <= 0) return;
                    if (cardTypeData.getItem().get(options1) == null) return;
                    mTvNumType.setText(cardTypeData.getItem().get(options1).getCertificates_name());
                    cardTypeIndex = options1;
                }
            }
        }).setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(0xFFCBCBCB)
                .setContentTextSize(20)
                .build();
        optionPicker.setPicker(strings);
    }

    private String formatDate(Date date) {
        // A new formatter is made on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void loadCardTypes() {
        HttpParams params = new HttpParams();
        // The response is only stored here; until it arrives, a tap on the card-type row does
        // nothing.
        HttpRequests.getWithTag(context, "https://www.home-listing.example/api/personal/getCardType", context.hashCode(), params, new ResponseCallback<ResponseBean<CardTypeEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<CardTypeEntity> responseBean) {
                cardTypeData = responseBean.data;
            }
        });
    }

    private void submitInfo(List<String> urls) {
        HttpParams params = new HttpParams();
        params.put("realname", mEtName.getText().toString());
        // The index is resolved against the current list, so certificates_id is sent only when a
        // card type was chosen.
        if (cardTypeIndex != -1 && cardTypeData != null && cardTypeData.getItem() != null) {
            CardTypeEntity.ItemBean itemBean = cardTypeData.getItem().get(cardTypeIndex);
            if (itemBean != null)
                params.put("certificates_id", itemBean.getCertificates_id());
        }

        params.put("mobile", mEtPhone.getText().toString());
        params.put("identity_type", isOwner ? 1 : 2);
        params.put("card_num", mEtNum.getText().toString());
        params.put("sex", sex);
        params.put("birthday", mTvBirthday.getText().toString());
        params.put("experience", mEtWorkyear.getText().toString());
        params.put("work_company", mEtCompany.getText().toString());
        params.put("address", mEtAddress.getText().toString());

        // The license flag and picture URLs are sent only for an agent; an owner's request has
        // neither field.
        if (!isOwner) {
            StringBuilder sb = new StringBuilder();
            params.put("is_licensed", mCb.isChecked() ? 1 : 0);
            // URLs are joined with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c",
            // and an empty list gives "".
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i));
                if (i != urls.size() - 1) {
                    sb.append(",");
                }
            }
            params.put("certificates_pic", sb.toString());
        }

        HttpRequests.post(context, "https://www.home-listing.example/api/personal/updateIdentityInfo", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> responseBean) {
                // The identity flag and label are stored only after the server accepts the data,
                // and then the screen closes.
                activityHelper.setHasIdentity(true);
                activityHelper.setIdentityText(isOwner ? "业主" : "经纪人");
                finishActivity(context);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to GetPicLayout so it can receive the images it asked another
        // activity to pick.
        mGetPicLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_info;
    }
}
