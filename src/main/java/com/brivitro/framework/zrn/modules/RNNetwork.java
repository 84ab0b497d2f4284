/*
 * Sends HTTP requests for JS through one static OkHttp client shared by all instances. request
 * builds each call in steps: it resolves the url through Networking.serverUrl, picks the method
 * and body, adds the common headers and then the caller's headers, and enqueues it. Build errors
 * reject bad_request before anything is sent, and transport errors reject network_error. Any
 * answer, whatever its status, resolves {status, body}. Subclasses can add headers to every
 * request by overriding getCommonHeaders.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.net.Networking;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * NativeModules.RNNetwork: an HTTP request {url, method (GET), headers, body (a string), contentType
 * (JSON)}; resolves {status, body}, rejects when no answer came.
 */
public class RNNetwork extends LegoRNJavaModule {
    /**
     * One shared client lets all requests reuse its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public RNNetwork(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNetwork";
    }

    /** Headers that every request of this module carries; none here. */
    protected Map<String, String> getCommonHeaders() {
        return null;
    }

    @ReactMethod
    public void request(ReadableMap options, final Promise promise) {
        Request.Builder request;
        // A malformed or unsupported url throws from url(), which is reported as bad_request.
        try {
            request = new Request.Builder().url(Networking.serverUrl(options.getString("url")));
        } catch (RuntimeException e) {
            promise.reject("bad_request", e);
            return;
        }
        // The method is upper-cased, so "post" becomes "POST".
        String method = options.hasKey("method") ? options.getString("method").toUpperCase() : "GET";
        RequestBody body = null;
        if (options.hasKey("body") && !options.isNull("body")) {
            String type = options.hasKey("contentType") ? options.getString("contentType") : "application/json; charset=utf-8";
            body = RequestBody.create(MediaType.parse(type), options.getString("body"));
        } else if (!method.equals("GET") && !method.equals("HEAD") && !method.equals("DELETE")) {
            body = RequestBody.create(null, new byte[0]);
        }
        try {
            // OkHttp throws here when the method and body do not fit, e.g. a GET sent with a body;
            // that also rejects bad_request.
            request.method(method, body);
        } catch (IllegalArgumentException e) {
            promise.reject("bad_request", e);
            return;
        }
        // Common headers go first, and header() replaces by name, so a caller's header with the
        // same name wins.
        Map<String, String> common = getCommonHeaders();
        if (common != null) {
            for (Map.Entry<String, String> header : common.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (options.hasKey("headers") && !options.isNull("headers")) {
            ReadableMap headers = options.getMap("headers");
            ReadableMapKeySetIterator names = headers.keySetIterator();
            while (names.hasNextKey()) {
                String name = names.nextKey();
                request.header(name, headers.getString(name));
            }
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread when no response came at all.
                promise.reject("network_error", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as one string and then closed by try-with-resources; 4xx and
                // 5xx answers still resolve, so JS must check status.
                try (ResponseBody responseBody = response.body()) {
                    WritableMap result = Arguments.createMap();
                    result.putInt("status", response.code());
                    result.putString("body", responseBody == null ? "" : responseBody.string());
                    promise.resolve(result);
                } catch (IOException e) {
                    promise.reject("network_error", e);
                }
            }
        });
    }
}
