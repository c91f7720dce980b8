/*
 * AppCompatTextView subclass whose two constructors only delegate, so it behaves as a plain text
 * view in code or XML.
 */
package com.caltezo.widget.state_view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class StateTextView extends AppCompatTextView {

    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
