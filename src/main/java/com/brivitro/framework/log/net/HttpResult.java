package com.brivitro.framework.log.net;

/**
 * Response body type of the upload call, holding status, code, message and payload.
 */
public class HttpResult<T> {
    private boolean status;
    private String statusCode;
    private String message;
    private T result;
}
