/*
 * Loads each banner page's path with Glide, centre-cropped to fill the view; one lazily created
 * instance is shared.
 */
package com.telravia.eighteen.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pages (image URLs) with Glide.
 */
public class BannerImageLoader extends ImageLoader {
    private static BannerImageLoader instance;

    public static BannerImageLoader getInstance() {
        if (instance == null) {
            instance = new BannerImageLoader();
        }
        return instance;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf accepts any path object and turns a null into the text "null".
        Glide.with(context).load(String.valueOf(path)).centerCrop().into(imageView);
    }
}
