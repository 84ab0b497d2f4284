/*
 * Posts a package query built from the identity held by PackageManager and routes the reply to a
 * PackageCallBack. onResult is called only with a successful reply whose data map is non-null;
 * every other outcome goes to onFail.
 */
package com.brivitro.framework.zmas.config.net;

import com.brivitro.framework.network.ZNet;
import com.brivitro.framework.network.callback.Callback;
import com.brivitro.framework.zmas.base.net.bean.Response;
import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.zpackage.PackageManager;
import com.brivitro.framework.zmas.zpackage.net.PackageCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Package queries of the ZMAS server: POST {appKey, user...} to /zmas/package/query; the reply's
 * data is the package record ({content, version: {content, ext}}). Answers on the main thread.
 */
public class ZMASNetHelper {
    public static final String URL_RELEASE = "https://track.example";
    public static final String URL_FAT = "https://track-test.example";
    /**
     * Shared by every query. It starts on the release server, and enableDebug switches it to the
     * test server for the rest of the process, with nothing switching it back.
     */
    private static String baseUrl = URL_RELEASE;

    public static void enableDebug() {
        baseUrl = URL_FAT;
    }

    public static void refreshConfig(String appKey, final PackageCallBack callBack) {
        PackageManager manager = PackageManager.getInstance();
        Map<String, Object> body = new HashMap<>();
        body.put("appKey", appKey);
        // The appKey argument and PackageManager's own app key go under separate keys, "appKey"
        // and "domain".
        body.put("domain", manager.getAppKey());
        body.put("userId", manager.getUserId());
        body.put("userCode", manager.getUserCode());
        body.put("siteCode", manager.getSiteCode());
        ZNet.postString()
                .url(baseUrl + "/zmas/package/query")
                .content(GsonUtil.toJson(body))
                .execute(new Callback<Response<Map<String, Object>>>() {
                    @Override
                    public void onError(Exception e) {
                        // String.valueOf turns a null exception message into the text "null".
                        callBack.onFail(String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            callBack.onResult(response.getData());
                        } else {
                            // A reply marked successful but carrying null data also lands here and
                            // passes on the server message, which may itself be null.
                            callBack.onFail(response == null ? "empty reply" : response.getMessage());
                        }
                    }
                });
    }
}
