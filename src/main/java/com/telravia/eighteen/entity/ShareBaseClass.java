/*
 * Declares six abstract getters a shareable entity must supply: share link, house type, id, image
 * url, title and introduction.
 */
package com.telravia.eighteen.entity;

public abstract class ShareBaseClass {
    public abstract String getShare_url();
    public abstract int getHouseType();
    public abstract String getHouseId();
    public abstract String getImage_url();
    public abstract String getTitle();
    public abstract String getIntroduce();
}
