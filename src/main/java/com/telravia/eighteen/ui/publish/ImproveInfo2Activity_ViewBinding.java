/*
 * Binds ImproveInfo2Activity's seven input views and routes clicks on the next button to
 * onViewClicked, then undoes both on unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails when binding. The button is kept in nextView so that unbind can detach its
 * listener.
 */
package com.telravia.eighteen.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravia.eighteen.R;
import com.telravia.eighteen.widget.GetPicLayout;
import com.telravia.eighteen.widget.SwitchButton;

public class ImproveInfo2Activity_ViewBinding implements Unbinder {
    private ImproveInfo2Activity target;

    private View nextView;

    @UiThread
    public ImproveInfo2Activity_ViewBinding(ImproveInfo2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImproveInfo2Activity_ViewBinding(final ImproveInfo2Activity target, View source) {
        this.target = target;

        View view;
        target.mEtBrandname = Utils.findRequiredViewAsType(source, R.id.et_info2_brandname, "field 'mEtBrandname'", EditText.class);
        target.mEtCompanyname = Utils.findRequiredViewAsType(source, R.id.et_info2_companyname, "field 'mEtCompanyname'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_info2_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_info2_address, "field 'mEtAddress'", EditText.class);
        target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_info2_introduction, "field 'mEtIntroduction'", EditText.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCb'", SwitchButton.class);
        target.mGetPicLayout = Utils.findRequiredViewAsType(source, R.id.getPicLayout, "field 'mGetPicLayout'", GetPicLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_info2_next, "method 'onViewClicked'");
        nextView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start
        // validation and upload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImproveInfo2Activity target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtBrandname = null;
        target.mEtCompanyname = null;
        target.mEtPhone = null;
        target.mEtAddress = null;
        target.mEtIntroduction = null;
        target.mCb = null;
        target.mGetPicLayout = null;

        // Removing the listener drops the button's hold on the captured target, which the
        // anonymous listener would otherwise keep after the fields are cleared.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
