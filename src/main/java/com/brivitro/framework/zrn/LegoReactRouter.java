/*
 * Routes a URL to a React Native page or a native page, and reports the outcome through a
 * listener. openInternal picks one of three paths from the URL. A "lego.zrn.com" host is rewritten
 * locally and opened at once. A URL that RNUtil reports as a route first asks LegoJSBundleManager
 * for a bundle download URL, which is decorated with version data and then opened. Any other URL
 * goes to a registered open adapter, or to ZRouter when there is none. The file and asset entry
 * points build a route URL with a moduleName query. Every React page launched here goes through
 * startReactActivity, which picks a debug or release activity path and opens it with ZRouter.
 */
package com.brivitro.framework.zrn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;
import com.brivitro.router.RouterCallback;
import com.brivitro.router.ZRouter;

import java.util.Map;

public class LegoReactRouter {
    /**
     * Eager singleton built when the class loads; the private constructor below keeps it the only
     * instance.
     */
    private final static LegoReactRouter instance = new LegoReactRouter();

    private LegoReactRouter() {
    }

    public static LegoReactRouter getInstance() {
        return instance;
    }

    /**
     * The varargs options travel as resultCallback and reach ZRouter on the native and React
     * launch paths; this overload has no listener, so failures are only logged.
     */
    public void open(String url, String... options) {
        openInternal(url, null, null, null, options);
    }

    public void open(String url, OpenOption openOption, RouterListener listener, String... options) {
        openInternal(url, null, openOption, listener, options);
    }

    public void open(String url, Bundle bundle, OpenOption openOption, RouterListener listener, String... options) {
        openInternal(url, bundle, openOption, listener, options);
    }

    /**
     * The deprecated Activity overloads ignore the activity: the page is launched from the
     * application context, and no options are forwarded.
     */
    @Deprecated
    public void open(Activity activity, String url) {
        openInternal(url, null, null, null);
    }

    @Deprecated
    public void open(Activity activity, String url, RouterListener listener) {
        openInternal(url, null, null, listener);
    }

    @Deprecated
    public void open(Activity activity, String url, OpenOption openOption, RouterListener listener) {
        openInternal(url, null, openOption, listener);
    }

