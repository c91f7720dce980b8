/*
 * Collects company identity details and certificate images, uploads the images first and then
 * posts the form with the returned image paths. The next button checks brand name, company name,
 * phone and address in that order and stops with a toast at the first one that is empty; the
 * introduction may be empty. When the image upload succeeds, uploadInfo sends the form, and a
 * successful post updates activityHelper's identity state and closes the screen. Image picking
 * results arrive through onActivityResult and go to GetPicLayout, which supplies the images at
 * submit time.
 */
package com.telravia.eighteen.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.base.BaseActivity;
import com.caltezo.http.callback.ResponseCallback;
import com.caltezo.http.bean.ResponseBean;
import com.caltezo.region.ToastUtil;
import com.lzy.okgo.model.HttpParams;
import com.telravia.eighteen.R;
import com.telravia.eighteen.http.HttpRequests;
import com.telravia.eighteen.utils.CommonUtils;
import com.telravia.eighteen.widget.GetPicLayout;
import com.telravia.eighteen.widget.SwitchButton;

import java.util.List;

public class ImproveInfo2Activity extends BaseActivity {
    @BindView(R.id.et_info2_brandname)
    EditText mEtBrandname;
    @BindView(R.id.et_info2_companyname)
    EditText mEtCompanyname;
    @BindView(R.id.et_info2_phone)
    EditText mEtPhone;
    @BindView(R.id.et_info2_address)
    EditText mEtAddress;
    @BindView(R.id.et_info2_introduction)
    EditText mEtIntroduction;
    @BindView(R.id.checkbox)
    SwitchButton mCb;
    @BindView(R.id.getPicLayout)
    GetPicLayout mGetPicLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_info2;
    }


    @OnClick(R.id.tv_info2_next)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mEtBrandname.getText().toString())) {
            ToastUtil.showToast("");
            return;
        }
        if (TextUtils.isEmpty(mEtCompanyname.getText().toString())) {
            ToastUtil.showToast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtil.showToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(mEtAddress.getText().toString())) {
            ToastUtil.showToast("请输入联系地址");
            return;
        }
        // The loading dialog stays up through the image upload and is dismissed in both callbacks,
        // before the form post starts.
        showLoadingDialog("", false);
        CommonUtils.uploadFiles(context, mGetPicLayout.getImage(), new CommonUtils.UploadCallback() {
            @Override
            public void onSuccess(List<String> picList) {
                dismissLoading();
                uploadInfo(picList);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtil.showToast("");
                dismissLoading();
            }
        });
    }

    private void uploadInfo(List<String> pics) {
        HttpParams params = new HttpParams();
        // identity_type is fixed at 3 for this form.
        params.put("identity_type", 3);
        params.put("company_brand_name", mEtBrandname.getText().toString());
        params.put("company", mEtCompanyname.getText().toString());
        params.put("mobile", mEtPhone.getText().toString());
        params.put("address", mEtAddress.getText().toString());
        params.put("company_introduce", mEtIntroduction.getText().toString());
        StringBuilder sb = new StringBuilder();
        // The switch maps to 1 when checked and to 0 otherwise.
        params.put("is_licensed", mCb.isChecked() ? 1 : 0);
        // Joins the paths with commas and no trailing separator: ["a", "b", "c"] becomes "a,b,c",
        // a single path stays as it is, and an empty list gives an empty string.
        for (int i = 0; i < pics.size(); i++) {
            sb.append(pics.get(i));
            if (i != pics.size() - 1) {
                sb.append(",");
            }
        }
        params.put("certificates_pic", sb.toString());
        // No onError is overridden here, so a failed post gets only the base callback's handling
        // and the screen stays open.
        HttpRequests.post(context, "https://www.housing-app.example/api/personal/updateIdentityInfo", context.hashCode(), params, new ResponseCallback<ResponseBean<Void>>() {
            @Override
            public void onDataParsed(ResponseBean<Void> response) {
                activityHelper.setHasIdentity(true);
                activityHelper.setIdentityText("");
                finishActivity(context);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so GetPicLayout receives the results of the image requests it started.
        mGetPicLayout.onActivityResult(requestCode, resultCode, data);
    }
}
