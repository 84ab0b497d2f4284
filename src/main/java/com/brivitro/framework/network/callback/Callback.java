package com.brivitro.framework.network.callback;

/**
 * Result of a {@link com.brivitro.framework.network.ZNet} request, on the main thread. The reply
 * body is parsed to T (as JSON; a String T gets the plain text).
 */
public interface Callback<T> {
    void onError(Exception e);

    void onResponse(T response);
}
