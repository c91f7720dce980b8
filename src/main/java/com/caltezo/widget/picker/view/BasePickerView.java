/*
 * Dialog anchored at the bottom of the screen, with cancel and submit buttons above a row of
 * NumberPicker columns. Subclasses add their columns with addColumn in their constructors and
 * implement onSubmit. onSubmit runs after the dialog closes on submit, while cancel only closes
 * it. setRange is the shared way to change a column's bounds.
 */
package com.caltezo.widget.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltezo.R;

/**
 * 底部弹出的滚轮选择对话框：取消 / 确定，下面是若干滚轮列
 */
public abstract class BasePickerView {

    private final Dialog dialog;
    private final LinearLayout columns;
    private final int textSize;

    /**
     * The window gravity and size are set after setContentView, so the dialog spans the full width
     * at the bottom of the screen.
     */
    BasePickerView(Context context, int submitColor, int cancelColor, int textSize) {
        this.textSize = textSize;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picker);
        columns = dialog.findViewById(R.id.ll_picker_columns);
        TextView cancel = dialog.findViewById(R.id.tv_picker_cancel);
        TextView submit = dialog.findViewById(R.id.tv_picker_submit);
        cancel.setTextColor(cancelColor);
        submit.setTextColor(submitColor);
        // Cancel dismisses without calling onSubmit, so listeners hear only confirmations.
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit(v);
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each column gets width 0 and weight 1, so all columns share the row equally.
     */
    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(columns.getContext());
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size. The sp value is converted to pixels first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    columns.getResources().getDisplayMetrics()));
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    // 把滚轮范围设为 [min, max]，当前值随之收进范围
    static void setRange(NumberPicker picker, int min, int max) {
        // Lowering the minimum to 0 first keeps max from going below the old minimum partway
        // through: moving from [3, 12] to [1, 2] goes through [0, 12], then [0, 2], then [1, 2].
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
    }

    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }
}
