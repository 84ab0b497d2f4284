/*
 * Answers the page's version request: handler ignores its data and at once passes the callback a
 * success response carrying Util.getVersionName(), as a string, while getName gives the name the
 * handler goes by, WebApiName.GET_VERSION_API.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.response.VersionBean;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * getVersion: the app's version name.
 */
public class VersionHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        function.onCallBack(new WebResponseBean<VersionBean>().success(new VersionBean(Util.getVersionName())).toString());
    }

    @Override
    public String getName() {
        return WebApiName.GET_VERSION_API;
    }
}
