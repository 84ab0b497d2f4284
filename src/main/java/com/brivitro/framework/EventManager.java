package com.brivitro.framework;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件管理: registers subscribers on the default EventBus and posts {@link Event}s to them.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return instance;
    }

    /**
     * A subscriber that is already registered stays registered once (a fragment registers again
     * each time its view is rebuilt).
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void sendEvent(int code, String msg) {
        EventBus.getDefault().post(new Event<>(code, msg));
    }
}
