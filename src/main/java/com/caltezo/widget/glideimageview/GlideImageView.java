/*
 * ImageView that loads an image URL through Glide with a fixed placeholder color.
 */
package com.caltezo.widget.glideimageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.caltezo.R;

/**
 * Glide 加载图片的 ImageView；地址为空时显示占位色
 */
public class GlideImageView extends AppCompatImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        // A null or empty url is passed on as null, so Glide has no model to load and the view
        // keeps showing the placeholder color. Any other string is loaded as given.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.color.placeholder_color)
                .into(this);
    }
}
