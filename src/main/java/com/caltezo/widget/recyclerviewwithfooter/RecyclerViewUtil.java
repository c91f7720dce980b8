/*
 * Static helpers that give a RecyclerView a layout manager built from its own context: a vertical
 * list, a horizontal list or a grid.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    public static void initVertical(RecyclerView recyclerView) {
        // false means not reversed, so items run top to bottom or left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public static void initHorizontal(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public static void initGrid(RecyclerView recyclerView, int spanCount) {
        // This GridLayoutManager constructor lays items out vertically in spanCount columns.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }
}
