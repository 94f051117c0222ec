/*
 * hasPermission returns true for any permission name without checking it.
 */
package com.x.xutils.helper;

/**
 * 运行时权限
 */
public class PermissionHelper {
    public static boolean hasPermission(String permission) {
        return true;
    }


}
