/*
 * Answers the deviceInfo call with the brand, model, device ID, screen width and height, and
 * status bar height, gathered into a DeviceBean.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.tools.DeviceUtil;
import com.brivitro.framework.tools.DisplayUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.response.DeviceBean;

/**
 * @Description 获取设备信息
 */
public class DeviceHandler extends JSBridgeHandler {
    /**
     * This is a raw subclass, so it overrides the string form of handler, because the base version
     * needs a parameterized superclass to find the request type. The incoming data is ignored.
     */
    @Override
    public void handler(String data, CallBackFunction function) {
        // A fresh response is built on each call instead of the shared webResponse.
        WebResponseBean response = new WebResponseBean();
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setBrand(DeviceUtil.getBRAND());
        deviceBean.setModel(DeviceUtil.getModel());
        deviceBean.setDeviceId(DeviceUtil.getDeviceID());
        deviceBean.setWindowWidth(DisplayUtil.getScreenWidth());
        deviceBean.setWindowHeight(DisplayUtil.getScreenHeight());
        deviceBean.setBarHeight(DisplayUtil.getStatusBarHeight());
        // Uses success and then toString, so the JSON is built without HTML escaping.
        response.success(deviceBean);
        function.onCallBack(response.toString());
    }

    @Override
    public String getName() {
        return WebApiName.DEVICE_INFO_API;
    }
}
