package com.brivitro.framework.net;

/**
 * The server's reply envelope: {status, statusCode, message, result}.
 */
public class HttpResult<T> {
    private boolean status;
    private String statusCode;
    private String message;
    private T result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
