/*
 * Shows a person's identity details in one of two modes, chosen by a boolean extra that start
 * writes. Non-preview mode makes the licence switch, certificate area and image grid visible and
 * creates the grid adapter. Preview mode skips both steps, so mAdapter stays null. In both modes
 * loadInfo fetches identity info, and its callback turns numeric codes for document type and sex
 * into display text. Only outside preview does it also update the switch and the certificate
 * images. ShowInfoActivity_ViewBinding assigns the annotated view fields.
 */
package com.telravia.eighteen.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltezo.region.ActivityNavigator;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.ui.previewpictures.ImageGalleryActivity;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewUtil;
import com.lzy.okgo.model.HttpParams;
import com.telravia.eighteen.R;
import com.telravia.eighteen.adapter.ImageAdapter;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.entity.InfoEntity;
import com.telravia.eighteen.widget.SwitchButton;

import java.util.ArrayList;

public class ShowInfoActivity extends BaseActivity {

    @BindView(R.id.tv_info_name)
    TextView mTvName;
    @BindView(R.id.tv_info_numtype)
    TextView mTvNumtype;
    @BindView(R.id.tv_info_num)
    TextView mTvNum;
    @BindView(R.id.tv_info_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_info_sex)
    TextView mTvSex;
    @BindView(R.id.tv_info_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_info_workyear)
    TextView mTvWorkyear;
    @BindView(R.id.tv_info_company)
    TextView mTvCompany;
    @BindView(R.id.tv_info_address)
    TextView mTvAddress;
    @BindView(R.id.ll_info_check)
    LinearLayout mLlCheck;
    @BindView(R.id.v_nothing)
    View mViewNothing;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.checkbox)
    SwitchButton mSwitchButton;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    /**
     * Intent key for the preview flag: start writes it and initData reads it.
     */
    private final static String EXTRA_TYPE = "TYPE";

    /**
     * Set once in initData before the request is sent, then read by the response callback to
     * decide whether the certificate views and the adapter may be touched.
     */
    private boolean mIsPreview;
    private ImageAdapter mAdapter;
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的信息");
        // An activity launched without this extra, for example by a plain Intent, defaults to
        // false and behaves as non-preview.
        mIsPreview = getIntent().getBooleanExtra(EXTRA_TYPE, false);
        // In preview mode these views keep whatever visibility the layout gives them, and initView
        // never runs.
        if (!mIsPreview) {
            mLlCheck.setVisibility(View.VISIBLE);
            mViewNothing.setVisibility(View.VISIBLE);
            mLlNothing.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.VISIBLE);
            initView();
        }
        mTvNothing.setOnClickListener(v -> {

        });
        loadInfo();
    }

    /**
     * Records the mode in the Intent and hands the launch to ActivityNavigator.
     */
    public static void start(Context context, boolean isPreview) {
        Intent intent = new Intent(context, ShowInfoActivity.class);
        intent.putExtra(EXTRA_TYPE, isPreview);
        ActivityNavigator.startActivity(context, intent);
    }

    private void initView() {
        RecyclerViewUtil.initGrid(mRv, 3);
        mAdapter = new ImageAdapter(mImages);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the gallery over the whole list at the tapped index. The list is read at
                // click time, so it matches the latest response.
                ImageGalleryActivity.start(context, mImages, position, false);
            }
        });
    }

    private void loadInfo() {
        HttpParams params = new HttpParams();
        // Same GET as the company screen, with no parameters and tagged with this context's hash
        // code.
        HttpRequests.getWithTag(
                context,
                "https://www.app.example/api/personal/identityInfo",
                context.hashCode(),
                params,
                new ResponseCallback<ResponseBean<InfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<InfoEntity> bean) {
                        InfoEntity entity = bean.data;
                        mTvName.setText(entity.getRealname());
                        // Only 1 shows the ID card label; any other value, 0 included, shows the
                        // passport label.
                        if (entity.getCertificates_id() == 1) {
                            mTvNumtype.setText("身份证");
                        } else {
                            mTvNumtype.setText("护照");
                        }
                        mTvNum.setText(entity.getCard_num());
                        mTvPhone.setText(entity.getMobile());
                        // For example, sex 1 gives male, 2 gives female, and 0 or 3 falls through
                        // to unknown.
                        if (entity.getSex() == 1) {
                            mTvSex.setText("男");
                        } else if (entity.getSex() == 2) {
                            mTvSex.setText("女");
                        } else {
                            mTvSex.setText("未知");
                        }
                        mTvBirthday.setText(entity.getBirthday());
                        mTvWorkyear.setText(entity.getExperience());
                        mTvAddress.setText(entity.getAddress());
                        mTvCompany.setText(entity.getWork_company());
                        // This guard matters because in preview mode initView was skipped and
                        // mAdapter is null, so notifyDataSetChanged would throw.
                        if (!mIsPreview) {
                            mSwitchButton.setChecked(entity.getIs_licensed() == 1);
                            // A null picture list keeps the current images. Otherwise the list is
                            // refilled in place because the adapter was built around this list
                            // object.
                            if (entity.getCertificates_pic() != null) {
                                mImages.clear();
                                mImages.addAll(entity.getCertificates_pic());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
