package com.brivitro.framework;

/**
 * 事件: the message that EventManager posts on the EventBus. Subscribers read {@link #getMsg()}.
 */
public class Event<T> {
    private final int code;
    private final String msg;
    private final T data;

    public Event(int code, String msg) {
        this(code, msg, null);
    }

    public Event(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
