/*
 * Single-column picker whose labels come from a list. On submit it reports the chosen index as the
 * first option and 0 for the other two. It shows one blank entry until setPicker is given items.
 */
package com.caltezo.widget.picker.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.caltezo.widget.picker.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 单列选项选择器，确定时回调所选下标
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker column;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor, int textSize) {
        super(context, submitColor, cancelColor, textSize);
        this.listener = listener;
        column = addColumn();
        setPicker(null);
    }

    // 选项文字取各项的 toString()
    public void setPicker(List<?> items) {
        // The array always has at least one slot, so null or an empty list gives one blank label
        // at index 0. Three items give labels for indices 0 to 2.
        int count = items == null ? 0 : items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // The old labels are cleared before the range changes, so no label array has to fit the
        // bounds while they change. Then the new labels are set and the first one is selected.
        column.setDisplayedValues(null);
        setRange(column, 0, names.length - 1);
        column.setDisplayedValues(names);
        column.setValue(0);
    }

    public void show(Activity activity) {
        show();
    }

    @Override
    void onSubmit(View v) {
        // The value is the list index, because the column range starts at 0.
        listener.onOptionsSelect(column.getValue(), 0, 0, v);
    }
}
