/*
 * Shows one GlideImageView per URL in a three-column grid of square cells with a 4dp gap between
 * them. setImage rebuilds the children and gives each one a click handler that passes the whole
 * URL array and that image's index to the listener. onMeasure and onLayout both use cellSize, so
 * measured sizes and final positions agree.
 */
package com.caltezo.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.util.DensityUtil;

import java.util.List;

/**
 * 三列方格图片；点击一张回调全部地址和下标
 */
public class PicturesLayout extends ViewGroup {

    private static final int COLUMNS = 3;

    public interface OnImageItemClickListener {
        void onImageItemClick(Context context, String[] images, int index);
    }

    /**
     * Gap in pixels between cells, used both across and down.
     */
    private final int spacing;
    private OnImageItemClickListener onImageItemClickListener;

    public PicturesLayout(Context context) {
        this(context, null);
    }

    public PicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtil.dp2px(context, 4);
    }

    /**
     * Replaces all current images, so images must not be null. Every click handler in a batch
     * shares the same urls array. The listener field is read at click time, so it can be set
     * before or after setImage.
     */
    public void setImage(List<String> images) {
        removeAllViews();
        final String[] urls = images.toArray(new String[0]);
        for (int i = 0; i < urls.length; i++) {
            GlideImageView imageView = new GlideImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.onImageItemClick(getContext(), urls, index);
                    }
                }
            });
            addView(imageView);
            imageView.loadImage(urls[i]);
        }
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.onImageItemClickListener = listener;
    }

    /**
     * Takes the width left after horizontal padding and the two gaps and splits it into three;
     * integer division drops any remainder. With width 1080, no padding and a 12px gap: (1080 -
     * 24) / 3 = 352.
     */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec size, and the height follows from the child count.
        // Seven images give (7 + 2) / 3 = 3 rows, so the height is 3 * 352 + 2 * 12 = 1080 plus
        // vertical padding. Zero images give only the padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // The column is i % 3 and the row is i / 3. Index 4 sits in column 1, row 1, so with
            // the numbers above left = top = 352 + 12 = 364, plus padding.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
