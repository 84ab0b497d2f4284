/*
 * Stand-in server (README: stand-ins), framework part: app upgrade (version query, download count,
 * package file), RN bundle versions and bundles, H5 cache versions and files, ZMAS packages and
 * remote config, metric upload, log upload and the debug post.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.StubServer.obj;

final class Framework {
    static final String CONFIG_KEY = "com.brivitro.framework.zmas.config";

    private final String base;
    // upgrade
    private final String latest = "1.0.1";
    private final Map<String, Integer> downloads = new HashMap<>();
    // RN: appKey -> versionCode -> bundle; the newest version is the last one put
    private final Map<String, LinkedHashMap<String, String>> bundles = new LinkedHashMap<>();
    private final Map<String, Boolean> preLoad = new HashMap<>();
    // H5: appKey -> version -> (path -> file)
    private final Map<String, LinkedHashMap<String, Map<String, byte[]>>> h5 = new LinkedHashMap<>();
    // uploads
    final List<JsonElement> metrics = new ArrayList<>();
    final List<String> logLines = new ArrayList<>();
    private final List<Map<String, String>> debugPosts = new ArrayList<>();

    Framework(String base) {
        this.base = base;
        bundle("dc", "1", false, "// dc bundle 1\nrequire('react-native').AppRegistry.registerComponent('Home', () => () => null);\n");
        bundle("dc", "2", true, "// dc bundle 2\nrequire('react-native').AppRegistry.registerComponent('Home', () => () => null);\n");
        bundle("rms", "1", true, "// rms bundle 1\nrequire('react-native').AppRegistry.registerComponent('Home', () => () => null);\n");
        Map<String, byte[]> v1 = new LinkedHashMap<>();
        v1.put("/index.html", utf8("<html><head><link rel=\"stylesheet\" href=\"css/old.css\"></head><body>H5 1.0.0</body></html>"));
        v1.put("/js/app.js", utf8("document.title = 'demo';"));
        v1.put("/css/old.css", utf8("body { color: #333; }"));
        Map<String, byte[]> v2 = new LinkedHashMap<>();
        v2.put("/index.html", utf8("<html><head><link rel=\"stylesheet\" href=\"css/app.css\"></head><body>H5 1.0.1</body></html>"));
        v2.put("/js/app.js", v1.get("/js/app.js"));
        v2.put("/css/app.css", utf8("body { color: #000; }"));
        h5.put("demo", new LinkedHashMap<>());
        h5.get("demo").put("1.0.0", v1);
        h5.get("demo").put("1.0.1", v2);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private void bundle(String appKey, String version, boolean preload, String js) {
        bundles.computeIfAbsent(appKey, k -> new LinkedHashMap<>()).put(version, js);
        preLoad.put(appKey, preload);
    }

    void register(StubServer s) {
        s.on("/version/queryByBundleIdAndPlatform", r -> upgrade(r.p("version"), r.p("bundleId")));
        s.on("/version/download/count", r -> count(r.p("version")));
        s.onPrefix("/version/package/", this::apk);
        s.on("/rn/version/query", r -> rnVersion(r.p("appKey")));
        s.on("/rn/version/batchQuery", r -> rnBatch());
        s.onPrefix("/rn/bundle/", r -> rnBundle(r, r.path.substring("/rn/bundle/".length()).split("/")));
        s.on("/zrnrms/index.html", r -> rnBundle(r, new String[]{"rms", latest(bundles.get("rms"))}));
        s.on("/h5cache/version/check", r -> h5Check(r.p("appKey"), r.p("version")));
        s.onPrefix("/h5cache/file/", r -> h5File(r, r.path.substring("/h5cache/file/".length())));
        s.on("/zmas/package/query", r -> zmasPackage(r.p("appKey")));
        s.on("/mobile/metricLog", this::metric);
        s.on("/uploadLog", this::uploadLog);
        s.on("/ws/post", r -> debugPost(r.p("appKey"), r.p("type"), r.p("content")));
    }

    /** Envelope of the upgrade, RN and H5 servers (framework HttpResult). */
    private static Map<String, Object> result(boolean status, String message, Object result) {
        return obj("status", status, "statusCode", status ? "200" : "500", "message", message, "result", result);
    }

    /** Envelope of the ZMAS servers (zmas Response). */
    private static Map<String, Object> response(boolean success, String message, Object data) {
        return obj("success", success, "code", success ? 200 : 500, "message", message, "data", data);
    }

    private static String latest(Map<String, ?> versions) {
        String last = null;
        for (String v : versions.keySet()) last = v;
        return last;
    }

    /** Compares dotted versions numerically; a missing or odd part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A client that names its version and is up to date gets no result; anyone else the newest. */
    private synchronized Object upgrade(String version, String bundleId) {
        if (version != null && !version.isEmpty() && compare(version, latest) >= 0) {
            return result(true, "当前已是最新版本", null);
        }
        return result(true, "", obj("version", latest, "versionDesc", "1. 修复已知问题\n2. 优化登录体验",
                "downloadUrl", base + "/version/package/" + latest + "/fapp-" + latest + ".apk",
                "mustUpdate", false, "weakUpdate", false, "allowMobileBackgroundDownload", false,
                "appKey", bundleId, "hotfixDtoList", new ArrayList<>()));
    }

    private synchronized Object count(String version) {
        String v = version == null ? "" : version;
        downloads.merge(v, 1, Integer::sum);
        return result(true, "", downloads.get(v));
    }

    /** The package file: a zip that names its version. */
    private Object apk(StubServer.Req r) throws IOException {
        String[] parts = r.path.split("/");
        if (parts.length < 5 || !parts[3].equals(latest)) {
            r.status = 404;
            return new StubServer.Raw("text/plain", utf8("no such package"));
        }
        // The package is a zip that holds only version.txt with the latest version string. A real
        // Android package must also carry an AndroidManifest.xml and compiled code, so this file
        // cannot be installed; it only lets a download be checked for the version it names.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(utf8(latest));
            zip.closeEntry();
        }
        return new StubServer.Raw("application/vnd.android.package-archive", out.toByteArray());
    }

    private Map<String, Object> rnResult(String appKey) {
        String version = latest(bundles.get(appKey));
        return obj("appKey", appKey, "versionCode", version, "preLoad", preLoad.get(appKey),
                "androidUrl", base + "/rn/bundle/" + appKey + "/" + version + "/index.android.bundle");
    }

    private synchronized Object rnVersion(String appKey) {
        if (appKey == null || !bundles.containsKey(appKey)) return result(false, "未找到RN应用: " + appKey, null);
        return result(true, "", rnResult(appKey));
    }

    /** One group of bundles: every RN app, whatever the group key. */
    private synchronized Object rnBatch() {
        List<Object> list = new ArrayList<>();
        for (String appKey : bundles.keySet()) list.add(rnResult(appKey));
        return result(true, "", obj("rnVersions", list));
    }

    private synchronized Object rnBundle(StubServer.Req r, String[] parts) {
        Map<String, String> versions = parts.length >= 2 ? bundles.get(parts[0]) : null;
        String js = versions == null ? null : versions.get(parts[1]);
        if (js == null) {
            r.status = 404;
            return new StubServer.Raw("text/plain", utf8("no such bundle"));
        }
        return new StubServer.Raw("application/javascript", utf8(js));
    }

    /**
     * From no version (or one unknown) the whole newest file list, each to add (an unknown one also
     * sets mustUpdate); from an older version the difference; from the newest no files.
     */
    private synchronized Object h5Check(String appKey, String version) {
        LinkedHashMap<String, Map<String, byte[]>> versions = appKey == null ? null : h5.get(appKey);
        if (versions == null) return result(false, "未找到H5应用: " + appKey, null);
        String newest = latest(versions);
        Map<String, byte[]> now = versions.get(newest);
        Map<String, byte[]> before = version == null ? null : versions.get(version);
        boolean unknown = version != null && !version.isEmpty() && before == null;
        List<Object> files = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : now.entrySet()) {
            byte[] old = before == null ? null : before.get(e.getKey());
            if (old == null || !java.util.Arrays.equals(old, e.getValue())) {
                files.add(file(appKey, newest, e.getKey(), e.getValue(), old == null, old != null, false));
            }
        }
        if (before != null) {
            for (Map.Entry<String, byte[]> e : before.entrySet()) {
                if (!now.containsKey(e.getKey())) files.add(file(appKey, version, e.getKey(), e.getValue(), false, false, true));
            }
        }
        return result(true, "", obj("version", newest, "mustUpdate", unknown, "files", files));
    }

    private Map<String, Object> file(String appKey, String version, String path, byte[] data,
                                     boolean add, boolean update, boolean delete) {
        return obj("path", path, "url", base + "/h5cache/file/" + appKey + "/" + version + path,
                "hash", StubServer.md5(data), "add", add, "update", update, "delete", delete);
    }

    private synchronized Object h5File(StubServer.Req r, String rest) {
        String[] parts = rest.split("/", 3);
        Map<String, byte[]> files = parts.length == 3 && h5.containsKey(parts[0]) ? h5.get(parts[0]).get(parts[1]) : null;
        byte[] data = files == null ? null : files.get("/" + parts[2]);
        if (data == null) {
            r.status = 404;
            return new StubServer.Raw("text/plain", utf8("no such file"));
        }
        String type = rest.endsWith(".html") ? "text/html" : rest.endsWith(".css") ? "text/css"
                : rest.endsWith(".js") ? "application/javascript" : "application/octet-stream";
        return new StubServer.Raw(type, data);
    }

    /**
     * A ZMAS package record: the remote config under CONFIG_KEY (version.content), or an RN app's
     * package (content.preLoad, version.ext = JSON text with androidUrl).
     */
    private synchronized Object zmasPackage(String appKey) {
        if (CONFIG_KEY.equals(appKey)) {
            Map<String, Object> content = obj("enable", true, "timerPeriod", 240000, "networkReporter", false,
                    "cat", obj("enable", true, "maxStartTime", 20000, "maxStoreNumber", 2000, "maxStoreTime", 240000,
                            "uploadNumber", 100, "uploadTirggerNumber", 100, "uploadRetryCount", 5, "serviceFailCount", 5),
                    "feedback", obj("enable", true), "log", obj("enable", true),
                    "crash", obj("enable", true, "sendReport", true),
                    "networkDomainBlackList", new ArrayList<>(), "networkDomainMapList", new ArrayList<>());
            return response(true, "", obj("appKey", appKey, "content", content, "version", obj("version", "1", "content", content)));
        }
        if (appKey == null || !bundles.containsKey(appKey)) return response(false, "未找到配置: " + appKey, null);
        Map<String, Object> rn = rnResult(appKey);
        return response(true, "", obj("appKey", appKey, "content", obj("preLoad", preLoad.get(appKey)),
                "version", obj("version", rn.get("versionCode"), "ext", StubServer.GSON.toJson(obj("androidUrl", rn.get("androidUrl"))))));
    }

    /** A JSON array of track records. */
    private synchronized Object metric(StubServer.Req r) {
        if (r.json == null || !r.json.isJsonArray()) {
            r.status = 400;
            return response(false, "body must be a JSON array", null);
        }
        JsonArray rows = r.json.getAsJsonArray();
        metrics.add(rows);
        StubServer.log("metrics from " + r.header("_domain") + ": " + rows.size() + " (" + metrics.size() + " batches kept)");
        return response(true, "", rows.size());
    }

    /** Form content (JSON array of lines), timestamp (seconds) and sign = md5(content + timestamp). */
    private synchronized Object uploadLog(StubServer.Req r) {
        String content = r.p("content"), timestamp = r.p("timestamp");
        if (content == null || timestamp == null || !StubServer.md5(content + timestamp).equalsIgnoreCase(String.valueOf(r.p("sign")))) {
            r.status = 400;
            return result(false, "sign error", null);
        }
        int n = 0;
        for (JsonElement line : com.google.gson.JsonParser.parseString(content).getAsJsonArray()) {
            logLines.add(line.isJsonPrimitive() ? line.getAsString() : line.toString());
            n++;
        }
        StubServer.log("log upload: " + n + " lines (" + logLines.size() + " kept)");
        return result(true, "", n);
    }

    private synchronized Object debugPost(String appKey, String type, String content) {
        debugPosts.add(Map.of("appKey", String.valueOf(appKey), "type", String.valueOf(type), "content", String.valueOf(content)));
        return response(true, "", null);
    }
}
