/*
 * RecyclerView subclass that adds no behavior of its own. Both constructors pass straight to
 * RecyclerView, so it can be created in code or from XML.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表（加载更多的底部由适配器提供）
 */
public class RecyclerViewWithFooter extends RecyclerView {

    public RecyclerViewWithFooter(Context context) {
        super(context);
    }

    public RecyclerViewWithFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
