/*
 * Forwards network and socket debug records to a remote debug endpoint once remote debugging has
 * been switched on. A single lazily created instance holds the on/off flag, the debug type and the
 * app key, which the scanner screen sets. network and socket hand a map to postData. postData
 * waits 300 ms on the main looper, wraps the map in a JSON envelope, posts it as a string through
 * ZNet and only logs the outcome.
 */
package com.brivitro.framework.zmas.debug;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.brivitro.framework.network.ZNet;
import com.brivitro.framework.network.callback.Callback;
import com.brivitro.framework.zmas.base.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页远程调试
 */
public class WebDebugManager {

    public static final String WEB_SOCKET_ROUTER = "https://scan-router.example/debug/index.html";
    public static final String WEB_SOCKET_TYPE = "type";
    public static final String WEB_SOCKET_TYPE_NETWORK = "network";
    public static final String WEB_SOCKET_TYPE_SOCKET = "socket";
    public static final String WEB_SOCKET_APPKEY = "appKey";
    public static final String WEB_SOCKET_NETWORK_URL = "https://remote-debug.example/ws/post";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile WebDebugManager webDebugManager;

    public String debugType;
    public String appKey;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Gate read at call time in postData; while it is false every record is dropped and nothing is
     * scheduled.
     */
    private boolean debugIng;

    private WebDebugManager() {
    }

    public static WebDebugManager getInstance() {
        if (webDebugManager == null) {
            synchronized (WebDebugManager.class) {
                if (webDebugManager == null) {
                    webDebugManager = new WebDebugManager();
                }
            }
        }
        return webDebugManager;
    }

    public void enable(boolean enable) {
        debugIng = enable;
    }

    public void setDebugType(String type) {
        debugType = type;
    }

    public void setDebugAppKey(String type) {
        appKey = type;
    }

    public void network(Map<String, Object> mapData) {
        postData(WEB_SOCKET_TYPE_NETWORK, mapData);
    }

    public void socket(Map<String, Object> mapData) {
        postData(WEB_SOCKET_TYPE_SOCKET, mapData);
    }

    private void postData(final String type, final Map<String, Object> value) {
        if (!debugIng) {
            return;
        }
        // appKey, debugType and the contents of value are read only when this runnable runs, 300
        // ms later, so changes made in that window are what get sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> postMap = new HashMap<>(3);
                postMap.put("appKey", appKey);
                postMap.put("type", debugType);
                Map<String, Object> contentMap = new HashMap<>(2);
                contentMap.put("type", type);
                contentMap.put("value", value);
                // The inner map travels as a JSON string inside JSON: network({"code":200}) gives
                // an outer body whose "content" is the string
                // {"type":"network","value":{"code":200}}, next to appKey and the debug type.
                postMap.put("content", GsonUtil.toJson(contentMap));

                ZNet.postString()
                        .url(WEB_SOCKET_NETWORK_URL)
                        .content(GsonUtil.toJson(postMap))
                        .execute(new Callback<Object>() {
                            // Both outcomes are only logged; nothing is retried or reported back
                            // to the caller.
                            @Override
                            public void onError(Exception e) {
                                Log.i("postData","失败"+e.getMessage());
                            }

                            @Override
                            public void onResponse(Object response) {
                                Log.i("postData","成功"+response.toString());
                            }
                        });
            }
        }, 300L);
    }

}
