/*
 * Borderless progress dialog with an optional message line. It is built through create, which sets
 * the cancel behaviour and the message before returning it unshown.
 */
package com.caltezo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caltezo.R;

/**
 * 加载中对话框，消息为空时只显示进度圈
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMessage;

    private LoadingDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // Transparent window background so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvMessage = findViewById(R.id.tv_loading_msg);
    }

    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        // Touches outside never dismiss it; cancelable only controls the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        return dialog;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        // Null or empty text hides the line entirely, leaving only the progress circle.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
