package com.brivitro.framework.webapp.bridge.handler;

import com.brivitro.framework.webapp.bridge.CallBackFunction;

/**
 * A native function the page calls by name through the bridge.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
