/*
 * Photo plugin that replaces the kit's image picker. onClick saves the RongExtension and opens the
 * shared picker with the argument 3. ChatActivity passes each activity result to its fragments,
 * and so the picker result comes back to onActivityResult. Each picked file is then sent as an
 * image message to the saved extension's conversation type and target.
 */
package com.ph.im.extension;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.caltezo.region.ImageSelectUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ph.im.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.message.ImageMessage;

import java.io.File;

public class ImageSelectPlugin extends ImagePlugin  {

    private Context context;
    private RongExtension extension;
    @Override
    public Drawable obtainDrawable(Context context) {
        Drawable icon = context.getResources().getDrawable(R.mipmap.ic_add_pic);
        this.context = context;
        return icon;
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Opens the shared image picker instead of the kit's own picker. onActivityResult sends
        // the picked photos to the conversation of this extension.
        this.extension = extension;
        ImageSelectUtil.openImagePicker(currentFragment.getActivity(), 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment forwards every result, so any other request code, and any cancel, is
        // ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            String path = media.getPath();
            Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
            // The same Uri serves as both thumbnail and local image. The callback is null, so no
            // per-image outcome is seen.
            RongIM.getInstance().sendImageMessage(extension.getConversationType(), extension.getTargetId(),
                    ImageMessage.obtain(uri, uri), null, null, null);
        }
    }
}
