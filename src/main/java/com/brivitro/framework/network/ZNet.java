/*
 * Sends POST requests with a string body through one shared OkHttp client. postString returns a
 * builder that collects the URL, body, media type and headers. execute either runs the call on the
 * calling thread and returns the raw response, or enqueues it and posts the outcome to the main
 * thread. On the async path the reply body becomes the callback's type argument: plain text for
 * String, Gson-parsed JSON otherwise.
 */
package com.brivitro.framework.network;

import android.os.Handler;
import android.os.Looper;

import com.brivitro.framework.net.Networking;
import com.brivitro.framework.network.callback.Callback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求 (OkHttp): posts a string body, synchronously or with a {@link Callback}.
 */
public class ZNet {
    /**
     * Shared by every builder, so all calls use one OkHttp connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Callback invocations are posted through this handler, so onResponse and onError run on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url;
        /**
         * The body defaults to empty and the media type to UTF-8 JSON.
         */
        private String content = "";
        private MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        private final Map<String, String> headers = new LinkedHashMap<>();

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        private Call newCall() {
            // The URL passes through Networking.serverUrl, so when the server system property is
            // set, scheme, host and port are replaced.
            Request.Builder request = new Request.Builder().url(Networking.serverUrl(url))
                    .post(RequestBody.create(mediaType, content));
            // Headers are added in insertion order, and an entry with a null value is left out.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            return client.newCall(request.build());
        }

        public Response execute() throws IOException {
            return newCall().execute();
        }

        public <T> void execute(final Callback<T> callback) {
            newCall().enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainHandler.post(() -> callback.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the response on every path; a non-2xx code becomes
                    // an IOException, so it reaches onError just like a network failure.
                    try (Response reply = response) {
                        if (!reply.isSuccessful()) {
                            throw new IOException("HTTP " + reply.code());
                        }
                        String body = reply.body().string();
                        // A callback class that does not directly implement Callback<T> yields
                        // Object, which Gson parses into maps, lists or primitives.
                        Type type = responseType(callback);
                        final T value = type == String.class ? (T) body : gson.fromJson(body, type);
                        mainHandler.post(() -> callback.onResponse(value));
                    } catch (Exception e) {
                        mainHandler.post(() -> callback.onError(e));
                    }
                }
            });
        }
    }

    /** T of the callback's class, as written at its `new Callback<T>() {...}`. */
    private static Type responseType(Callback<?> callback) {
        // Only the interfaces declared on the callback's own class are inspected. For example, new
        // Callback<User>() {} yields User, while a subclass of such a class yields Object.
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
