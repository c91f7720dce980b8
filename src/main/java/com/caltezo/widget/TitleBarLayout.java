/*
 * Inflates a title bar layout into this RelativeLayout and offers setters for its title, its
 * right-side text or icon, its click listeners and its text colors. The constructor looks up each
 * child once, so every setter works on those stored views and can be called in any order after
 * construction. setActionType decides which of the two right-side views is shown, while
 * setOnRightClickListener attaches to both of them.
 */
package com.caltezo.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * 标题栏：左侧返回、关闭，中间标题，右侧文字或图标
 */
public class TitleBarLayout extends RelativeLayout {

    /**
     * Chooses the right-side view: the image for LEFT_IMG_RIGHT_IMG and the text for
     * LEFT_IMG_RIGHT_TXT.
     */
    public enum ActionType {
        LEFT_IMG_RIGHT_IMG, LEFT_IMG_RIGHT_TXT
    }

    private final TextView tvLeft;
    private final TextView tvClose;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        tvLeft = findViewById(R.id.tv_title_left);
        tvClose = findViewById(R.id.tv_title_close);
        tvTitle = findViewById(R.id.tv_title_center);
        tvRight = findViewById(R.id.tv_title_right);
        ivRight = findViewById(R.id.iv_title_right);
    }

    /**
     * Exactly one of ivRight and tvRight ends up visible; the other is GONE, so it takes no space.
     */
    public void setActionType(ActionType actionType) {
        ivRight.setVisibility(actionType == ActionType.LEFT_IMG_RIGHT_IMG ? VISIBLE : GONE);
        tvRight.setVisibility(actionType == ActionType.LEFT_IMG_RIGHT_TXT ? VISIBLE : GONE);
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
    }

    public void setRightTextString(String text) {
        tvRight.setText(text);
    }

    public void setRightDrawable(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        tvClose.setOnClickListener(listener);
    }

    /**
     * The listener is set on both views so it fires for whichever one setActionType left visible.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    /**
     * Takes a color resource id, not a color int, and applies the resolved color to both the back
     * text and the close text.
     */
    public void setLeftSideTxtColor(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        tvLeft.setTextColor(color);
        tvClose.setTextColor(color);
    }

    public void setTitleTxtColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightSideTxtColor(int colorRes) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
