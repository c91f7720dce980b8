/*
 * Opens the PictureSelector gallery for images only, with compression and a selection cap.
 */
package com.caltezo.region;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class ImageSelectUtil {

    // 打开相册选图（压缩），结果在 onActivityResult(188) 里由 PictureSelector.obtainMultipleResult 取出
    public static void openImagePicker(Activity activity, int maxCount) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
