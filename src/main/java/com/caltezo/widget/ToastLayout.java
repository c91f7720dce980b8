/*
 * Shows a text bar that hides itself after a given time. It starts GONE, and show() makes it
 * visible and posts the shared hide Runnable on this view's message queue.
 */
package com.caltezo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltezo.R;

/**
 * 页面顶部的提示条（内含 rl_toast），显示一段时间后隐藏
 */
public class ToastLayout extends FrameLayout {

    private final TextView tvContent;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ToastLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_toast_bar, this, true);
        tvContent = findViewById(R.id.tv_toast_bar);
        setVisibility(GONE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Removing the pending hide first restarts the timer: show(2000) at 0 ms and again at 1500 ms
     * hides the bar at 3500 ms, not at 2000 ms.
     */
    public void show(long duration) {
        removeCallbacks(hide);
        setVisibility(VISIBLE);
        postDelayed(hide, duration);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
