/*
 * Holds permission name strings: one platform permission and one app-scoped push message
 * permission.
 */
package com.telravia.eighteen;

/**
 * 应用所需权限
 */
public final class Permissions {
    public static final class PermissionNames {
        public static final String INTERACT_ACROSS_USERS_FULL_PERMISSION = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE_PERMISSION = "com.telravia.eighteen.permission.JPUSH_MESSAGE";
    }
}
