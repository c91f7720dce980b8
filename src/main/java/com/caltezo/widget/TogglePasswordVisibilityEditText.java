/*
 * Password field that draws an 18dp circle as its right compound drawable and switches between
 * hidden and plain text when that area is tapped. The visible flag is the only state.
 * applyVisibility turns it into the circle color, the input type and the cursor position, and it
 * runs once at construction (hidden) and again on each toggle.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caltezo.R;
import com.caltezo.widget.glideimageview.util.DensityUtil;

/**
 * 密码输入框；点右侧圆点切换明文/密文（实心 = 明文，空心 = 密文）
 */
public class TogglePasswordVisibilityEditText extends AppCompatEditText {

    /**
     * Its bounds are set once in the constructor, so setCompoundDrawables is used rather than the
     * intrinsic-bounds variant, and onTouchEvent reads its width as the tap zone.
     */
    private final GradientDrawable toggle = new GradientDrawable();
    private boolean visible;

    public TogglePasswordVisibilityEditText(Context context) {
        this(context, null);
    }

    public TogglePasswordVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DensityUtil.dp2px(context, 18);
        toggle.setShape(GradientDrawable.OVAL);
        toggle.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(DensityUtil.dp2px(context, 8));
        applyVisibility();
    }

    private void applyVisibility() {
        int color = ContextCompat.getColor(getContext(), visible ? R.color.colorPrimary : R.color.gray);
        // A fill of 0 leaves the circle hollow while the text is hidden; the stroke is drawn in
        // both states.
        toggle.setColor(visible ? color : 0);
        toggle.setStroke(DensityUtil.dp2px(getContext(), 2), color);
        // setInputType moves the cursor, so its end is saved first. getSelectionEnd can return -1
        // when there is no selection, hence the Math.max when restoring it.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        setCompoundDrawables(null, null, toggle, null);
        setSelection(Math.max(selection, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_UP inside the rightmost strip (drawable width plus right padding) toggles
        // the state. All other events, including the DOWN of that same tap, go to normal EditText
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - toggle.getBounds().width()) {
            visible = !visible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
