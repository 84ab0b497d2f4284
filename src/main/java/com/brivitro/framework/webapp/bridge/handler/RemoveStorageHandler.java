/*
 * Deletes one key from the page's storage area, then answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.StorageInfo;
import com.brivitro.framework.webapp.util.WebUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * removeStorage: forgets the value under a key.
 */
public class RemoveStorageHandler extends JSBridgeHandler<StorageInfo, Object> {

    @Override
    public void handler(StorageInfo data, CallBackFunction function) {
        // Derives the same area id as set and get, so removal hits the area those calls use.
        String id = WebUtil.getStorageId(fragment.getArguments() == null ? null : fragment.getArguments().getString("url"));
        // The answer is success whether or not the key existed. This handler checks nothing before
        // calling remove.
        DataManager.getInstance().remove(id, data.getKey());
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.REMOVE_STORAGE_API;
    }
}
