/*
 * Generic envelope for a server reply: a success flag, a numeric code, a message and a payload of
 * type T, exposed read-only.
 */
package com.brivitro.framework.zmas.base.net.bean;

/**
 * Envelope of the ZMAS servers' replies.
 */
public class Response<T> {
    private boolean success;
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
