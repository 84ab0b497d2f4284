package com.brivitro.framework.net;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: builds Retrofit services (Gson, OkHttp) with a base URL, headers, a content type and logging.
 * New instances take the log settings of {@link #getDefault()}.
 */
public class Networking {
    private static final String TAG = "Networking";
    /** System property naming the server that every client is pointed at, e.g. http://127.0.0.1:38123 */
    public static final String SERVER_PROPERTY = "fapp.server";
    private static final Networking DEFAULT = new Networking();

    private String url;
    private String contentType;
    private boolean enableLog;
    private boolean enableHttpLog;
    private boolean logBody;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Networking() {
        if (DEFAULT != null) {
            enableLog = DEFAULT.enableLog;
            enableHttpLog = DEFAULT.enableHttpLog;
            logBody = DEFAULT.logBody;
        }
    }

    public Networking(String baseUrl) {
        this();
        url = baseUrl;
    }

    public static Networking getDefault() {
        return DEFAULT;
    }

    /**
     * With the {@link #SERVER_PROPERTY} setting, the URL's scheme, host and port become the setting's
     * (path and query kept); without it, or for a URL that does not parse, the URL is returned as given.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || to == null) {
            return url;
        }
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public Networking setUrl(String url) {
        this.url = url;
        return this;
    }

    /** Takes a bare media type or a "Content-Type:" header line. */
    public Networking setContentType(String contentType) {
        String prefix = "Content-Type:";
        if (contentType != null && contentType.regionMatches(true, 0, prefix, 0, prefix.length())) {
            contentType = contentType.substring(prefix.length()).trim();
        }
        this.contentType = contentType;
        return this;
    }

    public Networking addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Logs each request line and response code. */
    public Networking setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** Also logs the request headers and, with logBody, the response body. */
    public Networking setEnableHttpLog(boolean enableHttpLog, boolean logBody) {
        this.enableHttpLog = enableHttpLog;
        this.logBody = logBody;
        return this;
    }

    public <T> T build(Class<T> service) {
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(this::addHeaders);
        if (enableLog || enableHttpLog) {
            client.addInterceptor(this::log);
        }
        return new Retrofit.Builder()
                .baseUrl(serverUrl(url))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    private Response addHeaders(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        return chain.proceed(request.build());
    }

    private Response log(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + (enableHttpLog ? "\n" + request.headers() : ""));
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url());
        if (enableHttpLog && logBody) {
            Log.d(TAG, response.peekBody(64 * 1024).string());
        }
        return response;
    }
}
