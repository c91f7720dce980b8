// Stand-in for PictureSelector 2.x (com.luck.picture, not served): media kind constant.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
