/*
 * Bottom-bar tab that stacks an icon above a label and carries the class of the fragment it shows.
 * init sets the icon, label and class, and must run before getTag, which reads the class name. The
 * fragment itself is created elsewhere and stored through setFragment.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravia.eighteen.R;

/**
 * A bottom-bar tab: icon over label. Holds the class of the tab's fragment and, once made, the
 * fragment; its tag (the class name) names the fragment in the FragmentManager. Selected state
 * reaches the icon selector and the label colour.
 */
public class NavigationButton extends LinearLayout {
    private ImageView icon;
    private TextView label;
    private Class<?> fragmentClass;
    private Fragment fragment;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The first matching state wins: selected gets the theme colour, and the empty state set,
        // listed last, gives gray to every other state.
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.theme_color), ContextCompat.getColor(context, R.color.gray)}));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(int drawableRes, int stringRes, Class<?> fragmentClass) {
        icon.setImageResource(drawableRes);
        label.setText(stringRes);
        this.fragmentClass = fragmentClass;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Stores the fragment once it is made; getFragment returns null until then.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    @Override
    public String getTag() {
        // Throws NullPointerException if init has not set a class yet.
        return fragmentClass.getName();
    }
}
