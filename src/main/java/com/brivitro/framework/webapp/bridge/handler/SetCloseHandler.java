/*
 * Answers "setClose" by passing the text, size, color and image URL from SetCloseInfo to
 * WebActivity's toolbar helper, then reporting success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.request.SetCloseInfo;

/**
 * 设置关闭按钮
 */
public class SetCloseHandler extends JSBridgeHandler<SetCloseInfo, Object> {
    @Override
    public void handler(SetCloseInfo info, CallBackFunction function) {
        // The base handler runs first with the same arguments; the cast below requires activity to
        // be a WebActivity.
        super.handler(info, function);
        String closeText = info.getText();
        String imgUrl = info.getUrl();
        String textColor = info.getTextColor();
        int textSize = info.getTextSize();
        ((WebActivity) activity).getToolbarHelper()
                .setClose(closeText, textSize, textColor, imgUrl);

        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return "setClose";
    }
}
