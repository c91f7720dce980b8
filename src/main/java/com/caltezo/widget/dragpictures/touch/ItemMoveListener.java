/*
 * Receives drag moves and swipe removals from SimpleItemTouchCallback by adapter position.
 */
package com.caltezo.widget.dragpictures.touch;

public interface ItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemRemove(int position);
}
