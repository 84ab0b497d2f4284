package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * canUsePermission request: Android permission names to ask for.
 */
public class PermissionInfo {
    private java.util.List<String> permissions;

    public java.util.List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(java.util.List<String> permissions) {
        this.permissions = permissions;
    }
}
