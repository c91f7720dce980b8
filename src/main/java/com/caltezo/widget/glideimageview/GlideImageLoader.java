/*
 * Wraps one ImageView and loads a remote URL or a local file path into it with Glide, showing the
 * given placeholder resource until the image is ready.
 */
package com.caltezo.widget.glideimageview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 给任意 ImageView 加载网络或本地图片
 */
public class GlideImageLoader {

    private final ImageView imageView;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Each call makes a new wrapper, which holds no state beyond the target view.
     */
    public static GlideImageLoader with(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void loadUrl(String url, int placeholderResId) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderResId).into(imageView);
    }

    /**
     * The path is wrapped in a File so Glide reads it from disk instead of treating it as a URL
     * string.
     */
    public void loadLocal(String path, int placeholderResId) {
        Glide.with(imageView.getContext()).load(new File(path)).placeholder(placeholderResId).into(imageView);
    }
}
