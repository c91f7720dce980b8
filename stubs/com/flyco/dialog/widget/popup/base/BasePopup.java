// Stand-in for FlycoDialog_Lib BasePopup (not served): a small dialog window placed below (or above) an anchor view.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private final View mPopupView;
    private View mAnchorView;
    private float mOffsetX, mOffsetY;
    private int mGravity = Gravity.BOTTOM;
    private boolean mDimEnabled;

    public BasePopup(Context context) {
        super(context);
        mPopupView = onCreatePopupView();
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return mPopupView;
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    /** Offsets in dp from the anchor's left edge and from its bottom (or top) edge. */
    public T offset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
        return (T) this;
    }

    public T gravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mDimEnabled) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mAnchorView == null) return;
        float density = mContext.getResources().getDisplayMetrics().density;
        int[] location = new int[2];
        mAnchorView.getLocationOnScreen(location);
        int y = location[1] + mAnchorView.getHeight();
        if (mGravity == Gravity.TOP) {
            mPopupView.measure(0, 0);
            y = location[1] - mPopupView.getMeasuredHeight();
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = location[0] + (int) (mOffsetX * density);
        lp.y = y + (int) (mOffsetY * density);
        window.setAttributes(lp);
    }
}
