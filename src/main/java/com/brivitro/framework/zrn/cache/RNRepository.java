/*
 * Both query methods go through post, which serialises the request with Gson and sends it with
 * OkHttp's asynchronous enqueue. It parses the envelope into the generic type given by a
 * TypeToken. Every outcome (network error, HTTP error, rejected envelope or parse failure) ends in
 * exactly one answer call, which picks onSuccess or onFailure. downloadZip instead uses a blocking
 * execute and calls the callback directly.
 */
package com.brivitro.framework.zrn.cache;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.zrn.cache.bean.RNVersion;
import com.brivitro.framework.zrn.cache.bean.RNVersionListResult;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the bundle version server: POST {appKey, userCode, tag} as JSON to rn/version/query
 * (one app) or rn/version/batchQuery (all apps of the host app, appKey = host app key); answers come in the
 * server's envelope {status, message, result}. Queries answer on the main thread; a download
 * runs on the calling thread and answers there.
 */
class RNRepository {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, so answer can move results off the OkHttp thread that runs the
     * enqueue callbacks.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String baseUrl;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    RNRepository(String baseUrl, boolean isDebug) {
        this.baseUrl = baseUrl;
    }

    void queryVersion(RNVersion rnVersion, ConvertCallback<RnVersionResult> callback) {
        // The anonymous TypeToken subclass keeps the generic type HttpResult<RnVersionResult> at
        // runtime, so Gson can build the nested result object; a plain class literal would lose
        // it.
        post("rn/version/query", rnVersion, new TypeToken<HttpResult<RnVersionResult>>() {
        }.getType(), callback);
    }

    void batchQueryVersion(RNVersion rnVersion, ConvertCallback<RNVersionListResult> callback) {
        post("rn/version/batchQuery", rnVersion, new TypeToken<HttpResult<RNVersionListResult>>() {
        }.getType(), callback);
    }

    private <T> void post(String path, Object body, final Type type, final ConvertCallback<T> callback) {
        Request request = new Request.Builder().url(Networking.serverUrl(baseUrl + path))
                .post(RequestBody.create(JSON, gson.toJson(body))).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors and timeouts answer with code -1 and the exception message, or
                // the text "null" when it has none.
                answer(callback, null, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return
                // below.
                try (ResponseBody responseBody = response.body()) {
                    // A non-2xx status or a missing body fails with the HTTP code and its reason
                    // phrase.
                    if (!response.isSuccessful() || responseBody == null) {
                        answer(callback, null, response.code(), response.message());
                        return;
                    }
                    HttpResult<T> result = gson.fromJson(responseBody.string(), type);
                    // Success needs all three: a parsed envelope, a true status and a non-null
                    // result. For example, status true with a null result still fails.
                    if (result != null && result.isStatus() && result.getResult() != null) {
                        answer(callback, result.getResult(), 0, null);
                    } else {
                        // The code here is the 2xx HTTP code, since the response was successful,
                        // so callers cannot tell this case apart by code alone.
                        answer(callback, null, response.code(), result == null ? "empty answer" : result.getMessage());
                    }
                } catch (IOException | RuntimeException e) {
                    // Read errors and Gson's runtime parse errors both become code -1.
                    answer(callback, null, -1, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * A null data value means failure, so a success must carry non-null data; post ensures this by
     * checking getResult first.
     */
    private <T> void answer(final ConvertCallback<T> callback, final T data, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /** GETs url into destPath and answers with destPath. */
    void downloadZip(String url, String destPath, ConvertCallback<String> callback) {
        // execute blocks the calling thread until the whole body is written or the call fails.
        Request request = new Request.Builder().url(Networking.serverUrl(url)).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                callback.onFailure(response.code(), response.message());
                return;
            }
            File dest = new File(destPath);
            // Parent folders are created as needed. The file is written in place, so if the stream
            // breaks midway, destPath may hold part of the body.
            dest.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | RuntimeException e) {
            // Every failure path returns before onSuccess, so each call gets exactly one callback.
            // RuntimeException also covers a url that OkHttp rejects.
            callback.onFailure(-1, String.valueOf(e.getMessage()));
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself is not reported
        // back through onFailure.
        callback.onSuccess(destPath);
    }

    /**
     * Code -1 marks a local or network error; any other failure code is the HTTP status code.
     */
    public interface ConvertCallback<T> {
        void onSuccess(T data);

        void onFailure(int code, String message);
    }
}
