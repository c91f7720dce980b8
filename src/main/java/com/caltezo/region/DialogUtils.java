/*
 * Builds and shows a message dialog with confirm and cancel buttons wired to a ConfirmListener.
 */
package com.caltezo.region;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    // 确认对话框：确定 -> onConfirm，取消 -> onCancel
    public static AlertDialog showConfirmDialog(Context context, String msg, final ConfirmListener listener) {
        // The dialog is already shown when returned. Each button closes it after its callback;
        // closing it by back press calls neither method.
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
