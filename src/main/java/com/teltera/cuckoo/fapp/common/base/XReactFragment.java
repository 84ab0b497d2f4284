/*
 * Fragment that shows a React Native screen for a route url passed in its arguments. onCreate
 * turns the url into a standard route url, either right away for one host or through an
 * asynchronous lookup in the bundle manager, and setStandardRouteUrl then builds a LaunchOption
 * from that url's query and calls reloadScript. reloadScript waits for the common bundle, loads
 * the business bundle from a remote url, an asset or a file, and starts the app in the root view
 * created in onAttach. mReloadingScript keeps a second reload out while one is running, and the
 * React host is created lazily on first use. Lifecycle and permission callbacks are forwarded to
 * the host's instance manager or to a stored listener.
 */
package com.teltera.cuckoo.fapp.common.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.gyf.immersionbar.ImmersionBar;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.LegoReactManager;
import com.brivitro.framework.zrn.LegoReactNativeHost;
import com.brivitro.framework.zrn.LegoScriptLoader;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.util.Set;

public class XReactFragment extends Fragment implements PermissionAwareActivity {
    /**
     * Set when a load starts and cleared once the app is started or a download fails; while it is
     * set, further reloadScript calls only log and return.
     */
    protected boolean mReloadingScript = false;
    /**
     * Recomputed from each route url; in debug mode the common-bundle wait and the bundle download
     * are skipped, and a fresh development host is used.
     */
    protected boolean debugMode = false;

    /**
     * Only one listener is held; each request replaces it, and it is cleared once it reports the
     * result as handled.
     */
    private PermissionListener mPermissionListener;

    /**
     * Null until setStandardRouteUrl runs, so reloadScript must not be called before then.
     */
    private LaunchOption mLaunchOption;
    private String mStandardRouteUrl;
    private RnVersionResult mRnVersionResult;
    /**
     * Created on the first getLegoReactNativeHost call and never replaced, so the launch option at
     * that moment decides which host is used.
     */
    private LegoReactNativeHost mLegoReactNativeHost;
    /**
     * Created in onAttach, returned from onCreateView, and filled by loadApp once a bundle is
     * loaded.
     */
    private ReactRootView mReactRootView;

    private String url;

    /**
     * For the fragment framework, which recreates the fragment with this constructor; the url comes
     * back from the arguments.
     */
    public XReactFragment() {
        super();
    }

