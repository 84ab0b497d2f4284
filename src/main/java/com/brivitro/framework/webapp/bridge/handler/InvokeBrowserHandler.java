/*
 * Opens the requested URL with an ACTION_VIEW intent handled by another app. It answers success,
 * or a not-found-app failure.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.response.OpenUrlBean;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * invokeBrowser: opens the URL in another app (the browser).
 */
public class InvokeBrowserHandler extends JSBridgeHandler<OpenUrlBean, Object> {

    @Override
    public void handler(OpenUrlBean data, CallBackFunction function) {
        // startActivity throws ActivityNotFoundException when no app can handle the URI. The catch
        // turns that into a failure carrying the URL and returns before the success answer.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
        } catch (ActivityNotFoundException e) {
            function.onCallBack(new WebResponseBean<>().onFail(WebApiErrorCode.UNFOUND_APP, data.getUrl()));
            return;
        }
        // Reached only when startActivity did not throw.
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.INVOKE_BORWSER;
    }
}
