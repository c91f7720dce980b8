/*
 * Connects BindMobileActivity's eight annotated fields and its click handler to the views of its
 * layout. The constructor looks up each view by id, type-checks it, stores it on the activity and
 * sends clicks on Get Code and Submit to onViewClick. unbind() clears those fields and the two
 * listeners, and may be called only once.
 */
package com.telravia.eighteen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.telravia.eighteen.R;

import org.angmarch.views.NiceSpinner;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    private View getCodeView;
    private View submitView;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Uses the decor view as root, so lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming the field and method if tv_getCode is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClick'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
        // Kept so unbind() can detach the listener.
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // findRequiredViewAsType both finds and type-checks. A layout whose view at one of these
        // ids has another type, for example a spinner that is not a NiceSpinner, fails here rather
        // than later.
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", PhoneEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
        // The lookup uses the id et_pass_agagin as it stands; renaming it in the layout alone
        // would make this lookup fail.
        target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
        target.mLayoutNewAccount = Utils.findRequiredViewAsType(source, R.id.layout_new_account, "field 'mLayoutNewAccount'", LinearLayout.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        submitView = view;
        // Same debounced route as Get Code; onViewClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // Guards against a double unbind, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field references are cleared so the activity holds no views after unbinding.
        target.mTvGetCode = null;
        target.mCountView = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mEtPass = null;
        target.mEtPassAgain = null;
        target.mLayoutNewAccount = null;
        target.mSpinner = null;

        // Removing the listeners breaks their link back to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

}