    /**
     * The url goes into the arguments rather than a field so that a fragment recreated through the
     * no-argument constructor can still read it in onCreate.
     */
    public XReactFragment(String url) {
        super();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The root view exists before onCreateView and before any asynchronous callback can start
        // the app in it.
        mReactRootView = new ReactRootView(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = requireArguments().getString("url");
        Uri uri = Uri.parse(this.url);
        // The whole query string of the incoming url is passed as the new download url to the
        // converters below.
        String newDownloadUrl = uri.getQuery();

        // For this host the url is converted and loaded synchronously, with no version lookup.
        if (TextUtils.equals(uri.getHost(), "lego.zrn.com")) {
            LRNLog.d("LegoReactRootView, startApp for baohe and url=" + this.url);
            String convertUrl = RNUtil.convertUrlForBaoHe(this.url, newDownloadUrl);
            setStandardRouteUrl(convertUrl, null);
        } else if (RNUtil.isRouteUrl(this.url)) {
            LRNLog.d("LegoReactRootView, startApp and url=" + this.url);
            // The route is resolved asynchronously, and loading starts only from the success
            // callback.
            LegoJSBundleManager.getInstance().getDownloadUrl(this.url, new RN.DownloadListener() {
                @Override
                public void onSuccess(String url, final RnVersionResult rnVersionResult) {
                    if (rnVersionResult != null) {
                        // With appKey "a" and versionCode "3" the url gains the query parameters
                        // appKey=a and version=3; a field that is empty is left out.
                        String newUrl = RNUtil.addQueryParameterWithDiff(url);
                        if (!TextUtils.isEmpty(rnVersionResult.appKey)) {
                            newUrl = RNUtil.addQueryParameter(newUrl, "appKey", rnVersionResult.appKey);
                        }
                        if (!TextUtils.isEmpty(rnVersionResult.versionCode)) {
                            newUrl = RNUtil.addQueryParameter(newUrl, "version", rnVersionResult.versionCode);
                        }
                        // This url is the callback parameter, which shadows the field; the field
                        // is reached through XReactFragment.this.url.
                        url = RNUtil.convertUrl(XReactFragment.this.url, newUrl, newDownloadUrl);
                    }
                    // Runs even when the result is null, in which case the callback's url is used
                    // unchanged and no version result is stored.
                    setStandardRouteUrl(url, rnVersionResult);

                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failed lookup is only logged, so nothing is loaded and the root view stays
                    // empty.
                    LRNLog.e("LegoReactRootView, startApp fail code=" + code + " msg=" + msg);
                }
            });
        } else {
            LRNLog.e("LegoReactRootView, startApp unsupported and url=" + this.url);
        }
    }

    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns the view built in onAttach and ignores the inflater and container.
        return mReactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stores the route url, rebuilds the launch option from it and reloads the script.
     */
    public void setStandardRouteUrl(String standardRouteUrl, RnVersionResult rnVersionResult) {
        LRNLog.d("LegoReactRootView, setStandardRouteUrl called standardRouteUrl=" + standardRouteUrl);
        mStandardRouteUrl = standardRouteUrl;
        mRnVersionResult = rnVersionResult;

        // The launch option is rebuilt from the new url before debugMode is updated and before the
        // reload uses it.
        mLaunchOption = createLaunchOption();

        debugMode = RNUtil.isDebugMode(mStandardRouteUrl);
        if (debugMode) {
            LRNLog.d("LegoReactRootView, setStandardRouteUrl for debug mode");
        } else {
            LRNLog.d("LegoReactRootView, setStandardRouteUrl for release mode");
        }
        reloadScript();
    }

    protected void reloadScript() {
        // Runs on every call, including calls that return early below.
        ImmersionBar.with(this).init();
        // Without a module name there is nothing to start; the method returns before setting the
        // loading flag.
        if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
            LRNLog.e("LegoReactRootView, The moduleName is empty");
            return;
        }

        if (mReloadingScript) {
            LRNLog.e("LegoReactRootView, Loading bundle");
            return;
        }

        mReloadingScript = true;

        // In debug mode the runnable runs at once; otherwise the manager runs it after the common
        // bundle is loaded into this fragment's host.
        afterCommonBundleLoaded(new Runnable() {
            @Override
            public void run() {
                String downloadUrl = mLaunchOption.downloadUrl;
                // For a remote url, starting the app and clearing the flag happen in
                // onDownloadScriptSuccess or onDownloadScriptFailure, which is why this branch
                // returns early.
                if (RNUtil.isValidUrl(downloadUrl)) {
                    // the download callbacks start the app and reset the loading flag
                    downloadScriptFromUrl(mLaunchOption);
                    return;
                } else if (downloadUrl != null && downloadUrl.startsWith("assets://")) {
                    loadScriptFromAssets(mLaunchOption.downloadUrl);
                } else {
                    loadScriptFromFile(mLaunchOption.downloadUrl);
                }
                loadApp();

                mReloadingScript = false;
            }
        });
    }

