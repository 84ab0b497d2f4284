/*
 * Shows a confirm dialog built from the request. It answers the page only when a button is
 * pressed, through the shared answer method: true for the positive button and false for the
 * negative one.
 */
package com.brivitro.framework.webapp.bridge.handler;

import android.text.TextUtils;
import com.brivitro.framework.ui.dialog.IDialog;
import com.brivitro.framework.ui.dialog.ZTPDialog;
import com.brivitro.framework.webapp.bridge.api.WebApiName;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.bean.request.DialogInfo;
import com.brivitro.framework.webapp.bridge.bean.response.DialogBean;
import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * confirm: a dialog with title, content and buttons; answers {confirm:true|false} on the press.
 */
public class DialogConfirmHandler extends JSBridgeHandler<DialogInfo, Object> {

    @Override
    public void handler(DialogInfo data, CallBackFunction function) {
        // An empty or missing confirm text falls back to the framework's confirm string, so the
        // positive button always has a label.
        ZTPDialog.Builder builder = new ZTPDialog.Builder(activity)
                .setTitle(data.getTitle())
                .setContent(data.getContent())
                .setPositiveButton(TextUtils.isEmpty(data.getConfirmText()) ? getString(com.brivitro.framework.ui.R.string.ztp_dialog_confirm) : data.getConfirmText(), dialog -> answer(dialog, function, true));
        // The negative button is added only when cancel text is given. Without it the dialog
        // offers just the confirm button.
        if (!TextUtils.isEmpty(data.getCancelText())) {
            builder.setNegativeButton(data.getCancelText(), dialog -> answer(dialog, function, false));
        }
        builder.show();
    }

    /**
     * Dismisses the dialog, then sends {confirm: value} as the success answer, so each press
     * answers once.
     */
    private void answer(IDialog dialog, CallBackFunction function, boolean confirm) {
        dialog.dismiss();
        DialogBean bean = new DialogBean();
        bean.setConfirm(confirm);
        function.onCallBack(new WebResponseBean<DialogBean>().success(bean).toString());
    }

    @Override
    public String getName() {
        return WebApiName.SHOW_CONFIRM_API;
    }
}
