/*
 * Subclass of SwitchCompat that adds nothing. Both constructors pass straight through, so it
 * behaves exactly like the support library switch.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/** An on/off toggle: isChecked() / setChecked(boolean). */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