    private void loadApp() {
        try {
            // getLegoReactNativeHost creates the host if needed, so the field is non-null on the
            // next line.
            mReactRootView.startReactApplication(
                    getLegoReactNativeHost().getReactInstanceManager(),
                    mLaunchOption.moduleName,
                    mLaunchOption.bundle);
            // The host is resumed here because onResume may have run before the host existed and
            // forwarded nothing.
            mLegoReactNativeHost.getReactInstanceManager().onHostResume(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("XqbReactFragment", "loadApp: " + e.getMessage());
        }

    }

    protected void downloadScriptFromUrl(final LaunchOption launchOption) {
        if (debugMode) {
            // In debug mode there is no download; a null result makes loadScriptFromUrl point the
            // app at the development server.
            onDownloadScriptSuccess(null);
        } else {
            String realUrl = RNUtil.getRealUrl(launchOption.downloadUrl);
            LegoJSBundleManager.getInstance().downloadBundle(realUrl, launchOption.rnVersionResult, new RN.PathListener() {
                @Override
                public void onSuccess(final RnVersionResult rnVersionResult) {
                    onDownloadScriptSuccess(rnVersionResult);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LRNLog.e("download bundle failed, code=" + code + " msg=" + msg);
                    onDownloadScriptFailure(code, msg);
                }
            });
        }
    }

    /**
     * Loads the script, starts the app and clears the flag, in that order, so the loading flag
     * stays set until the app has been started.
     */
    protected void onDownloadScriptSuccess(RnVersionResult rnVersionResult) {
        loadScriptFromUrl(rnVersionResult);
        loadApp();
        mReloadingScript = false;
    }

    protected void onDownloadScriptFailure(int code, String msg) {
        mReloadingScript = false;
    }

    protected void loadScriptFromUrl(RnVersionResult rnVersionResult) {
        if (debugMode && null == rnVersionResult) {
            String debugServerHost = Uri.parse(mLaunchOption.downloadUrl).getAuthority();
            setDebugServerHost(debugServerHost);
        } else if (rnVersionResult != null) {
            loadScriptFromFile(rnVersionResult.getBundleFilePath());
        }
    }


    protected void setDebugServerHost(String hostAndPort) {
        try {
            DeveloperSettings devSettings = getLegoReactNativeHost().getReactInstanceManager().getDevSupportManager().getDevSettings();
            // Only DevInternalSettings exposes the packager connection settings; with other
            // settings the host is not changed, but the reload below still runs.
            if (devSettings instanceof DevInternalSettings) {
                DevInternalSettings internalSettings = (DevInternalSettings) devSettings;
                internalSettings.getPackagerConnectionSettings().setDebugServerHost(hostAndPort);
            }
            // Reloads the JS so that the new server host takes effect.
            getLegoReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadScriptFromFile(String filePath) {
        // If the host already has a business bundle loaded, it is not loaded again.
        if (isBusinessBundleLoaded()) {
            return;
        }
        try {
            LegoScriptLoader.loadScriptFromFile(getLegoReactNativeHost().getReactInstanceManager(), filePath, true);
        } catch (Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isBusinessBundleLoaded() {
        // False before the host exists, so the first load is never skipped by this check.
        return mLegoReactNativeHost != null && mLegoReactNativeHost.isBusinessBundleLoaded();
    }

    protected void loadScriptFromAssets(String assetURL) {
        if (isBusinessBundleLoaded()) {
            return;
        }
        try {
            LegoScriptLoader.loadScriptFromAssets(getLegoReactNativeHost().getReactInstanceManager(), getContext().getAssets(), assetURL, true);
        } catch (Exception e) {
            e.printStackTrace();
            if (mLegoReactNativeHost != null) {
                e.printStackTrace();
            }
        }
    }

    protected void afterCommonBundleLoaded(final Runnable runnable) {
        if (debugMode) {
            runnable.run();
        } else {
            LegoReactManager.getInstance().afterCommonBundleLoaded(getLegoReactNativeHost(), runnable);
        }
    }

    protected LaunchOption createLaunchOption() {
        LaunchOption launchOption = new LaunchOption();

        // A null version result leaves appKey and version unset here, and the fallback below fills
        // them from the download url.
        launchOption.loadUrl = mStandardRouteUrl;

        launchOption.rnVersionResult = mRnVersionResult;
        if (null != launchOption.rnVersionResult) {
            // Null fields of the version result become empty strings.
            launchOption.appKey = launchOption.rnVersionResult.appKey != null ? launchOption.rnVersionResult.appKey : "";
            launchOption.version = launchOption.rnVersionResult.versionCode != null ? launchOption.rnVersionResult.versionCode : "";
        }

        try {
            // Any failure here, such as a null route url, is caught and leaves the remaining
            // fields unset.
            Uri uri = Uri.parse(launchOption.loadUrl);
            launchOption.downloadUrl = uri.getQueryParameter("url");
            launchOption.moduleName = uri.getQueryParameter("moduleName");

            Set<String> parameterNames = uri.getQueryParameterNames();
            // Every query parameter, including url and moduleName, is copied into the launch
            // bundle as a string; for a repeated name only the first value is kept.
            for (String parameterName : parameterNames) {
                String value = uri.getQueryParameter(parameterName);
                launchOption.bundle.putString(parameterName, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Falls back to the download url's own query, so "...b.js?appKey=k" yields "k"; without it
        // the value stays empty but never null.
        if (TextUtils.isEmpty(launchOption.appKey)) {
            String appKey = RNUtil.getQueryParameter(launchOption.downloadUrl, "appKey");
            launchOption.appKey = appKey != null ? appKey : "";
        }
        if (TextUtils.isEmpty(launchOption.version)) {
            String version = RNUtil.getQueryParameter(launchOption.downloadUrl, "version");
            launchOption.version = version != null ? version : "";
        }
        return launchOption;
    }


    /**
     * @return an {@link LegoReactNativeHost} instance.
     */
    public LegoReactNativeHost getLegoReactNativeHost() {
        // The host is chosen once; later route urls reuse it even if their appKey differs.
        if (null == mLegoReactNativeHost) {
            // A business-bundle host needs an appKey, and if none is returned the common-bundle
            // host is used instead.
            if (null != mLaunchOption && !TextUtils.isEmpty(mLaunchOption.appKey)) {
                LegoReactNativeHost host = createLoadBusinessBundleLegoReactNativeHost(mLaunchOption.appKey, mLaunchOption.downloadUrl);
                if (host != null) {
                    mLegoReactNativeHost = host;
                } else {
                    mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
                }
            } else {
                mLegoReactNativeHost = createLoadCommonBundleLegoReactNativeHost();
            }
        }
        return mLegoReactNativeHost;
    }

    /**
     * @return LegoReactNativeHost
     */
    protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(String appKey, String downloadUrl) {
        LRNLog.d("LegoReactFragmentRootView, the ReactNativeHost get from getLoadBusinessBundleHost");
        // In debug mode there is never a business host, so the common-bundle path is taken.
        if (debugMode) {
            return null;
        } else {
            return LegoReactManager.getInstance().getLoadBusinessBundleHost(appKey, downloadUrl);
        }
    }

    /**
     * @return LegoReactNativeHost
     */
    protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
        LRNLog.d("LegoReactRootView, the ReactNativeHost get from getLoadCommonBundleHost");
        if (debugMode) {
            // The fresh development host is marked as having its common bundle loaded.
            LegoReactNativeHost result = LegoReactManager.getInstance().createReactNativeHost(true);
            result.setCommonBundleLoaded(true);
            return result;
        } else {
            return LegoReactManager.getInstance().getLoadCommonBundleHost();
        }
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return getActivity().checkPermission(permission, pid, uid);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return getActivity().checkSelfPermission(permission);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener permissionListener) {
        // The listener is stored before the request, because the result arrives later in
        // onRequestPermissionsResult.
        mPermissionListener = permissionListener;
        // This calls Fragment's two-argument requestPermissions, not this method.
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is cleared only when it returns true; otherwise it stays for later results.
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle events reach the instance manager only once the host exists.
        if (mLegoReactNativeHost != null) {
            mLegoReactNativeHost.getReactInstanceManager().onHostResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLegoReactNativeHost != null) {
            mLegoReactNativeHost.getReactInstanceManager().onHostPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLegoReactNativeHost != null) {
            mLegoReactNativeHost.getReactInstanceManager().onHostDestroy(getActivity());
        }
    }
}
