/*
 * Phone-number input field whose digits can be read without separators.
 */
package com.caltezo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 手机号输入框
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
        // Set after the superclass constructor, so it overrides any inputType given in XML.
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    // 只取数字（去掉空格、横线等）
    public String getPhoneText() {
        // Removes every non-digit, so "12 34-56" gives "123456" and a leading "+" is dropped too.
        return getText().toString().replaceAll("\\D", "");
    }
}
