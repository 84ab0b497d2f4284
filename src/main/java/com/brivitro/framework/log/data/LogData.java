/*
 * Holds the identity, device, network and time fields of one log entry, filled through setters,
 * plus a map of logged key/value pairs. Only the map is read back here: getInfo returns the live
 * map, so callers add their pairs to it directly rather than through a setter.
 */
package com.brivitro.framework.log.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One line of the log file: who, on which device and network, when, and the logged key/value
 * pairs in info.
 */
public class LogData {
    private String appId;
    private String userId;
    private String device;
    private String appVersion;
    private String systemVersion;
    private String ip;
    private String network;
    /**
     * Kept as a string; this class applies no format of its own to it.
     */
    private String timestamp;
    private final Map<String, Object> info = new HashMap<>();

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, Object> getInfo() {
        return info;
    }
}
