/*
 * Hosts a React Native page whose bundle location, module name and options come from a load URL
 * passed by Intent extras, a router path or saved state. onCreate turns that bundle into a
 * LaunchOption, hands it to LegoReactActivityDelegate, builds the title bar layout and starts
 * reloadScript. reloadScript waits for the common bundle, loads the business script from assets, a
 * file or a download, then calls loadApp. The React root view is routed by setContentView into
 * flContent, which it shares with the error page, and mErrorPageLoaded tracks which of the two is
 * shown. mReloadingScript keeps loads from overlapping, and TrackHelper timings bracket page view,
 * JS load and render.
 */
package com.brivitro.framework.zrn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.DevInternalSettings;
import com.facebook.react.modules.debug.interfaces.DeveloperSettings;
import com.brivitro.framework.statusbar.StatusBarUtil;
import com.brivitro.framework.tools.DisplayUtil;
import com.brivitro.framework.tools.UiThreadUtil;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zmas.ZMASCat;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.bean.TrackInfo;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.react.ReactActivityManager;
import com.brivitro.framework.zrn.utils.RNUtil;
import com.brivitro.framework.zrn.utils.TitleBarHelper;
import com.brivitro.framework.zrn.utils.TrackHelper;
import com.brivitro.framework.zrn.widget.TitleBar;
import com.brivitro.router.RouterActivityCallBack;

import java.util.Set;

public class LegoReactActivity extends ReactActivity {

    /**
     * Bundle key and query name marking a router launch; createLaunchOptionFromBundle reads the
     * other keys as JSON strings only when this is "true", otherwise as Parcelables.
     */
    public static final String KEY_FROM_ZROUTER = "fromZRouter";
    /**
     * These keys serve both as Intent and saved-state Bundle keys and as query names in newPath,
     * so renaming one changes both formats.
     */
    public static final String KEY_LOAD_URL = "loadUrl";
    public static final String KEY_VERSION_RESULT = "versionResult";
    public static final String KEY_OPEN_OPTION = "openOption";
    public static final String KEY_CALLBACK_METHODS = "callbackMethods";

    /**
     * Created in createReactActivityDelegate, which ReactActivity calls from its constructor, so
     * it already exists when onCreate passes the launch option to it.
     */
    private LegoReactActivityDelegate mLegoReactActivityDelegate;

    protected FrameLayout flContent;
    protected View errorPage;
    protected TitleBarHelper mTitleBarHelper;
    protected TrackHelper mTrackHelper;
    protected LaunchOption mLaunchOption;
    /**
     * True from the start of reloadScript until a load path finishes or fails; blocks overlapping
     * reloads such as repeated taps on the error page's reload button.
     */
    protected boolean mReloadingScript = false;
    /**
     * Volatile because mExceptionHandler reads it on whichever thread reports the native module
     * error, before posting to the UI thread; cleared when a React root view replaces the error
     * page.
     */
    protected volatile boolean mErrorPageLoaded = false;
    /**
     * When true, back presses go to the title bar's left button click instead of the default
     * handling; refreshUi resets it to false on every render.
     */
    protected boolean mJsHandleBackPressed = false;

