/*
 * Stores one key and value in the page's storage area, then answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.StorageInfo;
import com.brivitro.framework.webapp.util.WebUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * setStorage: keeps a value under a key, in the page's own storage (per H5 app or host).
 */
public class SetStorageHandler extends JSBridgeHandler<StorageInfo, Object> {

    @Override
    public void handler(StorageInfo data, CallBackFunction function) {
        // The area id comes from the fragment's url argument through getStorageId. Get, remove and
        // clear derive it the same way, so they see what this call stores.
        String id = WebUtil.getStorageId(fragment.getArguments() == null ? null : fragment.getArguments().getString("url"));
        // Answers success right after putString. No result from putString is checked.
        DataManager.getInstance().putString(id, data.getKey(), data.getData());
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.SET_STORAGE_API;
    }
}
