package com.brivitro.framework.webapp.bridge.bean.response;

/**
 * confirm answer: true when the confirm button was pressed.
 */
public class DialogBean {
    private boolean confirm;

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }
}
