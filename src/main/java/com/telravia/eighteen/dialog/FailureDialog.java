/*
 * Shows a failure reason in a dialog sized with widthScale(0.8f), which closes when its failure
 * view is tapped; callers go through showFailure, which shows the dialog and then fills in the
 * text.
 */
package com.telravia.eighteen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.telravia.eighteen.R;

public class FailureDialog extends BaseDialog<FailureDialog> {

    private TextView reasonText;//失败信息

    public FailureDialog(Context context) {
        super(context);
        // Set in the constructor so the width ratio is already in place when the dialog is first
        // built and shown.
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        View root = getLayoutInflater().inflate(R.layout.dialog_failure_info, null);
        reasonText = root.findViewById(R.id.tv_dialog_failure_season);
        View failure = root.findViewById(R.id.tv_dialog_failure);
        // Tapping the failure view is the only close action wired here, since setUiBeforShow adds
        // nothing.
        failure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void showFailure(String reason){
        // reasonText is assigned only in onCreateView, so show() must come before setText.
        show();
        reasonText.setText(reason);
    }
}
