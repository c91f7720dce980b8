/*
 * Callback of PHScrollView with the new and old scroll offsets.
 */
package com.telravia.eighteen.widget;

public interface ScrollViewListener {
    void onScrollChanged(PHScrollView scrollView, int x, int y, int oldx, int oldy);
}
