/*
 * Shows or hides the title bar for the setNavigationStatus call. Status true shows it and false
 * hides it, because the flag is inverted for isHideNavigation. It acts only when hosted in a
 * WebActivity but reports success either way.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.WebLog;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.response.NavigationBean;

/**
 * @Description 标题栏显示
 */
public class NavigationBarHandler extends JSBridgeHandler<NavigationBean, Object> {
    @Override
    public void handler(NavigationBean data, CallBackFunction function) {
        WebLog.d("NavigationBarHandler >>>>> setNavigationStatus called and status=" + data.isStatus());
        if(activity instanceof WebActivity){
            ((WebActivity) activity).isHideNavigation(!data.isStatus());
        }
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.NAVIGATION_BAR_API;
    }
}
