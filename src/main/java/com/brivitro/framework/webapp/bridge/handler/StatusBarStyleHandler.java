/*
 * Answers "setStatusBarStyle" by switching the status-bar mode and, for a full-screen fragment,
 * removing the status bar height before reporting success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.statusbar.StatusBarUtil;
import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.request.StatusBarInfo;

/**
 * 更改状态栏状态
 */
public class StatusBarStyleHandler extends JSBridgeHandler<StatusBarInfo, Object> {
    @Override
    public void handler(StatusBarInfo info, CallBackFunction function) {
        // Only a WebActivity gets a reply; for any other activity, function is never called.
        if (activity instanceof WebActivity) {
            // theme 0 selects light mode and 1 dark mode; any other value, such as 2, leaves the
            // mode unchanged but still reaches the height step and success.
            if (info.getTheme() == 0) {
                StatusBarUtil.setStatusBarLightMode(activity);
            } else if (info.getTheme() == 1) {
                StatusBarUtil.setStatusBarDarkMode(activity);
            }
            if (fragment.isFullScreen()) {
                StatusBarUtil.removeStatusbarHeight(activity);
            }
            webResponse.onSuccess();
            function.onCallBack(webResponse.toString());
        }
    }

    @Override
    public String getName() {
        return "setStatusBarStyle";
    }
}
