/*
 * Opens web pages in a configurable activity. init() sets up storage, the H5 cache and the X5
 * browser core, running the X5 step at most once. The startWeb and startNativeWeb calls reject an
 * empty url, then pack it into a Bundle with display flags and share values, and startWebView
 * launches activityClass with that Bundle. The mini-app flag in the Bundle is either passed
 * explicitly or found from a url prefix whitelist, and it also selects a slide-down transition.
 */
package com.brivitro.framework.webapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.webapp.h5cache.H5CacheManager;
import com.brivitro.framework.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebProvider {
    protected static WebProvider instance;

    /**
     * Keys under which baseBundle and createBundle store launch options in the Bundle handed to
     * startWebView.
     */
    public static final String EXTRA_SHARE_URL = "_share_url";
    public static final String EXTRA_SHARE_TITLE = "_share_title";
    public static final String EXTRA_SHARE_ICON = "_share_icon";
    public static final String EXTRA_SHARE_DESCRIPTION = "_share_desc";
    public static final String EXTRA_IS_HIDE_NAVIGATION = "hide_navigation";
    public static final String EXTRA_WEB_TITLE = "title";
    public static final String EXTRA_CAN_BACK = "can_back";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHARE_ENABLE = "_share_enable";
    public static final String EXTRA_SCAN = "scan";
    public static final String EXTRA_IS_MINI_APP = "_is_mini_app";
    public static final String EXTRA_ENABLE_NESTED_WEBVIEW = "_enable_nested_webview";
    public static final String EXTRA_OPEN_ACCELERATE = "isOpenHardAccelerate";
    private boolean enableX5;
    /**
     * Read and set only inside the synchronized initX5Environment, so the X5 setup runs at most
     * once however often init() is called.
     */
    private volatile boolean mInitX5EnvironmentCall;
    public WebProvider(){
        // Each construction overwrites the shared instance, so the last provider built, including
        // any subclass, is what getInstance() returns from then on.
        instance = this;
    }

    /**
     * Only stored here and reported by isEnableX5(); it does not gate initX5Environment, which
     * init() always calls.
     */
    public WebProvider enableX5(boolean enable){
        this.enableX5 = enable;
        return this;
    }

    public boolean isEnableX5() {
        return enableX5;
    }

    public static WebProvider getInstance(){
        if(instance == null){
            instance = new WebProvider();
        }
        return instance;
    }

    /**
     * Sets up the data store, the Util application reference and the H5 cache (passing false),
     * then requests X5 initialization; a repeated call invokes the first three again but skips the
     * X5 step.
     */
    public void init(Application application){
        DataManager.getInstance().init(application);
        Util.setApplication(application);
        H5CacheManager.getInstance().init(false);
        initX5Environment(application);
    }

    private synchronized void initX5Environment(Context context){
        if(!mInitX5EnvironmentCall) {
            mInitX5EnvironmentCall = true;
            HashMap<String, Object> map = new HashMap<>();

            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    WebLog.d("WebProvider >>>>> initX5Environment onViewInitFinished x5 load " + (b ? "success":"failure"));
                }

                @Override
                public void onCoreInitFinished() {
                    WebLog.d("WebProvider >>>>> initX5Environment onCoreInitFinished");
                }
            };

            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(context, callback);
        }
    }

    /**
     * Used for reflection in createWebFragment and as the launch target in startWebView; replaced
     * through setCustomFragment and setCustomActivity.
     */
    private Class fragmentClass = WebFragment.class;
    private Class activityClass = WebActivity.class;
    private List<String> miniAppWhiteList = new ArrayList<>();

    public WebProvider enableLog(boolean enable){
        WebLog.debug = enable;
        return this;
    }

    /**
     * Replaces the contents rather than the reference, so later changes to the caller's list do
     * not affect the whitelist.
     */
    public void setMiniAppWhiteList(List<String> miniAppWhiteList) {
        this.miniAppWhiteList.clear();
        this.miniAppWhiteList.addAll(miniAppWhiteList);
    }

    /**
     * 显示原生H5页面
     * @param activity Context
     * @param url 地址
     */
    public void startWeb(Activity activity, String url){
        // Empty title, navigation hidden, back allowed; the mini-app flag comes from the
        // whitelist.
        startWeb(activity, "", true, true, url);
    }

    /**
     * 显示原生H5页面
     * @param activity Context
     * @param title 标题
     * @param url 地址
     */
    public void startWeb(Activity activity, String title, String url){
        startWeb(activity, title, false, true, url);
    }

    /**
     * 启动网页，显示原生标题栏并且可以后退
     * @param activity Context
     * @param title 网页标题，如果不隐藏标题栏
     * @param url 网页url
     * @param isMiniApp 是否小程度，对应原生升起降下效果，true = 小程序效果
     */
    public void startNativeWeb(Activity activity, String title, String url, boolean isMiniApp){
        startNativeWeb(activity, title, false, true, url, isMiniApp);
    }

    /**
     * 启动网页
     * @param activity Context
     * @param url 网页url
     */
    private void startNativeWeb(Activity activity, String title, boolean hideNavigation, boolean canBack, String url, boolean isMiniApp){
        // An empty or null url shows a toast and launches nothing.
        if(showUrlEmptyTips(activity, url)) return;

        startWebView(activity, createBundle(title, hideNavigation, canBack, url, isMiniApp));
    }

    private void startWeb(Activity activity, String title, boolean hideNavigation, boolean canBack, String url){
        if(showUrlEmptyTips(activity, url)) return;

        startWebView(activity, createBundle(title, hideNavigation, canBack, url));
    }

    private boolean showUrlEmptyTips(Activity activity, String url) {
        if(TextUtils.isEmpty(url)){
            Toast.makeText(activity, R.string.url_not_null, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 创建参数
     * @param isMiniApp 是否小程度，对应原生升起降下效果
     */
    private Bundle createBundle(String title, boolean hideNavigation, boolean canBack, String url, boolean isMiniApp){
        // The explicit flag is the only source here, since this path never consults the whitelist.
        Bundle bundle = baseBundle(title, hideNavigation, canBack, url);
        bundle.putBoolean(EXTRA_IS_MINI_APP, isMiniApp);
        return bundle;
    }

    /**
     * Prefix match where the first hit wins: with whitelist ["mini/"] the url "mini/cart" gets
     * EXTRA_IS_MINI_APP true, while "shop/mini/" does not. With no match the key is left out and
     * reads back as false. The url must be non-null once the whitelist has entries, because
     * startsWith is called on it.
     */
    public Bundle createBundle(String title, boolean hideNavigation, boolean canBack, String url){
        Bundle bundle = baseBundle(title, hideNavigation, canBack, url);
        for (String mUrl : miniAppWhiteList) {
            if (url.startsWith(mUrl)) {
                bundle.putBoolean(EXTRA_IS_MINI_APP, true);
                break;
            }
        }
        return bundle;
    }

    private Bundle baseBundle(String title, boolean hideNavigation, boolean canBack, String url){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_WEB_TITLE, title);
        bundle.putBoolean(EXTRA_CAN_BACK, canBack);
        bundle.putBoolean(EXTRA_IS_HIDE_NAVIGATION, hideNavigation);
        // Share values are read from the getters on every launch, so a subclass override applies
        // to each page opened after it is in place.
        bundle.putBoolean(EXTRA_SHARE_ENABLE, isOpenShare());
        bundle.putString(EXTRA_SHARE_URL, getShareUrl());
        bundle.putString(EXTRA_SHARE_TITLE, getShareTitle());
        bundle.putString(EXTRA_SHARE_ICON, getShareIcon());
        bundle.putString(EXTRA_SHARE_DESCRIPTION, getShareDescription());
        return bundle;
    }

    /**
     * When the bundle is flagged mini-app the context must be an Activity, because it is cast to
     * apply the slide-down transition right after the launch.
     */
    public void startWebView(Context context, Bundle bundle){
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (bundle.getBoolean(EXTRA_IS_MINI_APP)) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
    }

    /**
     * The web intent is inserted at index 0 of the caller's list, which is modified in place.
     * startActivities then puts the web page at the bottom of the stack and the last given intent
     * on top, so that one shows first. With an empty list only the web page starts.
     */
    public void startWebView(Context context, List<Intent> intents, Bundle bundle){
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundle);
        if(intents.size() > 0){
            intents.add(0, intent);
            context.startActivities(intents.toArray(new Intent[0]));
        }else{
            context.startActivity(intent);
        }
        if (bundle.getBoolean(EXTRA_IS_MINI_APP)) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        }
    }

    public void setCustomFragment(Class clz){
        fragmentClass = clz;
    }

    public void setCustomActivity(Class clz){
        activityClass = clz;
    }

    /**
     * Any failure, such as a class without a public no-argument constructor or one that is not a
     * WebFragment, is logged and a default WebFragment is returned instead.
     */
    public WebFragment createWebFragment(){
        try {
            return (WebFragment) fragmentClass.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            return new WebFragment();
        }
    }

    public void setContentsDebuggingEnabled(boolean enable){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(enable);
        }
    }

    public final Class getFragmentClass(){
        return fragmentClass;
    }

    /**
     * Share getters return null or false here; subclasses can override them to fill the share
     * extras.
     */
    public String getShareUrl(){
        return null;
    }

    public String getShareTitle(){
        return null;
    }

    public String getShareIcon(){
        return null;
    }

    public String getShareDescription(){
        return null;
    }

    public boolean isOpenShare(){
        return false;
    }

    /**
     * Clears cookies from both the platform and the X5 cookie stores, then X5 web storage; a
     * failure in one step is logged and skips the steps after it.
     */
    public void clearWebViewCache(){
        try {
            CookieManager.getInstance().removeAllCookie();
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
