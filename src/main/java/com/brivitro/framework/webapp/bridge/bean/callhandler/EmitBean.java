package com.brivitro.framework.webapp.bridge.bean.callhandler;

/**
 * Data of the page's emitEvent handler: {"event":"show"|"hide"|"recordCancel"}.
 */
public class EmitBean {
    private String event;

    public String getEvent() {
        return event;
    }

    public EmitBean setEvent(String event) {
        this.event = event;
        return this;
    }
}
