/*
 * Shows a waiting dialog on the hosting view and answers at once, without waiting for the dialog
 * to close.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.text.TextUtils;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.request.LoadingInfo;
import com.brivitro.framework.webapp.ui.IBaseView;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * showLoading: the waiting dialog, with the given text or the default one; dismiss closes it.
 */
public class ShowLoadingHandler extends JSBridgeHandler<LoadingInfo, Object> {

    @Override
    public void handler(LoadingInfo data, CallBackFunction function) {
        // Makes the same view choice as DialogDismissHandler, so a later dismiss reaches this
        // dialog.
        IBaseView view = activity instanceof IBaseView ? (IBaseView) activity : fragment;
        // Null data or an empty title uses showWaiting with its default text. Any other title goes
        // to showProgress.
        if (data == null || TextUtils.isEmpty(data.getTitle())) {
            view.showWaiting();
        } else {
            view.showProgress(data.getTitle());
        }
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.SHOW_LOADING_API;
    }
}
