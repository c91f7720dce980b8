/*
 * Shows contact details fetched once from the server and lets the user dial the displayed phone
 * number. initData starts the request and attaches the row's click listener. The response callback
 * fills the five text views. The click handler reads whatever the phone view holds at that moment,
 * so a tap before the response arrives dials the layout's initial text. On failure, the server
 * message is shown when the response has a body.
 */
package com.telravia.eighteen.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.region.ToastUtil;
import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.entity.CallMeEntity;
import com.telravia.eighteen.utils.CommonUtils;

public class CallMeActivity extends BaseActivity {

    @BindView(R.id.tv_call_me_company)
    TextView mTvCompany;
    @BindView(R.id.tv_call_me_time)
    TextView mTvTime;
    @BindView(R.id.tv_call_me_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_call_me_fax)
    TextView mTvFax;
    @BindView(R.id.tv_call_me_email)
    TextView mTvEmail;
    @BindView(R.id.ll_call_me)
    LinearLayout mLlMe;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        loadContactInfo();

        mLlMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.callPhone(context, mTvPhone.getText().toString());
            }
        });
    }


    private void loadContactInfo() {
        HttpParams params = new HttpParams();
        // The request carries no parameters and is tagged with the activity's hash code.
        HttpRequests.getWithTag(context, "", context.hashCode(), params, new ResponseCallback<ResponseBean<CallMeEntity>>() {
            @Override
            public void onDataParsed(ResponseBean<CallMeEntity> response) {
                CallMeEntity data = response.data;
                mTvCompany.setText(data.getCompany());
                mTvEmail.setText(data.getEmail());
                mTvFax.setText(data.getFax());
                mTvTime.setText(data.getOffice_time());
                // Each value goes straight to its view; the phone text set here is what a later
                // tap on the contact row dials.
                mTvPhone.setText(data.getTelephone());
            }

            @Override
            public void onError(Response<ResponseBean<CallMeEntity>> response) {
                super.onError(response);
                // Without a body, no toast is shown and only the base class's error handling runs.
                if (response.body() != null)
                    ToastUtil.showToast(response.body().msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_me;
    }
}
