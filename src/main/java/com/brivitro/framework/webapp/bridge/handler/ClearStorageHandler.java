/*
 * Clears the page's storage area. It derives the area's id from the fragment's url argument,
 * empties that area and answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.util.WebUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * clearStorage: forgets every value of the page's storage.
 */
public class ClearStorageHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // With no fragment arguments, null goes to getStorageId, so the id it returns for null
        // decides which area gets cleared.
        String id = WebUtil.getStorageId(fragment.getArguments() == null ? null : fragment.getArguments().getString("url"));
        DataManager.getInstance().clear(id);
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.CLEAR_STORAGE_API;
    }
}
