/*
 * Answers "toast": it parses ToastInfo from the JSON string, maps its icon field to a drawable,
 * shows the toast with the title and duration, and reports success after showing it.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.ToastInfo;

/**
 * 消息提示（Toast）
 */
public class ToastHandler extends JSBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        // Gson reads a JSON number into an Object field as a Double, so a numeric icon arrives
        // here as a Double.
        ToastInfo toastInfo = gson.fromJson(data, ToastInfo.class);
        WebResponseBean responseBean = new WebResponseBean();
        String title = toastInfo.getTitle();
        // -1 means no icon; it stays when icon is missing, empty or an unmatched number, e.g. 3.
        int icon = -1;
        if (toastInfo.getIcon() instanceof Integer || toastInfo.getIcon() instanceof Double) {
            double icon2 = (double) toastInfo.getIcon();
            if (icon2 == 1) {
                icon = R.mipmap.toast_icon_success;
            } else if (icon2 == 2) {
                icon = R.mipmap.toast_icon_fail;
            }
        } else if (toastInfo.getIcon() instanceof String) {
            String icon2 = (String) toastInfo.getIcon();
            if (!TextUtils.isEmpty(icon2)) {
                // Any non-empty string other than "success", such as "error", selects the fail
                // icon.
                icon = TextUtils.equals(icon2, "success") ? R.mipmap.toast_icon_success : R.mipmap.toast_icon_fail;
            }
        }
        int duration = toastInfo.getDuration();
        showToast(title, duration, icon);
        responseBean.success();
        function.onCallBack(responseBean.toString());
    }

    @Override
    public String getName() {
        return "toast";
    }
}
