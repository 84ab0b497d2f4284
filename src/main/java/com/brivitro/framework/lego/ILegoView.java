/*
 * Declares the feedback calls a screen offers its logic: toasts, a waiting or progress dialog,
 * dismissing it, and permission requests.
 */
package com.brivitro.framework.lego;

import com.brivitro.framework.PermissionManager;

public interface ILegoView {
    void toast(final int resId);

    void toast(final String message);

    void showWaiting();

    void showProgress(final int stringId);

    void showProgress(final String message);

    void dismiss();

    void requestPermission(PermissionManager.PermissionsListener listener, String... permissions);
}
