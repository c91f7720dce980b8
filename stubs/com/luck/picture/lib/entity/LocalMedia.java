// Stand-in for PictureSelector 2.x (com.luck.picture, not served): one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** This picker doesn't compress: no compressed copy. */
    public String getCompressPath() {
        return null;
    }
}
