/*
 * Connects BindEmailActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link on request. The constructor looks up each view by id, stores it in the
 * activity's fields and routes clicks on the Get Code and Submit views to onViewClick. unbind()
 * clears the fields and listeners and may run only once.
 */
package com.telravia.eighteen.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.telravia.eighteen.R;

public class BindEmailActivity_ViewBinding implements Unbinder {
    private BindEmailActivity target;

    private View getCodeView;
    private View submitView;

    @UiThread
    public BindEmailActivity_ViewBinding(BindEmailActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mGetCode' and method 'onViewClick'");
        target.mGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mGetCode'", TextView.class);
        // Kept so unbind() can remove this listener later.
        getCodeView = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeated clicks
        // before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // Submit has no field on the activity; only its listener is wired, and onViewClick tells
        // it apart from Get Code by view id.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        submitView = view;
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
        BindEmailActivity target = this.target;
        // A second unbind() fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGetCode = null;
        target.mCountView = null;
        target.mEtEmail = null;
        target.mEtCode = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

}
