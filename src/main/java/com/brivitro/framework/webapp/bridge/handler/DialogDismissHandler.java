/*
 * Asks the hosting view to dismiss its dialog, then answers success.
 */
package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.ui.IBaseView;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;

/**
 * dismiss: closes the loading or confirm dialog that the page opened.
 */
public class DialogDismissHandler extends JSBridgeHandler<Object, Object> {

    @Override
    public void handler(Object data, CallBackFunction function) {
        // Prefers the activity when it implements IBaseView and otherwise uses the fragment.
        // ShowLoadingHandler makes the same choice, so dismiss reaches the view that showed the
        // dialog.
        IBaseView view = activity instanceof IBaseView ? (IBaseView) activity : fragment;
        view.dismiss();
        function.onCallBack(new WebResponseBean<>().onSuccess());
    }

    @Override
    public String getName() {
        return WebApiName.DISMISS_DIALOG_API;
    }
}
