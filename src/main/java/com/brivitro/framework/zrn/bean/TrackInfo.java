/*
 * Builds tracking records through one private factory, with each public factory fixing one of five
 * event names. Only the failure factories add a reason. toMap then gives the record's parameters,
 * without the event name.
 */
package com.brivitro.framework.zrn.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracked phase of a React Native page (TrackHelper): the event, the page's bundle url, module
 * and version, and the failure reason if any.
 */
public class TrackInfo {
    public String event;
    public String url;
    public String moduleName;
    public String version;
    public String reason;

    /**
     * Private, so every record carries one of the fixed event names below.
     */
    private static TrackInfo of(String event, String url, String moduleName, String version, String reason) {
        TrackInfo info = new TrackInfo();
        info.event = event;
        info.url = url;
        info.moduleName = moduleName;
        info.version = version;
        info.reason = reason;
        return info;
    }

    public static TrackInfo pageView(String url, String moduleName, String version) {
        return of("zrn_page_view", url, moduleName, version, null);
    }

    public static TrackInfo loadSuccess(String url, String moduleName, String version) {
        return of("zrn_js_load_success", url, moduleName, version, null);
    }

    public static TrackInfo loadFail(String url, String moduleName, String version, String reason) {
        return of("zrn_js_load_fail", url, moduleName, version, reason);
    }

    public static TrackInfo pageRenderSuccess(String url, String moduleName, String version) {
        return of("zrn_page_render_success", url, moduleName, version, null);
    }

    public static TrackInfo pageRenderFail(String url, String moduleName, String version, String reason) {
        return of("zrn_page_render_fail", url, moduleName, version, reason);
    }

    /**
     * The event field is not put in the map. url, moduleName and version are always present even
     * when null, while reason appears only when set. A success record therefore gives three keys
     * and a failure with a reason gives four.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("moduleName", moduleName);
        map.put("version", version);
        if (reason != null) {
            map.put("reason", reason);
        }
        return map;
    }
}
