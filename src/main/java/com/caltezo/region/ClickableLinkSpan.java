/*
 * Text span that runs a given click listener and draws its text in one color, with or without
 * underline.
 */
package com.caltezo.region;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字链接
 */
public class ClickableLinkSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;
    private final View.OnClickListener listener;

    public ClickableLinkSpan(int color, boolean underline, View.OnClickListener listener) {
        this.color = color;
        this.underline = underline;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link color and underline that ClickableSpan would apply.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
