/*
 * Adds a fixed pixel gap after every RecyclerView item except the last, below the item when the
 * orientation is vertical and to its right otherwise.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距（像素）：竖直列表在项下方，水平列表在项右侧，最后一项不加
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;

    public SpaceItemDecoration(Context context, int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    /**
     * Runs for each child during layout. With 5 items, positions 0 to 3 get the gap, and position
     * 4 is skipped because it is at or past itemCount - 1. Any orientation value other than
     * VERTICAL is handled as horizontal.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= state.getItemCount() - 1) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
