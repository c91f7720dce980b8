/*
 * Holds version data: a version string, an int Android version, and the Android explain text and
 * url, each reached through a getter and setter. The accessor names differ in form from the field
 * names, but each pair maps to exactly one field.
 */
package com.telravia.eighteen.entity;

/**
 * 版本信息实体对象
 */
public class VersionEntity {

    private String version_version;
    /**
     * Unlike version_version, this field is an int, so it can be compared numerically. It reads 0
     * when never set, while the string fields read null.
     */
    private int version_version_android;
    private String version_version_android_explain;
    private String version_version_android_url;

    public String getVersionVersion() {
        return version_version;
    }

    public void setVersionVersion(String version_version) {
        this.version_version = version_version;
    }

    public int getVersionVersionAndroid() {
        return version_version_android;
    }

    public void setVersionVersionAndroid(int version_version_android) {
        this.version_version_android = version_version_android;
    }

    public String getVersionVersionAndroidExplain() {
        return version_version_android_explain;
    }

    public void setVersionVersionAndroidExplain(String version_version_android_explain) {
        this.version_version_android_explain = version_version_android_explain;
    }

    public String getVersionVersionAndroidUrl() {
        return version_version_android_url;
    }

    public void setVersionVersionAndroidUrl(String version_version_android_url) {
        this.version_version_android_url = version_version_android_url;
    }
}
