/*
 * Requests the listed Android permissions and answers the page once the result is known.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.PermissionInfo;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * canUsePermission: asks for the permissions; answers success when all are granted, 411 otherwise.
 */
public class PermissonHandler extends JSBridgeHandler<PermissionInfo, Object> {

    @Override
    public void handler(PermissionInfo data, CallBackFunction function) {
        // Copies the list into a String array, the form requestPermission takes.
        String[] permissions = data.getPermissions().toArray(new String[0]);
        // The callback gets one granted flag. True answers success, and false answers
        // PERMISSION_DENIED with the localized no-permission text.
        requestPermission(granted -> function.onCallBack(granted ? new WebResponseBean<>().onSuccess()
                : new WebResponseBean<>().onFail(WebApiErrorCode.PERMISSION_DENIED, getString(R.string.no_permission))), permissions);
    }

    @Override
    public String getName() {
        return WebApiName.CHECK_PERMISSIONS;
    }
}
