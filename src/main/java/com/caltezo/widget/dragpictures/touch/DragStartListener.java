/*
 * Callback that asks for a manual drag to begin on a given view holder.
 */
package com.caltezo.widget.dragpictures.touch;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {
    /**
     * 在给定的ViewHolder上调用拖动操作
     *
     * @param viewHolder 被拖动的ViewHolder
     */
    void startDrag(RecyclerView.ViewHolder viewHolder);

}
