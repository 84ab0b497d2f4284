/*
 * Reads one key from the page's storage area. It answers with the value wrapped in a StorageBean,
 * or with a not-found failure.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.StorageInfo;
import com.brivitro.framework.webapp.bridge.bean.response.StorageBean;
import com.brivitro.framework.webapp.util.WebUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * getStorage: the value kept under a key; 1009 when there is none.
 */
public class GetStorageHandler extends JSBridgeHandler<StorageInfo, Object> {

    @Override
    public void handler(StorageInfo data, CallBackFunction function) {
        // The storage area comes from the fragment's url argument. The other storage handlers
        // derive it the same way, so set and get agree on the area.
        String id = WebUtil.getStorageId(fragment.getArguments() == null ? null : fragment.getArguments().getString("url"));
        WebResponseBean<StorageBean> response = new WebResponseBean<>();
        // Checks containsKey before reading, so a missing key gives the failure instead of
        // whatever getString returns for it.
        if (DataManager.getInstance().containsKey(id, data.getKey())) {
            StorageBean bean = new StorageBean();
            bean.setData(DataManager.getInstance().getString(id, data.getKey()));
            function.onCallBack(response.success(bean).toString());
        } else {
            // The failure carries UNFOUND_STORAGE_KEY and the localized not-found text, not the
            // key that was asked for.
            function.onCallBack(response.onFail(WebApiErrorCode.UNFOUND_STORAGE_KEY, getString(R.string.unfound_storage_key)));
        }
    }

    @Override
    public String getName() {
        return WebApiName.GET_STORAGE_API;
    }
}
