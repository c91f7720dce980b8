/*
 * Extends ScrollView so that one settable listener hears each scroll change after the base class
 * has handled it. With no listener set, it scrolls like a plain ScrollView.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a ScrollViewListener.
 */
public class PHScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public PHScrollView(Context context) {
        super(context);
    }

    public PHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is null until setScrollViewListener is called. Passing this along lets one
        // listener tell several scroll views apart.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
