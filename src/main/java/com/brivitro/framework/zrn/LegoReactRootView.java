/*
 * Provides a React root view that turns a route url into a LaunchOption and chooses a
 * LegoReactNativeHost for it, either a business-bundle host or a common-bundle host. It loads the
 * JS bundle and then starts the React application. Control runs startApp → setStandardRouteUrl →
 * createLaunchOption → getLegoReactNativeHost → reloadScript → afterCommonBundleLoaded. From there
 * the bundle is either downloaded asynchronously or read from assets or a file, and loadApp runs
 * at the end of either path. The mReloadingScript flag blocks overlapping loads until the app
 * starts or the download fails. Activity lifecycle calls and activity results are forwarded to the
 * host's ReactInstanceManager. Errors reach the embedding code through ShowErrorPageListener.
 */
package com.brivitro.framework.zrn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.util.Set;

public class LegoReactRootView extends ReactRootView {
    /**
     * Kept for its AssetManager, which loadScriptFromAssets uses.
     */
    protected Context mContext;
    /**
     * Remembered so loadApp can replay an onHostResume that arrived while no host existed yet.
     * mCurrentActivitySet is true only when that resume was already forwarded to a host.
     */
    private Activity mCurrentActivity;
    private boolean mCurrentActivitySet;
    /**
     * Created lazily by getLegoReactNativeHost and dropped in destroy. The next access after
     * destroy builds a new host.
     */
    protected LegoReactNativeHost mLegoReactNativeHost;
    protected LaunchOption mLaunchOption;
    protected ShowErrorPageListener mShowErrorPageListener;
    /**
     * Set when reloadScript starts a load. It is cleared after loadApp runs, or when a download
     * fails.
     */
    protected boolean mReloadingScript = false;
    /**
     * Derived from the route url in setStandardRouteUrl. It decides which host is created, whether
     * the wait for the common bundle is skipped, and whether the bundle comes from the dev server.
     */
    protected boolean debugMode = false;
    private String mStandardRouteUrl;
    private RnVersionResult mRnVersionResult;
    /**
     * Exceptions from native module calls may arrive off the UI thread, so showing the error page
     * is posted to the UI thread. The handler is attached to the host in setStandardRouteUrl.
     */
    private final NativeModuleCallExceptionHandler mExceptionHandler = new NativeModuleCallExceptionHandler() {
        @Override
        public void handleException(final Exception e) {
            // show the error page on the UI thread
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorPage(e.getMessage());
                }
            });
        }
    };

    public LegoReactRootView(Context context) {
        super(context);
        initView(context);
    }

    public LegoReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LegoReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LegoReactRootView(Context context, boolean b) {
        super(context, b);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    /**
     * The business-bundle host is tried only when the launch option has a non-empty appKey. When
     * that attempt returns null, which it always does in debug mode, the common-bundle host is
     * used instead. Before setStandardRouteUrl has run, mLaunchOption is null and the common host
     * is chosen. The result is cached until destroy.
     */
    public LegoReactNativeHost getLegoReactNativeHost() {
        if (mLegoReactNativeHost == null) {
            if (mLaunchOption != null && !TextUtils.isEmpty(mLaunchOption.appKey)) {
                LegoReactNativeHost legoReactNativeHost = createLoadBusinessBundleLegoReactNativeHost(mLaunchOption.appKey, mLaunchOption.downloadUrl);
                if (legoReactNativeHost != null) {
                    mLegoReactNativeHost = legoReactNativeHost;
                } else {
                    mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
                }
            } else {
                mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
            }
        }
        return mLegoReactNativeHost;
    }

    protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
        LRNLog.d("LegoReactRootView, the ReactNativeHost get from getLoadCommonBundleHost");
        if (debugMode) {
            // In debug mode each call makes a new host through createReactNativeHost(true) instead
            // of using getLoadCommonBundleHost. The new host is flagged as having its common
            // bundle loaded.
            LegoReactNativeHost legoReactNativeHost = LegoReactManager.getInstance().createReactNativeHost(true);
            legoReactNativeHost.setCommonBundleLoaded(true);
            return legoReactNativeHost;
        }
        return LegoReactManager.getInstance().getLoadCommonBundleHost();
    }

    protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(String appKey, String downloadUrl) {
        LRNLog.d("LegoReactRootView, the ReactNativeHost get from getLoadBusinessBundleHost");
        if (debugMode) {
            // Returning null makes getLegoReactNativeHost fall back to the common-bundle host.
            return null;
        }
        return LegoReactManager.getInstance().getLoadBusinessBundleHost(appKey, downloadUrl);
    }

    /**
     * Starts the app from a route url, either in the action-host form or as a route url
     * whose bundle download url is queried first.
     */
    public void startApp(String url) {
        if (TextUtils.isEmpty(url)) {
            LRNLog.e("LegoReactRootView, startApp url is empty.");
            return;
        }
        Uri uri = Uri.parse(url);
        // The raw query of the original url is passed to both url converters.
        String actionParams = uri.getQuery();
        if (TextUtils.equals(uri.getHost(), "lego.zrn.com")) {
            LRNLog.d("LegoReactRootView, startApp for baohe and url=" + url);
            // This form is converted directly with no version lookup, so the version result stays
            // null.
            String standardRouteUrl = RNUtil.convertUrlForBaoHe(url, actionParams);
            setStandardRouteUrl(standardRouteUrl, null);
        } else if (RNUtil.isRouteUrl(url)) {
            LRNLog.d("LegoReactRootView, startApp and url=" + url);
            // The lookup is asynchronous. On failure it only logs, so no error page is shown and
            // no load is started.
            LegoJSBundleManager.getInstance().queryBundleDownloadUrl(url, new RN.BundleDownloadUrlListener() {
                @Override
                public void onSuccess(String standardRouteUrl, RnVersionResult rnVersionResult) {
                    // With a version result, the returned url gets the diff parameter and any
                    // non-empty appKey and version. It is then converted together with the
                    // original url and its query. Without a version result, the returned url is
                    // used unchanged.
                    if(rnVersionResult != null) {
                        standardRouteUrl = RNUtil.addQueryParameterWithDiff(standardRouteUrl);
                        if (!TextUtils.isEmpty(rnVersionResult.appKey)) {
                            standardRouteUrl = RNUtil.addQueryParameter(standardRouteUrl, "appKey", rnVersionResult.appKey);
                        }
                        if (!TextUtils.isEmpty(rnVersionResult.versionCode)) {
                            standardRouteUrl = RNUtil.addQueryParameter(standardRouteUrl, "version", rnVersionResult.versionCode);
                        }
                        standardRouteUrl = RNUtil.convertUrl(url, standardRouteUrl, actionParams);
                    }
                    setStandardRouteUrl(standardRouteUrl, rnVersionResult);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LRNLog.e("LegoReactRootView, startApp fail code=" + code + " msg=" + msg);
                }
            });
        } else {
            LRNLog.e("LegoReactRootView, startApp unsupported and url=" + url);
        }
    }

    public void startApp(String filePath, String moduleName) {
        if (TextUtils.isEmpty(filePath)) {
            LRNLog.e("LegoReactRootView, startApp filePath is empty");
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRootView, startApp moduleName is empty");
            return;
        }
        LRNLog.d("LegoReactRootView, startApp and filePath=" + filePath);
        // For example, moduleName "Home" passes the query "moduleName=Home" along with the path.
        String standardRouteUrl = RNUtil.createStandardRouteUrl(filePath, "moduleName=" + moduleName);
        setStandardRouteUrl(standardRouteUrl, null);
    }

    /**
     * Every startApp path ends here. Order matters: the launch option and debugMode must be set
     * before getLegoReactNativeHost, because host selection reads both. If a host already exists
     * from an earlier call, it is reused rather than replaced.
     */
    public void setStandardRouteUrl(String standardRouteUrl, RnVersionResult versionResult) {
        LRNLog.d("LegoReactRootView, setStandardRouteUrl called standardRouteUrl=" + standardRouteUrl);
        mStandardRouteUrl = standardRouteUrl;
        mRnVersionResult = versionResult;
        mLaunchOption = createLaunchOption();

        debugMode = RNUtil.isDebugMode(mStandardRouteUrl);
        if(debugMode) {
            LRNLog.d("LegoReactRootView, setStandardRouteUrl for debug mode");
        }else {
            LRNLog.d("LegoReactRootView, setStandardRouteUrl for release mode");
        }
        if (getLegoReactNativeHost() != null) {
            getLegoReactNativeHost().addNativeModuleCallExceptionHandler(mExceptionHandler);
        }
        reloadScript();
    }

    public void setShowErrorPageListener(ShowErrorPageListener listener) {
        mShowErrorPageListener = listener;
    }

    protected void showErrorPage() {
        showErrorPage(Util.getString(R.string.lego_zrn_load_page_error));
    }

    protected void showErrorPage(String message) {
        if (mShowErrorPageListener != null) {
            mShowErrorPageListener.onShow(message);
        }
    }

    protected void hideErrorPage() {
        if (mShowErrorPageListener != null) {
            mShowErrorPageListener.onHide();
        }
    }

    protected void reloadScript() {
        // There are three guards. A missing moduleName shows the error page. A view already
        // attached to an instance manager is left as it is. A load already in progress is not
        // restarted.
        if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
            LRNLog.e("LegoReactRootView, The moduleName is empty");
            showErrorPage();
            return;
        }
        if (getReactInstanceManager() != null) {
            LRNLog.e("LegoReactRootView, This root view has already been attached to a catalyst instance manager");
            return;
        }
        if (mReloadingScript) {
            LRNLog.e("LegoReactRootView, Loading bundle");
            return;
        }
        mReloadingScript = true;
        afterCommonBundleLoaded(new Runnable() {
            @Override
            public void run() {
                String url = mLaunchOption.downloadUrl;
                if (RNUtil.isValidUrl(url)) {
                    downloadScriptFromUrl(mLaunchOption);
                } else {
                    if (url != null && url.startsWith("assets://")) {
                        loadScriptFromAssets(mLaunchOption.downloadUrl);
                    } else {
                        loadScriptFromFile(mLaunchOption.downloadUrl);
                    }
                    loadApp(mLaunchOption.moduleName);
                    mReloadingScript = false;
                }
            }
        });
    }

    /**
     * The launch option's bundle holds every query parameter of the route url and is passed as the
     * app's initial properties. Failures are handed to the host's exception handling rather than
     * thrown.
     */
    protected void loadApp(String moduleName) {
        try {
            startReactApplication(getLegoReactNativeHost().getReactInstanceManager(), moduleName, mLaunchOption.bundle);
            // This replays a resume that onHostResume received while no host existed.
            if (!mCurrentActivitySet && mCurrentActivity != null) {
                getLegoReactNativeHost().getReactInstanceManager().onHostResume(mCurrentActivity);
            }
            hideErrorPage();
        } catch (final Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    @Deprecated
    public void setCurrentActivity(Activity currentActivity) {
        onHostResume(currentActivity);
    }

    /**
     * Must run on the UI thread. The activity is forwarded only when a host exists; otherwise it
     * is kept for loadApp.
     */
    public void onHostResume(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        mCurrentActivity = activity;
        if (mLegoReactNativeHost != null) {
            mCurrentActivitySet = true;
            mLegoReactNativeHost.getReactInstanceManager().onHostResume(activity);
        } else {
            mCurrentActivitySet = false;
        }
    }

    public void onHostPause(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        // Pause and activity results are forwarded only when the host already has an instance.
        if (mLegoReactNativeHost != null && mLegoReactNativeHost.hasInstance()) {
            mLegoReactNativeHost.getReactInstanceManager().onHostPause(activity);
        }
    }

    public void destroy() {
        unmountReactApplication();
        if (mLegoReactNativeHost != null) {
            // clear() is called only when the host has not loaded a business bundle. All
            // references are dropped either way.
            if (!mLegoReactNativeHost.isBusinessBundleLoaded()) {
                mLegoReactNativeHost.clear();
            }
            mCurrentActivity = null;
            mCurrentActivitySet = false;
            mLegoReactNativeHost = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mLegoReactNativeHost != null && mLegoReactNativeHost.hasInstance()) {
            mLegoReactNativeHost.getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * In debug mode nothing is downloaded. A null path is passed so that loadScriptFromUrl points
     * the dev server at the download url. In release mode the real url and version result are sent
     * to the bundle manager, which reports the local file asynchronously.
     */
    protected void downloadScriptFromUrl(LaunchOption item) {
        if (debugMode) {
            onDownloadScriptSuccess(null);
        } else {
            String realUrl = RNUtil.getRealUrl(item.downloadUrl);
            RnVersionResult rnVersionResult = item.rnVersionResult;
            LegoJSBundleManager.getInstance().queryBundleDownloadFile(realUrl, rnVersionResult, new RN.BundleDownloadFileListener() {
                @Override
                public void onSuccess(String fileUrl, String filePath) {
                    onDownloadScriptSuccess(filePath);
                }

                @Override
                public void onFailure(Exception e) {
                    onDownloadScriptFailure(e.getMessage());
                }
            });
        }
    }

    /**
     * This and the failure callback below are the only places that clear mReloadingScript after an
     * asynchronous download.
     */
    protected void onDownloadScriptSuccess(String filePath) {
        loadScriptFromUrl(filePath);
        loadApp(mLaunchOption.moduleName);
        mReloadingScript = false;
    }

    protected void onDownloadScriptFailure(String message) {
        showErrorPage(message);
        mReloadingScript = false;
    }

    protected void loadScriptFromUrl(String filePath) {
        if (debugMode && filePath == null) {
            // Load from DevServer
            String debugServerHost = Uri.parse(mLaunchOption.downloadUrl).getAuthority();
            setDebugServerHost(debugServerHost);
        } else {
            if (filePath != null) {
                if (filePath.startsWith("assets://")) {
                    loadScriptFromAssets(filePath);
                } else {
                    loadScriptFromFile(filePath);
                }
            }
        }
    }

    protected void loadScriptFromFile(String filePath) {
        // Loading is skipped when the current host reports that its business bundle is already
        // loaded.
        if (isBusinessBundleLoaded()) {
            return;
        }
        try {
            LegoScriptLoader.loadScriptFromFile(getLegoReactNativeHost().getReactInstanceManager(), filePath, true);
        } catch (final Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    protected void loadScriptFromAssets(String filePath) {
        if (isBusinessBundleLoaded()) {
            return;
        }
        try {
            LegoScriptLoader.loadScriptFromAssets(getLegoReactNativeHost().getReactInstanceManager(), mContext.getAssets(), filePath, true);
        } catch (final Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    /**
     * Debug mode runs the runnable immediately on the calling thread.
     */
    protected void afterCommonBundleLoaded(Runnable runnable) {
        if (debugMode) {
            runnable.run();
        } else {
            LegoReactManager.getInstance().afterCommonBundleLoaded(getLegoReactNativeHost(), runnable);
        }
    }

    protected void setDebugServerHost(String host) {
        try {
            // The packager host is set only when the settings are DevInternalSettings. The JS is
            // then reloaded from that host either way.
            DeveloperSettings devSettings = getLegoReactNativeHost().getReactInstanceManager().getDevSupportManager().getDevSettings();
            if (devSettings instanceof DevInternalSettings) {
                ((DevInternalSettings) devSettings).getPackagerConnectionSettings().setDebugServerHost(host);
            }
            getLegoReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
        } catch (final Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                mLegoReactNativeHost.onHandleException(e);
            }
        }
    }

    /**
     * downloadUrl and moduleName come from the route url's "url" and "moduleName" parameters.
     * Every query parameter is copied into the bundle as a string. appKey and version come from
     * the version result when it has them, and otherwise from the download url's own query. If
     * parsing fails, the parse fields stay unset.
     */
    protected LaunchOption createLaunchOption() {
        LaunchOption item = new LaunchOption();
        item.loadUrl = mStandardRouteUrl;
        item.rnVersionResult = mRnVersionResult;
        if (item.rnVersionResult != null) {
            item.appKey = item.rnVersionResult.appKey == null ? "" : item.rnVersionResult.appKey;
            item.version = item.rnVersionResult.versionCode == null ? "" : item.rnVersionResult.versionCode;
        }
        try {
            Uri loadUri = Uri.parse(item.loadUrl);
            item.downloadUrl = loadUri.getQueryParameter("url");
            item.moduleName = loadUri.getQueryParameter("moduleName");
            Set<String> queryParams = loadUri.getQueryParameterNames();
            for (String queryParam : queryParams) {
                item.bundle.putString(queryParam, loadUri.getQueryParameter(queryParam));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // After these two steps, appKey and version are never null; a missing value becomes "".
        if (TextUtils.isEmpty(item.appKey)) {
            String appKey = RNUtil.getQueryParameter(item.downloadUrl, "appKey");
            item.appKey = appKey == null ? "" : appKey;
        }
        if (TextUtils.isEmpty(item.version)) {
            String version = RNUtil.getQueryParameter(item.downloadUrl, "version");
            item.version = version == null ? "" : version;
        }
        return item;
    }

    protected boolean isBusinessBundleLoaded() {
        return mLegoReactNativeHost != null && mLegoReactNativeHost.isBusinessBundleLoaded();
    }

    /**
     * onShow receives the error message. onHide runs after each successful loadApp.
     */
    public interface ShowErrorPageListener {
        void onShow(String message);

        void onHide();
    }

}
