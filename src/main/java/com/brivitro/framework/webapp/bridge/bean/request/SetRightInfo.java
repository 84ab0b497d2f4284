/*
 * Holds the setRight request's two flags and its button text and event, with no logic of its own.
 */
package com.brivitro.framework.webapp.bridge.bean.request;

/**
 * setRight request: show the right item; with control, a text button that sends event.
 */
public class SetRightInfo {
    /**
     * Both flags are booleans, so a request that omits them leaves them false.
     */
    private boolean show;
    private boolean control;
    private String text;
    private String event;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
