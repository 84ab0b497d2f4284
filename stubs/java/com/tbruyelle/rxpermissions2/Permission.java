/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry here serves: the
 * outcome of a permission request, with only the members the project reads.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** The requested permission names, comma-separated when combined. */
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
