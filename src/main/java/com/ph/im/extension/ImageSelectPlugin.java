package com.ph.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.caltezo.region.ImageSelectUtil;
import com.ph.im.AppResources;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.ImagePlugin;

public class ImageSelectPlugin extends ImagePlugin  {

    private Context context;
    @Override
    public Drawable obtainDrawable(Context context) {
        // Keeps the context from the icon request. The field stays null until the kit asks for the
        // icon.
        Drawable ic_add_pic = context.getResources().getDrawable(AppResources.mipmap.ic_add_pic);
        this.context = context;
        return ic_add_pic;
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Opens the shared image picker instead of the kit's own picker. onActivityResult here
        // does nothing with the result.
        ImageSelectUtil.openImagePicker(currentFragment.getActivity(), 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
