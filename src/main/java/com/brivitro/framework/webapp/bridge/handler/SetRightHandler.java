/*
 * Answers "setRight" by choosing between the activity's right menu and a right text button, then
 * reporting success in every case.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.view.View;

import com.brivitro.framework.webapp.WebActivity;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.request.SetRightInfo;

/**
 * 设置右侧按钮
 */
public class SetRightHandler extends JSBridgeHandler<SetRightInfo, Object> {
    @Override
    public void handler(SetRightInfo info, CallBackFunction function) {
        // There are three cases. With show and control set, the menu is hidden and the right text
        // is set, and a click on it calls the page event. With show only, the menu is shown and
        // the text is left untouched. Without show, both are hidden.
        if (info.isShow()) {
            if (info.isControl()) {
                ((WebActivity) activity).setRightMenuVisibility(View.INVISIBLE);
                ((WebActivity) activity).setRightText(info.getText(), v -> {
                    ((WebActivity) activity).callHandler(info.getEvent(), "", null);
                });
            } else {
                ((WebActivity) activity).setRightMenuVisibility(View.VISIBLE);
            }
        } else {
            ((WebActivity) activity).setRightMenuVisibility(View.INVISIBLE);
            ((WebActivity) activity).setRightTextVisibility(View.INVISIBLE);
        }
        function.onCallBack(webResponse.onSuccess());
    }

    @Override
    public String getName() {
        return "setRight";
    }
}
