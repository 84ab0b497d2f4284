/*
 * Answers with the list of keys in the page's storage area, wrapped in a StorageInfoBean.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.response.StorageInfoBean;
import com.brivitro.framework.webapp.util.WebUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * getStorageInfo: the keys of the page's storage.
 */
public class GetStorageInfoHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // Uses the same id derivation as the other storage handlers and falls back to null when
        // the fragment has no arguments.
        String id = WebUtil.getStorageId(fragment.getArguments() == null ? null : fragment.getArguments().getString("url"));
        StorageInfoBean bean = new StorageInfoBean();
        // The list from getAllStorage goes into the answer as it is. This handler adds no
        // filtering or ordering.
        bean.setKeys(DataManager.getInstance().getAllStorage(id));
        function.onCallBack(new WebResponseBean<StorageInfoBean>().success(bean).toString());
    }

    @Override
    public String getName() {
        return WebApiName.GET_STORAGE_INFO_API;
    }
}