    /**
     * Registered with the Lego host in onCreate and removed in onDestroy; turns native module
     * exceptions into the error page.
     */
    private final NativeModuleCallExceptionHandler mExceptionHandler = new NativeModuleCallExceptionHandler() {

        @Override
        public void handleException(Exception e) {
            // Early exit only; loadErrorPage checks the flag again on the UI thread, so several
            // exceptions posted before it is set still show the page once.
            if (mErrorPageLoaded) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadErrorPage();
                }
            });
        }
    };

    /**
     * 新建LegoReactActivity Intent
     * @param context 上下文
     * @param loadUrl 页面地址，携带moduleName、url、closeNumber等参数
     * @param rnVersionResult ZRN版本信息
     * @param openOption LegoReactActivity页面配置项
     * @param callbackMethods LegoReactActivity页面所有可供回调的方法名称数组
     * @return Intent
     */
    public static Intent newIntent(Context context, String loadUrl, RnVersionResult rnVersionResult, OpenOption openOption, String... callbackMethods) {
        // Extras mirror the keys read by the non-router branch of createLaunchOptionFromBundle:
        // loadUrl as String, the two options as Parcelables, callbackMethods as a String array.
        Intent intent = new Intent(context, LegoReactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LOAD_URL, loadUrl);
        bundle.putParcelable(KEY_VERSION_RESULT, rnVersionResult);
        bundle.putParcelable(KEY_OPEN_OPTION, openOption);
        bundle.putStringArray(KEY_CALLBACK_METHODS, callbackMethods);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 新建LegoReactActivity 路由路径
     * @param loadUrl 页面地址，携带moduleName、url、closeNumber等参数
     * @param rnVersionResult ZRN版本信息
     * @param openOption LegoReactActivity页面配置项
     * @return 路由路径
     */
    public static String newPath(String loadUrl, RnVersionResult rnVersionResult, OpenOption openOption) {
        // Null options become empty strings, so the path always carries all four query parameters;
        // each value is URL-encoded because it holds JSON or a full URL. The path carries no
        // callback methods; the router branch reads them under a separate key.
        String versionString = "";
        if (rnVersionResult != null) {
            versionString = rnVersionResult.toJson();
        }

        String optionString = "";
        if (openOption != null) {
            optionString = openOption.toJson();
        }

        return "https://com.brivitro.framework.zrn/legoreactactivity"
                + "?" + KEY_FROM_ZROUTER + "=" + "true"
                + "&" + KEY_LOAD_URL + "=" + RNUtil.encodeUrl(loadUrl)
                + "&" + KEY_VERSION_RESULT + "=" + RNUtil.encodeUrl(versionString)
                + "&" + KEY_OPEN_OPTION + "=" + RNUtil.encodeUrl(optionString);
    }

    /**
     * Single-value overload wraps the value so both router callback shapes reach the varargs
     * version.
     */
    @RouterActivityCallBack
    public void _callbackMethod(Object value) {
        _callbackMethod(new Object[]{value});
    }

    @RouterActivityCallBack
    public void _callbackMethod(final Object... value) {
        LRNLog.d("LegoReactActivity, _callbackMethod called");
        // Only the first argument is used, and only when it is a WritableMap and a React context
        // exists; otherwise the call is logged and dropped.
        if (getCurrentReactContext() != null && value.length > 0 && value[0] instanceof WritableMap) {
            // Posts the map to JS as a "pageCallback" event on the UI thread after 300 ms, reading
            // the current React context again when it runs.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LegoReactEventBus.getInstance().postEvent(getCurrentReactContext(), "pageCallback", (WritableMap) value[0]);
                }
            }, 300L);
        } else {
            LRNLog.e("LegoReactActivity, _callbackMethod ReactContext is null or parameter is not WritableMap");
        }
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Keeps a typed reference so launch options, the launch bundle and loaded-state queries
        // reach the custom delegate without casts.
        mLegoReactActivityDelegate = new LegoReactActivityDelegate(this, getMainComponentName());
        return mLegoReactActivityDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before the bundle check so onResume and onPause still have a helper when
        // onCreate finishes early.
        mTrackHelper = new TrackHelper();

        // Saved state wins over the Intent; onSaveInstanceState stores the same keys, so a
        // recreated activity rebuilds the same LaunchOption.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // With neither source, super.onCreate must still run before finish, since Android requires
        // the superclass call in onCreate.
        if (bundle == null) {
            super.onCreate(null);
            LRNLog.e("The bundle obtained from the intent is null.");
            finish();
            return;
        }

        // The options reach the delegate before super.onCreate, which runs the delegate's own
        // onCreate with them already in place; the launch bundle holds every query parameter of
        // loadUrl.
        mLaunchOption = createLaunchOptionFromBundle(bundle);
        setLaunchOption(mLaunchOption);
        setLaunchBundle(mLaunchOption.bundle);

        super.onCreate(savedInstanceState);

        // The int overload goes to the framework; only a View argument reaches the override below,
        // so flContent is null until these lookups run.
        setContentView(R.layout.lego_zrn_activity_lego_react);
        TitleBar titleBar = findViewById(R.id.title_bar);
        flContent = findViewById(R.id.fl_content);
        mTitleBarHelper = new TitleBarHelper(titleBar);

        setStatusBar();
        setTitleBar();

        // Without a module name nothing can render, so the error page is shown and neither the
        // exception handler nor the closing of earlier pages runs.
        if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
            LRNLog.e("The moduleName obtained from the URL is empty.");
            loadErrorPage();
            return;
        }

        LRNLog.d("The info obtained from URL is " + mLaunchOption.toString());

        // Only a LegoReactNativeHost accepts the handler; other hosts get none.
        if(getLegoReactNativeHost() != null){
            getLegoReactNativeHost().addNativeModuleCallExceptionHandler(mExceptionHandler);
        }
        // Reset so the first reloadScript is never skipped by the in-progress guard.
        mReloadingScript = false;
        reloadScript();

        // Reached only when a module name exists; the count is taken from the URL's closeNumber
        // parameter.
        int closeNumber = mLaunchOption.getCloseNumber();
        LRNLog.d("The closeNumber obtained from the URL is " + closeNumber);

        // 关闭前面的页面
        ReactActivityManager.getInstance().finishBeforeActivityWithCount(closeNumber);
    }

    @Override
    public void setContentView(View view) {
        // A React root view, as loadApp supplies it, goes into flContent so the title bar stays
        // visible, and the error flag is cleared because the root view replaces the error page.
        if (view instanceof ReactRootView) {
            // If the layout is not yet inflated the root view is not added, rather than replacing
            // the whole layout.
            if (flContent != null) {
                flContent.removeAllViews();
                mErrorPageLoaded = false;
                flContent.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        } else {
            super.setContentView(view);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved without KEY_FROM_ZROUTER, so on restore the Parcelable branch reads these values
        // even for a router launch; callback methods are not saved.
        if (mLaunchOption != null) {
            outState.putString(KEY_LOAD_URL, mLaunchOption.loadUrl);
            outState.putParcelable(KEY_VERSION_RESULT, mLaunchOption.rnVersionResult);
            outState.putParcelable(KEY_OPEN_OPTION, mLaunchOption.openOption);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page view timing starts on each resume and ends in onPause with the page's URL, module
        // and version.
        mTrackHelper.recordPageViewStart();

        ZMASCat.enterPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // mLaunchOption is null when onCreate finished early for lack of a bundle.
        if (mLaunchOption != null) {
            mTrackHelper.recordPageViewEnd(TrackInfo.pageView(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        }

        ZMASCat.leavePage(this);
    }

    @Override
    public void onBackPressed() {
        // On the error page back closes the activity outright, skipping JS and React back
        // handling.
        if (errorPage != null && mErrorPageLoaded) {
            finish();
        } else if (mJsHandleBackPressed) {
            getTitleBarHelper().performLeftButtonIconClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Keyboard is hidden before teardown; the exception handler is removed after
        // super.onDestroy, pairing with its registration in onCreate.
        Util.hideKeySoftInput(this);

        super.onDestroy();

        if(getLegoReactNativeHost() != null){
            getLegoReactNativeHost().removeNativeModuleCallExceptionHandler(mExceptionHandler);
        }
    }

    /**
     * Returns null when the host is not a LegoReactNativeHost, so callers check before using
     * Lego-only features.
     */
    protected LegoReactNativeHost getLegoReactNativeHost(){
        return getReactNativeHost() instanceof LegoReactNativeHost ? (LegoReactNativeHost) getReactNativeHost() : null;
    }

    protected LegoReactActivityDelegate getLegoReactActivityDelegate() {
        return mLegoReactActivityDelegate;
    }

    /**
     * Default message from a string resource; used by the exception handler and script load
     * failures.
     */
    protected void loadErrorPage() {
        loadErrorPage(Util.getString(R.string.lego_zrn_load_page_error));
    }

    protected void loadErrorPage(String text) {
        // Only one error page at a time; a second call keeps the first text.
        if (mErrorPageLoaded) {
            return;
        }

        mErrorPageLoaded = true;

        // The inflated view is reused across failures, while its text and listeners are set again
        // each time.
        if (errorPage == null) {
            errorPage = View.inflate(this, R.layout.lego_zrn_error_page, null);
        }

        TextView txtNetError = errorPage.findViewById(R.id.txt_net_error);
        txtNetError.setText(text);
        errorPage.findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reload retries the whole script path; the call is ignored while another load is in
        // progress.
        errorPage.findViewById(R.id.txt_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadScript();
            }
        });
        // Replaces whatever flContent holds, usually the React root view.
        flContent.removeAllViews();
        flContent.addView(errorPage, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Both setters forward to the delegate, which exists from construction, so they work before
     * super.onCreate.
     */
    protected void setLaunchOption(LaunchOption launchOption) {
        getLegoReactActivityDelegate().setLaunchOption(launchOption);
    }

    protected void setLaunchBundle(Bundle bundle) {
        getLegoReactActivityDelegate().setLaunchBundle(bundle);
    }

    @Nullable
    public ReactContext getCurrentReactContext() {
        // Null until the React instance manager has created a context.
        return getLegoReactActivityDelegate().getReactInstanceManager().getCurrentReactContext();
    }

    protected void setStatusBar() {
        // The status bar is made translucent first, so content draws under it unless
        // setStatusBarHeight pads it.
        StatusBarUtil.translucent(this);

        // Without an open option, light mode and the default title bar colour are used and content
        // is always padded.
        if (mLaunchOption.openOption != null) {
            if (mLaunchOption.openOption.isStatusBarDarkMode()) {
                StatusBarUtil.setStatusBarDarkMode(this);
            } else {
                StatusBarUtil.setStatusBarLightMode(this);
            }

            // Immersive mode, from either the URL's immersiveStatusBar parameter or the open
            // option, leaves content under the status bar; otherwise it is padded and coloured.
            if (!mLaunchOption.getBoolean("immersiveStatusBar", false)
                    && !mLaunchOption.openOption.isImmersiveStatusBar()) {
                // A colour of 0 counts as unset and falls back to the resource colour, so fully
                // transparent cannot be chosen here.
                if (mLaunchOption.openOption.getTitleBarBackgroundColor() != 0) {
                    setStatusBarHeight(mLaunchOption.openOption.getTitleBarBackgroundColor());
                } else {
                    setStatusBarHeight(ContextCompat.getColor(this, R.color.lego_zrn_title_bar_bg));
                }
            }
        } else {
            StatusBarUtil.setStatusBarLightMode(this);
            setStatusBarHeight(ContextCompat.getColor(this, R.color.lego_zrn_title_bar_bg));
        }
    }

    /**
     * Pads the window content view by the status bar height and fills that strip with the given
     * colour, which shows through the translucent bar.
     */
    private void setStatusBarHeight(int color) {
        View decorView = findViewById(Window.ID_ANDROID_CONTENT);
        decorView.setBackgroundColor(color);
        decorView.setPadding(0, getStatusBarHeight(this), 0, 0);
    }

    /**
     * Tries the system status_bar_height dimension, then StatusBarUtil, then 25 dp through
     * DisplayUtil.dp2px; a missing resource or a non-positive StatusBarUtil value moves on to the
     * next source.
     */
    public int getStatusBarHeight(Context context) {
        Integer result = null;

        try {
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = Resources.getSystem().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        if (result == null) {
            int statusbarHeight = StatusBarUtil.getStatusbarHeight(context);
            if (statusbarHeight > 0) {
                result = statusbarHeight;
            }
        }

        if (result == null) {
            result = DisplayUtil.dp2px(25.0F);
        }

        return result;
    }

    protected void setTitleBar() {
        // Only an open option sets the title bar colour; otherwise the layout's colour stays.
        if (mLaunchOption.openOption != null) {
            mTitleBarHelper.setTitleBarColor(mLaunchOption.openOption.getTitleBarBackgroundColor());
        }
    }

    protected void reloadScript() {
        // Checked here too because the error page's reload button can call this after onCreate
        // rejected an empty module name.
        if (TextUtils.isEmpty(mLaunchOption.moduleName)) {
            return;
        }

        if (mReloadingScript) {
            return;
        }
        mReloadingScript = true;

        // Work waits on the Lego host's common bundle; the runnable then picks the load path from
        // downloadUrl.
        afterCommonBundleLoaded(new Runnable() {
            @Override
            public void run() {
                String downloadUrl = mLaunchOption.downloadUrl;

                mTrackHelper.recordPageRenderStart();

                // http and https go through download, whose callbacks finish the render and clear
                // the in-progress flag.
                if (RNUtil.isValidUrl(downloadUrl)) { // http,https
                    downloadScriptFromUrl(mLaunchOption);
                } else { // file, assets
                    mTrackHelper.recordJsLoadStart();
                    boolean loadScriptResult;
                    // No url means no business script to load; it counts as success and the module
                    // is started directly.
                    if (downloadUrl == null) {
                        loadScriptResult = true;
                    } else if (downloadUrl.startsWith("assets://")) {
                        loadScriptResult = loadScriptFromAssets(RNUtil.getRealUrl(mLaunchOption.downloadUrl));
                    } else {
                        loadScriptResult = loadScriptFromFile(RNUtil.getRealUrl(mLaunchOption.downloadUrl));
                    }
                    // On failure the loader has already shown the error page; only tracking and
                    // the in-progress flag are handled here.
                    if (loadScriptResult) {
                        mTrackHelper.recordJsLoadEnd(TrackInfo.loadSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
                    } else {
                        mTrackHelper.recordJsLoadEnd(TrackInfo.loadFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "LOAD FAILED"));
                        mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "LOAD FAILED"));
                        mReloadingScript = false;
                        return;
                    }

                    // Starts the module by name, then title and back handling from the URL are
                    // applied and rendering is recorded as successful.
                    loadApp(mLaunchOption.moduleName);

                    refreshUi(mLaunchOption);

                    mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));

                    mReloadingScript = false;
                }
            }
        });
    }

    /**
     * Asks LegoJSBundleManager for a local copy of the bundle for this URL and version; the
     * listener passes on the local path or the error message.
     */
    protected void downloadScriptFromUrl(LaunchOption launchOption) {
        String url = RNUtil.getRealUrl(launchOption.downloadUrl);
        RnVersionResult versionResult = launchOption.rnVersionResult;
        LegoJSBundleManager.getInstance()
                .queryBundleDownloadFile(url, versionResult, new RN.BundleDownloadFileListener() {
                    @Override
                    public void onSuccess(String url, String filePath) {
                        onDownloadScriptSuccess(filePath);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        onDownloadScriptFailure(e.getMessage());
                    }
                });
    }

    protected void onDownloadScriptSuccess(String scriptUrl) {
        mTrackHelper.recordJsLoadStart();

        boolean loadScriptResult = loadScriptFromUrl(scriptUrl);
        if (loadScriptResult) {
            mTrackHelper.recordJsLoadEnd(TrackInfo.loadSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        } else {
            mTrackHelper.recordJsLoadEnd(TrackInfo.loadFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "LOAD FAILED"));
            mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "LOAD FAILED"));
            mReloadingScript = false;
            return;
        }

        loadApp(mLaunchOption.moduleName);

        refreshUi(mLaunchOption);

        mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderSuccess(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version));
        mReloadingScript = false;
    }

    /**
     * Download errors show the exception message on the error page instead of the default text,
     * tracked as "DOWNLOAD FAILED".
     */
    protected void onDownloadScriptFailure(String error) {
        mTrackHelper.recordPageRenderEnd(TrackInfo.pageRenderFail(mLaunchOption.downloadUrl, mLaunchOption.moduleName, mLaunchOption.version, "DOWNLOAD FAILED"));
        loadErrorPage(error);
        mReloadingScript = false;
    }

    /**
     * A null path counts as success with nothing loaded.
     */
    protected boolean loadScriptFromUrl(String scriptUrl) {
        if (scriptUrl != null) {
            if (scriptUrl.startsWith("assets://")) {
                return loadScriptFromAssets(scriptUrl);
            } else {
                return loadScriptFromFile(scriptUrl);
            }
        }
        return true;
    }

    protected boolean loadScriptFromFile(String scriptUrl) {
        // A business bundle already loaded is not loaded again; that still counts as success so
        // the module starts.
        if (isBusinessBundleLoaded()) {
            return true;
        }

        try {
            // Any exception shows the error page and returns false so the caller records the
            // failure and clears the in-progress flag.
            LegoScriptLoader.loadScriptFromFile(getReactInstanceManager(), scriptUrl, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            loadErrorPage();
            return false;
        }
    }

    protected boolean loadScriptFromAssets(String scriptUrl) {
        // Same rule as the file loader: an already loaded business bundle is skipped as a success.
        if (isBusinessBundleLoaded()) {
            return true;
        }

        try {
            LegoScriptLoader.loadScriptFromAssets(getReactInstanceManager(), getAssets(), scriptUrl, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            loadErrorPage();
            return false;
        }
    }

    /**
     * Hands the Lego host and the runnable to LegoReactManager, which decides when the runnable
     * runs.
     */
    protected void afterCommonBundleLoaded(Runnable runnable) {
        LegoReactManager.getInstance().afterCommonBundleLoaded((LegoReactNativeHost) getReactNativeHost(), runnable);
    }

    /**
     * Loaded state is kept by the delegate, not the activity.
     */
    protected boolean isBusinessBundleLoaded() {
        return getLegoReactActivityDelegate().isBusinessBundleLoaded();
    }

    /**
     * Changes the dev server host only when the dev settings are DevInternalSettings; any failure
     * shows the error page.
     */
    protected void setDebugServerHost(String host){
        try {
            DeveloperSettings devSettings = getReactInstanceManager().getDevSupportManager().getDevSettings();
            if (devSettings instanceof DevInternalSettings) {
                ((DevInternalSettings)devSettings).getPackagerConnectionSettings().setDebugServerHost(host);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadErrorPage();
        }
    }

    @Override
    protected String getMainComponentName() {
        // 手动调用loadApp, 无需RN主部件
        return null;
    }

    public TitleBarHelper getTitleBarHelper() {
        return mTitleBarHelper;
    }

    /**
     * Router launches carry strings, so options are parsed from JSON and callback methods read
     * under the router's own key; Intent and saved-state launches carry Parcelables.
     */
    protected LaunchOption createLaunchOptionFromBundle(Bundle bundle) {
        LaunchOption launchOption = new LaunchOption();

        String fromZRouter = bundle.getString(KEY_FROM_ZROUTER, "");
        if (TextUtils.equals(fromZRouter, "true")) {
            launchOption.loadUrl = bundle.getString(KEY_LOAD_URL);
            launchOption.rnVersionResult = RnVersionResult.fromJson(bundle.getString(KEY_VERSION_RESULT));
            launchOption.openOption = OpenOption.fromJson(bundle.getString(KEY_OPEN_OPTION));
            launchOption.callbackMethods = bundle.getStringArray("ROUTER_CALL_BACK_METHODS_KEY");
        } else {
            launchOption.loadUrl = bundle.getString(KEY_LOAD_URL, "");
            launchOption.rnVersionResult = bundle.getParcelable(KEY_VERSION_RESULT);
            launchOption.openOption = bundle.getParcelable(KEY_OPEN_OPTION);
            launchOption.callbackMethods = bundle.getStringArray(KEY_CALLBACK_METHODS);
        }

        // appKey and version come from the version result, with null fields turned into empty
        // strings.
        if (launchOption.rnVersionResult != null) {
            launchOption.appKey = launchOption.rnVersionResult.appKey == null ? "" : launchOption.rnVersionResult.appKey;
            launchOption.version = launchOption.rnVersionResult.versionCode == null ? "" : launchOption.rnVersionResult.versionCode;
        }

        try {
            Uri uri = Uri.parse(launchOption.loadUrl);
            launchOption.downloadUrl = uri.getQueryParameter("url");
            launchOption.moduleName = uri.getQueryParameter("moduleName");
            launchOption.closeNumber = uri.getQueryParameter("closeNumber");

            Set<String> keySet = uri.getQueryParameterNames();
            for (String key : keySet) {
                launchOption.bundle.putString(key, uri.getQueryParameter(key));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // When the version result gave no appKey or version, they are read from the script URL's
        // query, ending as "" when absent there too.
        if (TextUtils.isEmpty(launchOption.appKey)) {
            String appKey = RNUtil.getQueryParameter(launchOption.downloadUrl, "appKey");
            launchOption.appKey = appKey == null ? "" : appKey;
        }

        if (TextUtils.isEmpty(launchOption.version)) {
            String version = RNUtil.getQueryParameter(launchOption.downloadUrl, "version");
            launchOption.version = version == null ? "" : version;
        }

        return launchOption;
    }

    /**
     * Title and nav visibility come from the URL's navTitle and hideNav parameters; each render
     * also returns back handling to native and points the left button at onBackPressed.
     */
    protected void refreshUi(LaunchOption launchOption) {
        String navTitle = launchOption.getString("navTitle", "");
        boolean hideTitleBar = launchOption.getBoolean("hideNav", false);

        setJsHandleBackPressed(false);
        getTitleBarHelper()
                .setTitle(navTitle)
                .showTitleBar(!hideTitleBar)
                .setLeftButtonIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    public void setJsHandleBackPressed(boolean jsHandleBackPressed) {
        this.mJsHandleBackPressed = jsHandleBackPressed;
    }

    /**
     * Null when onCreate finished early without a launch option.
     */
    @Nullable
    public String[] getCallbackMethods() {
        return mLaunchOption != null ? mLaunchOption.callbackMethods : null;
    }

    /**
     * Empty when onCreate finished early without a launch option.
     */
    public String getCurrentAppKey() {
        return mLaunchOption != null ? mLaunchOption.appKey : "";
    }
}
