/*
 * Collects the colors and the text size for an options picker, starting from default submit and
 * cancel colors and 18sp text. build() passes them, with the listener, to a new OptionsPickerView.
 */
package com.caltezo.widget.picker.builder;

import android.content.Context;

import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int submitColor = 0xFF222222;
    private int cancelColor = 0xFF888888;
    private int textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    /**
     * The picker columns treat this value as sp.
     */
    public OptionsPickerBuilder setContentTextSize(int sp) {
        textSize = sp;
        return this;
    }

    /**
     * Each call builds a new picker from the current settings.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, submitColor, cancelColor, textSize);
    }
}