    /**
     * @param url            目标url地址，支持原生页面路由或 ReactNative 页面
     * @param bundle         传递给原生页面的参数
     * @param openOption     参数，用来配置打开参数
     * @param listener       打开状态监听器
     * @param resultCallback 透传给路由的附加参数
     */
    private void openInternal(String url, Bundle bundle, final OpenOption openOption, final RouterListener listener, final String... resultCallback) {
        // A null or empty url fails with code 98 before any parsing; every listener call in this
        // class is null-guarded because the listener is optional.
        if (TextUtils.isEmpty(url)) {
            LRNLog.e("LegoReactRouter, open url is empty");
            if (listener != null) {
                listener.onFailure(98, Util.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        // All three paths launch from the Application context, not from a caller's activity.
        final Context context = LegoReactManager.getInstance().getApplication();
        // Replacing null with a default means startReactActivity receives a non-null option on
        // both React paths in this method.
        final OpenOption realOpenOption = (openOption == null) ? new OpenOption() : openOption;

        Uri uri = Uri.parse(url);
        // The query map is parsed once from the caller's URL and reused by both React branches,
        // including inside the asynchronous lookup callback.
        final Map<String, String> queryMap = RNUtil.getQueryMapFromUri(uri);

        // The host is matched exactly. onSuccess fires before the launch, so it means the launch
        // was dispatched, not that the page rendered; no version result exists on this path.
        if (TextUtils.equals(uri.getHost(), "lego.zrn.com")) {
            LRNLog.d("LegoReactRouter, open react-native page for baohe and url=" + url);
            url = RNUtil.convertUrlForBaoHe(url, queryMap);
            if (listener != null) {
                listener.onSuccess();
            }
            startReactActivity(context, url, null, realOpenOption, resultCallback);
        } else if (RNUtil.isRouteUrl(url)) {
            // open reactNative page via route: query the bundle download url, add parameters, then launch react activity
            LRNLog.d("LegoReactRouter, open react-native page and url=" + url);

            // url may be reassigned in the first branch, so the anonymous callback needs this
            // final copy.
            final String finalUrl = url;
            LegoJSBundleManager.getInstance().queryBundleDownloadUrl(url, new RN.BundleDownloadUrlListener() {
                @Override
                public void onSuccess(String pageDownloadUrl, RnVersionResult rnVersionResult) {
                    // A null version result passes the download URL through unchanged. Otherwise
                    // steps run in order: the diff parameter, then appKey and version when
                    // non-empty, then convertUrl combines it with the original route and query
                    // map; appKey "a" with versionCode "3" adds appKey=a and version=3.
                    if (rnVersionResult != null) {
                        pageDownloadUrl = RNUtil.addQueryParameterWithDiff(pageDownloadUrl);
                        // 如果有 appKey，则添加
                        if (!TextUtils.isEmpty(rnVersionResult.appKey)) {
                            pageDownloadUrl = RNUtil.addQueryParameter(pageDownloadUrl, "appKey", rnVersionResult.appKey);
                        }
                        // 如果有 versionCode，则添加
                        if (!TextUtils.isEmpty(rnVersionResult.versionCode)) {
                            pageDownloadUrl = RNUtil.addQueryParameter(pageDownloadUrl, "version", rnVersionResult.versionCode);
                        }
                        pageDownloadUrl = RNUtil.convertUrl(finalUrl, pageDownloadUrl, queryMap);
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    startReactActivity(context, pageDownloadUrl, rnVersionResult, realOpenOption, resultCallback);
                }

                // Lookup failures are forwarded with their own code and message, and no activity
                // is started.
                @Override
                public void onFailure(int code, String msg) {
                    if (listener != null) {
                        listener.onFailure(code, msg);
                    }
                }
            });
        } else {
            LRNLog.d("LegoReactRouter, open primitive activity and url=" + url);
            // A registered adapter takes precedence over ZRouter; onSuccess is reported before the
            // adapter opens, and this path has no way to report a failure.
            if (LegoReactAdapter.getInstance().getRnOpenAdapter() != null) {
                LRNLog.d("LegoReactRouter, open primitive activity and getRnOpenAdapter() not null");
                if (listener != null) {
                    listener.onSuccess();
                }
                LegoReactAdapter.getInstance().getRnOpenAdapter().open(context, url);
            } else {
                LRNLog.d("LegoReactRouter, open primitive activity and getRnOpenAdapter() is null");
                // Only this path forwards the Bundle; notFound maps to code 96 and afterOpen to
                // onSuccess.
                ZRouter.open(url, new RouterCallback() {
                    @Override
                    public boolean beforeOpen(String s) {
                        return false;
                    }

                    @Override
                    public void notFound(String s) {
                        if (listener != null) {
                            listener.onFailure(96, "Failed to open native page because it didn't found");
                        }
                    }

                    @Override
                    public void afterOpen(String s) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }, bundle, null, null, resultCallback);
            }
        }
    }

    /**
     * Delegates with a null OpenOption, which the callee replaces with a default.
     */
    public void openFromFile(Activity activity, String urlPath, String moduleName, RouterListener listener) {
        openFromFile(activity, urlPath, moduleName, null, listener);
    }


    /**
     * open reactNative page from file and measure:
     * 1. construct real url
     * 2. launch react activity
     */
    public void openFromFile(Activity activity, String urlPath, String moduleName, OpenOption openOption, RouterListener listener) {
        // Validation order: an empty path reports 98 and returns before the module name is
        // checked, so only the first problem is reported.
        if (TextUtils.isEmpty(urlPath)) {
            LRNLog.e("LegoReactRouter, openFromFile filePath is empty");
            if (listener != null) {
                listener.onFailure(98, Util.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRouter, openFromFile moduleName is empty");
            if (listener != null) {
                listener.onFailure(97, Util.getString(R.string.lego_zrn_module_empty));
            }
            return;
        }
        if (openOption == null) {
            openOption = new OpenOption();
        }

        LRNLog.d("LegoReactRouter, openFromFile and filePath=" + urlPath);
        // For moduleName "Home" the query is "moduleName=Home", which createStandardRouteUrl joins
        // to the file path.
        String query = "moduleName=" + moduleName;
        String url = RNUtil.createStandardRouteUrl(urlPath, query);
        // Unlike openInternal, the caller's activity is the launch context and no result callback
        // options are passed on.
        if (listener != null) {
            listener.onSuccess();
        }
        startReactActivity(activity, url, null, openOption);
    }


    public void openFromAssets(Activity activity, String assetUrl, String moduleName, RouterListener listener) {
        openFromAssets(activity, assetUrl, moduleName, null, listener);
    }


    /**
     * open reactNative page from assets and measure:
     * 1. construct real url
     * 2. launch react activity
     */
    public void openFromAssets(Activity activity, String assetUrl, String moduleName, OpenOption openOption, RouterListener listener) {
        if (TextUtils.isEmpty(assetUrl)) {
            LRNLog.e("LegoReactRouter, openFromAssets assetURL is empty");
            if (listener != null) {
                listener.onFailure(98, Util.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRouter, openFromAssets moduleName is empty");
            if (listener != null) {
                listener.onFailure(97, Util.getString(R.string.lego_zrn_module_empty));
            }
            return;
        }
        if (openOption == null) {
            openOption = new OpenOption();
        }

        LRNLog.d("LegoReactRouter, openFromAssets and assetURL=" + assetUrl);
        String query = "moduleName=" + moduleName;
        // The asset name is first converted by RNUtil.getAssetUrl, the same helper
        // LegoScriptLoader uses for asset loads.
        String url = RNUtil.createStandardRouteUrl(RNUtil.getAssetUrl(assetUrl), query);
        if (listener != null) {
            listener.onSuccess();
        }
        startReactActivity(activity, url, null, openOption);
    }

    public void prepareLoadBusinessBundle(String appKey) {
        prepareLoadBusinessBundle(appKey, null);
    }

    /**
     * 预加载业务 Bundle
     */
    public void prepareLoadBusinessBundle(final String appKey, final RN.BundlePreloadListener listener) {
        // An empty appKey fails with code 100 before any download is attempted.
        if (TextUtils.isEmpty(appKey)) {
            LRNLog.e("LegoReactRouter, appKey is empty");
            if (listener != null) {
                listener.onFailure(100, "appKey为空");
            }
            return;
        }

        // The version result supplies both the download URL and the local bundle path. onSuccess
        // is deferred to the Runnable handed to LegoReactManager, so it fires when that preload
        // step calls back, not when the download finishes.
        LegoJSBundleManager.getInstance().downloadBundle(appKey, new RN.PathListener() {
            @Override
            public void onSuccess(final RnVersionResult rnVersionResult) {
                // appKey 对应的下载地址
                final String url = rnVersionResult.androidUrl;
                // bundle 本地文件地址
                final String filePath = rnVersionResult.getBundleFilePath();
                // 加载 bundle
                LegoReactManager.getInstance().prepareLoadBusinessBundleHost(appKey, url, filePath, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(appKey);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Download failures are logged and forwarded with their original code and message.
                LRNLog.d("LegoReactRouter, prepare open failure code=" + code + " msg=" + msg);
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * for react page
     */
    public void startReactActivity(Context context, String url, RnVersionResult rnVersionResult) {
        // This overload passes a null OpenOption and no result callbacks through to newPath.
        startReactActivity(context, url, rnVersionResult, null);
    }


    public void startReactActivity(Context context, String url, RnVersionResult rnVersionResult,
                                   OpenOption openOption, String... resultCallback) {
        String path;
        // The URL alone decides between the debug and release activity; both builders get the same
        // arguments, and the resulting path is opened through ZRouter.
        if (RNUtil.isDebugMode(url)) {
            LRNLog.d("LegoReactRouter, startReactActivity for debug mode");
            path = LegoDevReactActivity.newPath(url, rnVersionResult, openOption);
        } else {
            LRNLog.d("LegoReactRouter, startReactActivity for release mode");
            path = LegoReactActivity.newPath(url, rnVersionResult, openOption);
        }
        LRNLog.d("LegoReactRouter, startReactActivity path=" + path);
        ZRouter.open(path, resultCallback);
    }

    public LegoReactRootView createLegoReactRootView(Context context, int width, int height) {
        LegoReactRootView reactRootView = new LegoReactRootView(context);
        // Layout params are set only when both sizes are positive; (0, 300) sets none, leaving
        // sizing to the parent.
        if (width > 0 && height > 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            reactRootView.setLayoutParams(params);
        }
        return reactRootView;
    }

    /**
     * Codes raised in this class are 98 (empty url or path), 97 (empty module name) and 96 (native
     * page not found); other codes come from the bundle lookup.
     */
    public interface RouterListener {
        void onSuccess();

        void onFailure(int code, String msg);
    }


}
