/*
 * Lists each record from the network reporter as one text line, in the order getRecords returns
 * them.
 */
package com.brivitro.framework.zmas.debug.property.net;

import com.brivitro.framework.zmas.base.net.interceptor.stetho.NetworkReporterImpl;
import com.brivitro.framework.zmas.debug.tools.InfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The requests that the network reporter saw, newest first.
 */
public class NetRequestActivity extends InfoActivity {
    @Override
    protected String title() {
        return "网络请求";
    }

    @Override
    protected List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> record : NetworkReporterImpl.getInstance().getRecords()) {
            // A record with a "code" key shows that code, otherwise its "error"; e.g. "GET /a ->
            // 200 (35ms)". Missing keys print as "null".
            lines.add(record.get("method") + " " + record.get("url") + " -> "
                    + (record.containsKey("code") ? record.get("code") : record.get("error")) + " (" + record.get("duration") + "ms)");
        }
        return lines;
    }
}
