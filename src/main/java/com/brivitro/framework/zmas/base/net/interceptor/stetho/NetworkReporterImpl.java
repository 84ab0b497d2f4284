package com.brivitro.framework.zmas.base.net.interceptor.stetho;

import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.debug.WebDebugManager;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network reporter: an OkHttp interceptor that a host adds to its client. While open it keeps the
 * last requests (for the network screen of the debug tools), hands each to the remote web debug and,
 * when ZMAS allows it, reports it as a network metric (domains on the remote black list left out).
 */
public class NetworkReporterImpl implements Interceptor {
    private static final NetworkReporterImpl instance = new NetworkReporterImpl();
    private static final int MAX_RECORDS = 100;

    private final LinkedList<Map<String, Object>> records = new LinkedList<>();
    private volatile boolean open;

    public static NetworkReporterImpl getInstance() {
        return instance;
    }

    public void openReporter(boolean open) {
        this.open = open;
    }

    public synchronized List<Map<String, Object>> getRecords() {
        return new ArrayList<>(records);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!open) {
            return chain.proceed(request);
        }
        long start = System.currentTimeMillis();
        Map<String, Object> record = new HashMap<>();
        record.put("url", request.url().toString());
        record.put("method", request.method());
        try {
            Response response = chain.proceed(request);
            record.put("code", response.code());
            return response;
        } catch (IOException e) {
            record.put("error", String.valueOf(e.getMessage()));
            throw e;
        } finally {
            record.put("duration", System.currentTimeMillis() - start);
            report(request.url().host(), record);
        }
    }

    private void report(String host, Map<String, Object> record) {
        synchronized (this) {
            records.addFirst(record);
            if (records.size() > MAX_RECORDS) {
                records.removeLast();
            }
        }
        WebDebugManager.getInstance().network(record);
        if (ZMASManager.getInstance().isEnableNetworkReporter() && !ZMASManager.getInstance().networkDomainBlack(host)) {
            CatManager.getInstance().addNetWorkEvent(host, new HashMap<>(record));
        }
    }
}
