/*
 * Collects the colors, text size, initial date and allowed range for a year/month/day picker.
 * build() hands them to a new TimePickerView, and the setters can be called in any order before
 * that.
 */
package com.caltezo.widget.picker.builder;

import android.content.Context;

import com.caltezo.widget.picker.listener.OnTimeSelectListener;
import com.caltezo.widget.picker.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private int submitColor = 0xFF222222;
    private int cancelColor = 0xFF888888;
    private int textSize = 18;
    /**
     * Defaults to the current date.
     */
    private Calendar date = Calendar.getInstance();
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // The default range is 1 Jan 1900 to 31 Dec 2100. set() changes only the date fields, so
        // the time of day stays from now; the picker ignores it because it reads only year, month
        // and day.
        start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31);
    }

    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int sp) {
        textSize = sp;
        return this;
    }

    // 初始选中的日期
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    // 可选范围
    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, submitColor, cancelColor, textSize, date, start, end);
    }
}
