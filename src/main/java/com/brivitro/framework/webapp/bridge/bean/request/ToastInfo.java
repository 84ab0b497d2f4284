package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * toast request: text, icon (1 or "success", 2 or other text = fail) and duration in ms.
 */
public class ToastInfo {
    private String title;
    private Object icon;
    private int duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
