/*
 * Three columns for year, month (1 to 12) and day, limited by start and end. updateRanges derives
 * the month bounds from the year and the day bounds from the year and month. It runs during
 * construction between setting each value, and again whenever the year or month changes. onSubmit
 * builds a Calendar from the three values.
 */
package com.caltezo.widget.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.caltezo.widget.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 年 / 月 / 日 选择器，限定在 [start, end] 内，确定时回调所选日期（当天 0 点）
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, OnTimeSelectListener listener, int submitColor, int cancelColor, int textSize,
                          Calendar date, Calendar start, Calendar end) {
        super(context, submitColor, cancelColor, textSize);
        this.listener = listener;
        this.start = start;
        this.end = end;
        year = addColumn();
        month = addColumn();
        day = addColumn();
        // Order matters here: updateRanges narrows each column's range before its value is set, so
        // the initial month and day are clamped to what the chosen year and month allow.
        setRange(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        updateRanges();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        // A day change affects no other column, so only year and month get the listener.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateRanges();
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
    }

    // 按所选年、月收紧月、日的范围
    private void updateRanges() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        setRange(month, firstYear ? start.get(Calendar.MONTH) + 1 : 1, lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        // clear() resets the time and other fields, so getActualMaximum depends only on the year
        // and month set next.
        c.clear();
        c.set(y, m - 1, 1);
        int minDay = firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = lastYear && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, minDay, maxDay);
    }

    @Override
    void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight in the default time zone; the
        // month is converted back to 0-based.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        listener.onTimeSelect(c.getTime(), v);
    }
}
