/*
 * Answers "vibrate" by running the system Vibrator for the time from VibratorInfo and reporting
 * success at once, without waiting for the vibration to end.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.os.Vibrator;

import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.request.VibratorInfo;

/**
 * @desc： 开始震动 JSApi方法
 * @class： com.brivitro.framework.webapp.bridge.handler.VibratorHandler
 */
public class VibratorHandler extends JSBridgeHandler<VibratorInfo, Object> {

    @Override
    public void handler(VibratorInfo bean, CallBackFunction function) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds, so a time of 500 vibrates for half a second.
        vibrator.vibrate(bean.getTime());
        function.onCallBack(webResponse.onSuccess());
    }


    @Override
    public String getName() {
        return "vibrate";
    }
}
