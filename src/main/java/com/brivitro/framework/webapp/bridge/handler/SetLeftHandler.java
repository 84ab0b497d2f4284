/*
 * Answers "setLeft" by setting up the toolbar's left item from SetLeftInfo and wiring its click to
 * call the page's own handler named by the event field.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.request.SetLeftInfo;

/**
 * 设置左侧标题 JSApi方法类
 */
public class SetLeftHandler extends JSBridgeHandler<SetLeftInfo, Object> {
    @Override
    public void handler(SetLeftInfo info, CallBackFunction function) {
        super.handler(info, function);
        // The values go to setLeft as read; the click lambda calls info.getEvent() with an empty
        // string and no callback.
        String leftTitle = info.getLeftText();
        String imgUrl = info.getUrl();
        String textColor = info.getTextColor();
        int textSize = info.getTextSize();
        ((WebActivity) activity).getToolbarHelper()
                .setLeft(leftTitle, textSize, textColor, imgUrl, v -> {
                    ((WebActivity) activity).callHandler(info.getEvent(), "", null);
                });
        // Success is sent as soon as the item is set up, before any click happens.
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return "setLeft";
    }
}
