/*
 * Sets the host activity's orientation from the request, then answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.content.pm.ActivityInfo;
import com.brivitro.framework.webapp.bridge.bean.request.LandscapeInfo;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * setLandscape: turns the screen to landscape (true) or portrait.
 */
public class SetLandscape extends JSBridgeHandler<LandscapeInfo, Object> {

    @Override
    public void handler(LandscapeInfo data, CallBackFunction function) {
        // True locks landscape and false locks portrait. This call offers no way back to free
        // rotation.
        activity.setRequestedOrientation(data.isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return "setLandscape";
    }
}
