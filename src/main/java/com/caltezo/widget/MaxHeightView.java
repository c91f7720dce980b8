/*
 * FrameLayout whose height is capped at 60% of the screen height, measured once at construction.
 */
package com.caltezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 高度不超过屏幕高度 60% 的容器
 */
public class MaxHeightView extends FrameLayout {

    private final int mMaxHeight;

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a 2000-pixel-high display the cap is 1200 pixels.
        mMaxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified height, as inside a ScrollView, or any size above the cap becomes AT_MOST
        // the cap. An EXACTLY spec of 1500 thus becomes AT_MOST 1200, while specs within the cap
        // pass through unchanged.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
