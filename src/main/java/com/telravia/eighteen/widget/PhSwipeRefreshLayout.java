/*
 * Decides for each gesture whether the refresh layout may intercept it. Once a drag has moved
 * sideways past the touch slop, and further than it moved vertically, the rest of that gesture is
 * left to the child.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (banners, tab strips), so only a
 * mainly vertical pull starts a refresh.
 */
public class PhSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragSideways;

    public PhSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Reset on each ACTION_DOWN so that a sideways drag does not block the next
                // gesture.
                dragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Only the horizontal distance has to pass the slop. With a 16 px slop, a move of
                // dx 20, dy 10 counts as sideways, while dx 20, dy 25 goes on to the base class.
                if (dragSideways || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    dragSideways = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
