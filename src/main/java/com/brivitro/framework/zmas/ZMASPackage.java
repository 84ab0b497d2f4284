package com.brivitro.framework.zmas;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivitro.framework.net.Networking;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.MD5Util;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zmas.config.net.ZMASNetHelper;
import com.brivitro.framework.zmas.zpackage.LoadFileCallback;
import com.brivitro.framework.zmas.zpackage.net.PackageCallBack;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Remote packages of ZMAS. A package is a record per app key, {content, version: {content, ext}},
 * where ext is a JSON string of the package's values (for a React Native app: androidUrl). It is
 * fetched from the ZMAS server (ZMASNetHelper) and the last one kept per app key; files that
 * packages name are fetched into a preload folder.
 */
public class ZMASPackage {
    private static final String PREFS = "zmas_package";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    /** Where loadFile puts the file of url. */
    public static File getPreLoadFile(String url) {
        return new File(FileUtil.getAppFolder() + "zmas_package" + File.separator + MD5Util.stringToMd5(url));
    }

    /** Fetches url to its preload file in the background (at once if it is there); callback may be null. */
    public static void loadFile(final String url, final LoadFileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getPreLoadFile(url);
                try {
                    if (!file.exists()) {
                        download(url, file);
                    }
                    if (callback != null) {
                        callback.onSuccess(file.getPath());
                    }
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        }, "zmas-package").start();
    }

    private static void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(Networking.serverUrl(url)).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            file.getParentFile().mkdirs();
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                tmp.delete();
                throw e;
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new IOException("cannot write " + file);
            }
        }
    }

    /** Fetches the package of appKey (ZMASNetHelper), keeps it, and answers on the main thread. */
    public static void queryPackageVersion(final String appKey, final PackageCallBack callBack) {
        ZMASNetHelper.refreshConfig(appKey, new PackageCallBack() {
            @Override
            public void onResult(Map<String, Object> packageInfo) {
                prefs().edit().putString(appKey, gson.toJson(packageInfo)).apply();
                callBack.onResult(packageInfo);
            }

            @Override
            public void onFail(String errorMsg) {
                callBack.onFail(errorMsg);
            }
        });
    }

    /** The value of key in the kept package of appKey (its version.ext), or def. */
    @SuppressWarnings("unchecked")
    public static String getValue(String appKey, String key, String def) {
        try {
            Map<String, Object> packageInfo = gson.fromJson(prefs().getString(appKey, null), Map.class);
            Object version = packageInfo == null ? null : packageInfo.get("version");
            Object ext = version instanceof Map ? ((Map<String, Object>) version).get("ext") : null;
            Map<String, Object> values = ext instanceof String ? gson.fromJson((String) ext, Map.class) : null;
            Object value = values == null ? null : values.get(key);
            return value == null || TextUtils.isEmpty(value.toString()) ? def : value.toString();
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static SharedPreferences prefs() {
        return Util.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
