/*
 * Shows an about screen. On start it requests the about info over HTTP and shows a loading
 * indicator, then fills four bound text views from the parsed response; on error it only dismisses
 * the indicator.
 */
package com.telravia.eighteen.ui.sys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.entity.AboutUsEntity;
import com.telravia.eighteen.http.HttpRequests;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_company)
    TextView mTvCompany;

    @BindView(R.id.tv_about_introduce)
    TextView mTvIntroduce;

    @BindView(R.id.tv_about_network)
    TextView mTvNetwork;

    @BindView(R.id.tv_about_telephone)
    TextView mTvTelephone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Holds the last parsed response data; it is set only in the success callback.
     */
    AboutUsEntity aboutUs;
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        loadAboutInfo();
    }

    private void loadAboutInfo() {
        HttpParams httpParams = new HttpParams();
        showDefaultLoading();
        // The request is tagged with this activity's hash code, and the callback runs the UI
        // updates once the body is parsed.
        HttpRequests.getWithTag(context, "", context.hashCode(), httpParams, new ResponseCallback<ResponseBean<AboutUsEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<AboutUsEntity> responseBean) {
                dismissLoading();

                aboutUs = responseBean.data;
                // Company and telephone are written only when non-empty, so otherwise the layout's
                // own text stays; introduce and network are always written.
                if (!TextUtils.isEmpty(aboutUs.getCompany())){
                    mTvCompany.setText(aboutUs.getCompany());
                }

                if (!TextUtils.isEmpty(aboutUs.getTelephone())){
                    mTvTelephone.setText(""+ aboutUs.getTelephone());
                }

                mTvIntroduce.setText(aboutUs.getIntroduce());
                // Concatenating with an empty string turns the value into text before setText,
                // whatever its type.
                mTvNetwork.setText(""+aboutUs.getNetwork());

            }

            @Override
            public void onError(Response<ResponseBean<AboutUsEntity>> response) {
                // The base callback's error handling runs first, then the indicator is dismissed
                // so it does not stay on screen.
                super.onError(response);
                dismissLoading();
            }
        });
    }
}
