/*
 * Grid layout manager whose measured height fits every row, so the list takes the full height of
 * its content and ignores the height the parent offers.
 */
package com.caltezo.widget.dragpictures.gallery;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class MeasGridLayoutManager extends GridLayoutManager {
    public MeasGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public MeasGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MeasGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int itemCount = getItemCount();
        int height = 0;
        // Every item is fetched from the recycler and measured, but only the first item of each
        // row (i % spanCount == 0) adds its height plus 2 × 10dp. With 9 items, 4 spans, 222px
        // tiles and density 3, that is 3 × (222 + 60) = 846px.
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            measureChild(view, widthSpec, heightSpec);
            final DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            final int verticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
            if (i % getSpanCount() == 0) {
                height += view.getMeasuredHeight() + 2 * verticalSpace;
            }
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }
}
