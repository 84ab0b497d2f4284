/*
 * Sets the toolbar title of a WebActivity host, then answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.TitleInfo;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * setTitle: the title bar's text.
 */
public class SetTitleHandler extends JSBridgeHandler<TitleInfo, Object> {

    @Override
    public void handler(TitleInfo data, CallBackFunction function) {
        // Only a WebActivity has the toolbar helper. In any other activity the title is skipped,
        // but the page still gets success.
        if (activity instanceof WebActivity) {
            ((WebActivity) activity).getToolbarHelper().setTitle(data.getTitle());
        }
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.SET_TITLE_API;
    }
}
