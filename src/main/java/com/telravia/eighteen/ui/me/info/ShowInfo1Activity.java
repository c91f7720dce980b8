/*
 * Shows a company profile screen. initData first attaches a grid adapter to an empty image list,
 * then fetches identity info over HTTP. The response callback writes brand name, company name,
 * phone, address and introduction into text views, sets a switch from the licensed flag and
 * refills the certificate image list. That one list is used both by the adapter and by the grid's
 * click handler, which opens a gallery at the tapped image. ButterKnife assigns the annotated view
 * fields through ShowInfo1Activity_ViewBinding, and that must happen before initData touches them.
 */
package com.telravia.eighteen.ui.me.info;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class ShowInfo1Activity extends BaseActivity {

    @BindView(R.id.tv_info1_brandname)
    TextView mTvBrandname;
    @BindView(R.id.tv_info1_companyname)
    TextView mTvCompanyname;
    @BindView(R.id.tv_info1_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_info1_address)
    TextView mTvAddress;
    @BindView(R.id.tv_info1_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;
    @BindView(R.id.ll_info_check)
    LinearLayout mLlCheck;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.checkbox)
    SwitchButton mSwitchButton;

    private ImageAdapter mAdapter;
    /**
     * The adapter and the gallery both use this list object. It starts empty, so the grid shows
     * nothing until a response carries certificate pictures.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_info1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的信息");
        // initView must run before loadInfo because the response callback calls
        // mAdapter.notifyDataSetChanged.
        initView();
        mTvNothing.setOnClickListener(v -> {

        });
        loadInfo();
    }

    private void initView() {
        RecyclerViewUtil.initGrid(mRv, 3);
        mAdapter = new ImageAdapter(mImages);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole list and the tapped index so the gallery opens at that image.
                // The field is read at click time, so it reflects the latest response.
                ImageGalleryActivity.start(context, mImages, position, false);
            }
        });
    }

    private void loadInfo() {
        HttpParams params = new HttpParams();
        // Sends a GET with no parameters, tagged with this context's hash code. The parsed result
        // arrives in onDataParsed.
        HttpRequests.getWithTag(
                context,
                "https://www.app.example/api/personal/identityInfo",
                context.hashCode(),
                params,
                new ResponseCallback<ResponseBean<InfoEntity>>() {
                    @Override
                    public void onDataParsed(ResponseBean<InfoEntity> bean) {
                        InfoEntity entity = bean.data;
                        mTvBrandname.setText(entity.getCompany_brand_name());
                        mTvCompanyname.setText(entity.getCompany());
                        mTvPhone.setText(entity.getMobile());
                        mTvAddress.setText(entity.getAddress());
                        mTvIntroduction.setText(entity.getCompany_introduce());
                        // Only the value 1 turns the switch on; 0 or any other number leaves it
                        // off.
                        mSwitchButton.setChecked(entity.getIs_licensed() == 1);
                        // A null picture list leaves the grid as it was, for example still empty
                        // after the first load. A non-null list, even an empty one, replaces the
                        // current images.
                        if (entity.getCertificates_pic() != null) {
                            // The list is refilled in place rather than reassigned because the
                            // adapter was built around this list object. notifyDataSetChanged then
                            // redraws every cell.
                            mImages.clear();
                            mImages.addAll(entity.getCertificates_pic());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
