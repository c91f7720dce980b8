/*
 * Lets a view holder react when touch handling of it starts and ends.
 */
package com.caltezo.widget.dragpictures.touch;

public interface ItemTouchViewHolder {
    /**
     * 当拖动项时回调
     */
    void onItemSelected();

    /**
     * 当拖动被清除时回调
     */
    void onItemClear();
}
