/*
 * Carries the confirm dialog's four texts as plain getter and setter pairs. Every field starts
 * null, and nothing here checks or defaults them, so missing or empty texts are left to whatever
 * code shows the dialog.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * confirm request: title, content and the two buttons (no cancel text = one button).
 */
public class DialogInfo {
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
