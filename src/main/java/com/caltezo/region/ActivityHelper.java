/*
 * Process-wide wrapper over the private SharedPreferences file "user_config". getInstance creates
 * it once from the application context, so holding it does not keep an Activity alive. Getters
 * return false or "" when a key was never written. Setters use apply, which updates memory at once
 * and writes to disk asynchronously.
 */
package com.caltezo.region;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户本地配置（SharedPreferences，一个存储）
 */
public class ActivityHelper {

    private static ActivityHelper instance;
    private final SharedPreferences sp;

    private ActivityHelper(Context context) {
        // Uses the application context so the singleton does not keep an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences("user_config", Context.MODE_PRIVATE);
    }

    public static synchronized ActivityHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityHelper(context);
        }
        return instance;
    }

    // 是否已有身份（业主/经纪人/公司），发布页据此显示按钮
    public boolean hasIdentity() {
        return sp.getBoolean("has_identity", false);
    }

    public void setHasIdentity(boolean hasIdentity) {
        sp.edit().putBoolean("has_identity", hasIdentity).apply();
    }

    public void setIdentityText(String text) {
        sp.edit().putString("identity_text", text).apply();
    }

    // IM token
    public String getToken() {
        return sp.getString("im_token", "");
    }

    public void setToken(String token) {
        sp.edit().putString("im_token", token).apply();
    }

    /**
     * No setter exists in this class for "service_id", so it stays "" unless another writer stores
     * it.
     */
    public String getServiceId() {
        return sp.getString("service_id", "");
    }

    public String getUserName() {
        return sp.getString("user_name", "");
    }

    public void setUserName(String userName) {
        sp.edit().putString("user_name", userName).apply();
    }

    public String getCachedFlag() {
        return sp.getString("cached_flag", "");
    }

    /**
     * Written under "device_id"; this class has no matching getter.
     */
    public void saveDeviceId(String deviceId) {
        sp.edit().putString("device_id", deviceId).apply();
    }
}
