/*
 * A fixed pair for one share panel entry: an int drawable id and a title, both set by the
 * constructor.
 */
package com.telravia.eighteen.entity;

/**
 * 分享面板的一项：图标与名称
 */
public class ShareDialogEntity {

    private int drawableId;
    private String title;

    public ShareDialogEntity(int drawableId, String title) {
        this.drawableId = drawableId;
        this.title = title;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }
}
