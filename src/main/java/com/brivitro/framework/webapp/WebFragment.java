/*
 * Hosts a bridge-enabled web view inside a fragment, configures it from fragment arguments and URL
 * query parameters, and funnels page, title, error, file-chooser, video and request-interception
 * callbacks from both the platform engine and the X5 engine into shared handling. initView creates
 * the view, initWebView installs settings and clients, and loadWebView instantiates and registers
 * the JS bridge handlers before loading the start URL. The two client objects share fragment
 * state: curUrl and lastUrl track navigation, isDownloadUrl changes how main-frame errors are
 * handled, and isUseSDKFinished holds back lifecycle events until bridge script is injected.
 * Subclasses customise behaviour through the empty hook methods at the end.
 */
package com.brivitro.framework.webapp;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.brivitro.framework.sound.record.AudioRecordManager;
import com.brivitro.framework.statusbar.StatusBarUtil;
import com.brivitro.framework.webapp.bridge.BridgeUtil;
import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.bridge.ImageHandler;
import com.brivitro.framework.webapp.bridge.MediaChooser;
import com.brivitro.framework.webapp.bridge.Message;
import com.brivitro.framework.webapp.bridge.ZTOBridgeWebView;
import com.brivitro.framework.webapp.bridge.ZTOScrollWebView;
import com.brivitro.framework.webapp.bridge.bean.callhandler.EmitBean;
import com.brivitro.framework.webapp.bridge.handler.ClearStorageHandler;
import com.brivitro.framework.webapp.bridge.handler.CloseStyleHandler;
import com.brivitro.framework.webapp.bridge.handler.CloseWindowHandler;
import com.brivitro.framework.webapp.bridge.handler.DeviceHandler;
import com.brivitro.framework.webapp.bridge.handler.DialogConfirmHandler;
import com.brivitro.framework.webapp.bridge.handler.DialogDismissHandler;
import com.brivitro.framework.webapp.bridge.handler.ExtendHandler;
import com.brivitro.framework.webapp.bridge.handler.GetStorageHandler;
import com.brivitro.framework.webapp.bridge.handler.GetStorageInfoHandler;
import com.brivitro.framework.webapp.bridge.handler.InvokeBrowserHandler;
import com.brivitro.framework.webapp.bridge.handler.JSBridgeHandler;
import com.brivitro.framework.webapp.bridge.handler.MediaHandler;
import com.brivitro.framework.webapp.bridge.handler.NavigationBarHandler;
import com.brivitro.framework.webapp.bridge.handler.OpenUrlHandler;
import com.brivitro.framework.webapp.bridge.handler.OpenWindowHandler;
import com.brivitro.framework.webapp.bridge.handler.PermissonHandler;
import com.brivitro.framework.webapp.bridge.handler.RecordCancelHandler;
import com.brivitro.framework.webapp.bridge.handler.RecordEndHandler;
import com.brivitro.framework.webapp.bridge.handler.RecordStartHandler;
import com.brivitro.framework.webapp.bridge.handler.RecordStopHandler;
import com.brivitro.framework.webapp.bridge.handler.RecordVolumeHandler;
import com.brivitro.framework.webapp.bridge.handler.RemoveStorageHandler;
import com.brivitro.framework.webapp.bridge.handler.SaveImageHandler;
import com.brivitro.framework.webapp.bridge.handler.ScanCodeHandler;
import com.brivitro.framework.webapp.bridge.handler.ScanCodePauseHandler;
import com.brivitro.framework.webapp.bridge.handler.ScanCodeStartHandler;
import com.brivitro.framework.webapp.bridge.handler.SetCloseHandler;
import com.brivitro.framework.webapp.bridge.handler.SetLandscape;
import com.brivitro.framework.webapp.bridge.handler.SetLeftHandler;
import com.brivitro.framework.webapp.bridge.handler.SetRightHandler;
import com.brivitro.framework.webapp.bridge.handler.SetStorageHandler;
import com.brivitro.framework.webapp.bridge.handler.SetTitleHandler;
import com.brivitro.framework.webapp.bridge.handler.ShowLoadingHandler;
import com.brivitro.framework.webapp.bridge.handler.StatusBarStyleHandler;
import com.brivitro.framework.webapp.bridge.handler.ToastHandler;
import com.brivitro.framework.webapp.bridge.handler.VersionHandler;
import com.brivitro.framework.webapp.bridge.handler.VibratorHandler;
import com.brivitro.framework.webapp.databinding.FragmentWebBinding;
import com.brivitro.framework.webapp.h5cache.XWebInterceptor;
import com.brivitro.framework.webapp.listener.WebViewChangeListener;
import com.brivitro.framework.webapp.listener.WebViewExtendListener;
import com.brivitro.framework.webapp.listener.WebViewStatusListener;
import com.brivitro.framework.webapp.toolbar.ToolbarHelper;
import com.brivitro.framework.webapp.ui.H5AbstractFragment;
import com.brivitro.framework.webapp.ui.ViewHelper;
import com.brivitro.framework.webapp.ui.viewmodel.BaseViewModel;
import com.brivitro.framework.webapp.util.WebUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 网页浏览器
 */
public class WebFragment extends H5AbstractFragment<FragmentWebBinding, BaseViewModel> {

    /**
     * 本地图片地址前缀，拦截后去掉前缀按本地文件路径返回
     */
    public static final String WEB_IMAGE_PATH = "http://local.image.example";

    /**
     * Opens the file that a local image url names, if it lies inside {@link MediaChooser#imageFolder()}.
     */
    private static FileInputStream openLocalImage(String url) throws IOException {
        File file = new File(url.replace(WEB_IMAGE_PATH, "")).getCanonicalFile();
        // The separator is appended so a sibling folder whose name merely begins with the image
        // folder's name fails; for example, with folder "/x/img", "/x/img2/p.png" and
        // "/x/img/../q.png" (canonically "/x/q.png") are both rejected.
        if (!file.getPath().startsWith(MediaChooser.imageFolder().getCanonicalPath() + File.separator)) {
            // Callers catch IOException, so a rejected path makes them fall through to the regular
            // interception path instead of serving a file.
            throw new FileNotFoundException(file.getPath());
        }
        // The stream is handed to a WebResourceResponse, which reads it for the web view; nothing
        // here closes it.
        return new FileInputStream(file);
    }

    /**
     * Marker searched for in URLs; its presence stops bridge URLs from being percent-decoded and
     * makes isRedirectUrl report true.
     */
    private static final String REDIRECT_URI = "redirect_uri";

    /**
     * Every instantiated bridge handler, kept so onActivityResult can route results to the handler
     * whose request code matches.
     */
    private List<JSBridgeHandler> handlerList = new ArrayList<>();

    /**
     * Start URL; filled from the "url" argument in initView, keeping any value a subclass set if
     * the argument is absent.
     */
    protected String webLoadUrl;

    /**
     * Chooses the scrolling web view subclass over the plain bridge view when the view is created.
     */
    private boolean isEnableScrollWebView;

    /**
     * Most recent URL accepted by shouldOverrideUrlLoading; starts as webLoadUrl and is shifted
     * into lastUrl on each navigation.
     */
    protected String curUrl;

    /**
     * Previous value of curUrl, null until the first navigation passes through
     * shouldOverrideUrlLoading.
     */
    protected String lastUrl;

    /**
     * Created in initView and used everywhere afterwards; methods that run before initView would
     * see null.
     */
    protected ZTOBridgeWebView ztoBridgeWebView;

    /**
     * Receives progress, title, load-status and back-stack changes; every call site checks it for
     * null first.
     */
    private WebViewChangeListener webViewChangeListener;

    /**
     * Told when the web view is created and when a page finishes loading without a main-frame
     * error.
     */
    private WebViewStatusListener webViewStatusListener;

    private WebViewExtendListener webViewExtendListener;

    /**
     * Built in initView from the activity; handles file chooser requests and receives every
     * activity result through getPhotoPath.
     */
    private MediaChooser chooser;

    /**
     * Created on the first image long-press and reused afterwards.
     */
    private ImageHandler imageHandler;

    /**
     * Pending file-chooser callback, set when the page opens a chooser and cleared once
     * onActivityResult delivers a result for REQUEST_FILE.
     */
    private ValueCallback<Uri[]> chooseCallback;

    /**
     * Static, so an extra user-agent suffix set once applies to every fragment instance created
     * afterwards.
     */
    public static String userAgent;

    /**
     * Read from the "isOpenHardAccelerate" argument; selects hardware or software layer type in
     * initWebView.
     */
    private boolean isOpenHardAccelerate = true;

    /**
     * Last page title that passed the URL-like filter, stored only while a change listener is set.
     */
    private String title;

    /**
     * Set when the download listener fires; from then on a main-frame load error finishes the
     * activity instead of recording the error.
     */
    private boolean isDownloadUrl = false;

    /**
     * Becomes true once bridge script has been injected after a page finished, which lets
     * callLifeCycleEvent reach the page.
     */
    private boolean isUseSDKFinished = false;

    /**
     * Set when the start URL asks for full-screen mode; exposed through isFullScreen.
     */
    private boolean isFullScreen = false;

    //系统全屏播放视频相关
    private View mCustomView;
    /**
     * Only one of these two callbacks is set at a time, depending on which engine opened the
     * video; closeVideo notifies whichever is present.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallbackX5;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Subclasses and the hosting activity read and replace listeners through these accessors; they
     * may be null.
     */
    public WebViewChangeListener getWebViewChangeListener() {
        return webViewChangeListener;
    }

    public void setWebViewChangeListener(WebViewChangeListener webViewChangeListener) {
        this.webViewChangeListener = webViewChangeListener;
    }

    public void setWebViewStatusListener(WebViewStatusListener webViewStatusListener) {
        this.webViewStatusListener = webViewStatusListener;
    }

    public WebViewExtendListener getWebViewExtendListener() {
        return webViewExtendListener;
    }

    public void setWebViewExtendListener(WebViewExtendListener webViewExtendListener) {
        this.webViewExtendListener = webViewExtendListener;
    }

    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * Order matters: the web view must exist before listeners, styling, settings, handler
     * registration and loading use it; any Throwable anywhere in the sequence shows the error page
     * instead of crashing.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        try {
            Bundle bundle = getArguments();

            // Keys read: "url" for the start address, "_enable_nested_webview" for the scrolling
            // variant, "isOpenHardAccelerate" for the layer type.
            webLoadUrl = bundle.getString("url", webLoadUrl);
            isEnableScrollWebView = bundle.getBoolean("_enable_nested_webview", false);
            isOpenHardAccelerate = bundle.getBoolean("isOpenHardAccelerate", true);

            // The field is assigned inside the addView call, so the same instance is both attached
            // to the container and kept for later use.
            binding.webViewContainer.addView(ztoBridgeWebView = isEnableScrollWebView ? new ZTOScrollWebView(activity) : new ZTOBridgeWebView(activity));
            chooser = new MediaChooser(getActivity());

            // curUrl starts at the start URL so the first navigation can move it into lastUrl.
            curUrl = webLoadUrl;

            // Notified before settings and clients are installed, so a listener sees the bare
            // view.
            if (webViewStatusListener != null) {
                webViewStatusListener.onWebViewCreated(ztoBridgeWebView);
            }

            // Styling from query parameters only applies when the host is a WebActivity, since it
            // needs that activity's toolbar helper and window controls.
            if (activity instanceof WebActivity) {
                final Uri uri = Uri.parse(webLoadUrl);
                String fullScreen = uri.getQueryParameter("zt_full_screen");
                String showMenu = uri.getQueryParameter("zt_show_menu");
                String navBgColor = uri.getQueryParameter("zt_nav_bgcolor");
                String navTitle = uri.getQueryParameter("zt_nav_title");
                String navTitleColor = uri.getQueryParameter("zt_nav_title_color");
                String navTitleSize = uri.getQueryParameter("zt_nav_title_size");

                ToolbarHelper toolbarHelper = ((WebActivity) activity).getToolbarHelper();

                // Accepts "true" in any letter case or "1"; any other value, such as "yes", leaves
                // the normal layout. Full screen hides navigation, drops the status-bar height and
                // shows a close button with the full-screen style.
                if (!TextUtils.isEmpty(fullScreen) && (fullScreen.toLowerCase().equals("true") || fullScreen.equals("1"))) {
                    isFullScreen = true;
                    ((WebActivity) activity).isHideNavigation(true);
                    StatusBarUtil.setStatusBarLightMode(activity);
                    StatusBarUtil.removeStatusbarHeight(activity);
                    ((WebActivity) activity).showClose();
                    ((WebActivity) activity).setCloseStyle(R.mipmap.full_screen_normal_close);
                }

                // "true" or "1" shows both right-side controls; any other value, including absent,
                // only hides the right text and leaves the menu visibility unchanged.
                if (!TextUtils.isEmpty(showMenu) && (showMenu.toLowerCase().equals("true") || showMenu.equals("1"))) {
                    ((WebActivity) activity).setRightMenuVisibility(View.VISIBLE);
                    ((WebActivity) activity).setRightTextVisibility(View.VISIBLE);
                }else {
                    ((WebActivity) activity).setRightTextVisibility(View.INVISIBLE);
                }

                // Colours are given without the hash, so "ff6600" becomes "#ff6600"; an unparsable
                // value throws and is only logged, leaving the default toolbar and status-bar
                // colours.
                if (!TextUtils.isEmpty(navBgColor)) {
                    try {
                        //背景颜色
                        int bgColor = Color.parseColor("#" + navBgColor);
                        toolbarHelper.setToolbarBackground(bgColor);
                        StatusBarUtil.setStatusbarColor(activity, bgColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The raw query value is used as the toolbar title; later page titles may replace
                // it through the change listener.
                if (!TextUtils.isEmpty(navTitle)) {
                    //标题
                    toolbarHelper.setTitle(navTitle);
                }
                if (!TextUtils.isEmpty(navTitleColor)) {
                    try {
                        //标题字体颜色
                        int titleColor = Color.parseColor("#" + navTitleColor);
                        toolbarHelper.setTitleColor(titleColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Parsed as a float and truncated, so "16.8" gives 16; a non-numeric value is
                // logged and ignored.
                if (!TextUtils.isEmpty(navTitleSize)) {
                    try {
                        //标题字体大小
                        int titleSize = (int) Float.parseFloat(navTitleSize);
                        toolbarHelper.setTitleSize(titleSize);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
            //debug模式
            WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            initWebView();
            loadWebView();
            handleLongClickEvent();
        } catch (Throwable throwable) {
            showErrorPage(throwable);
        }
    }

    /**
     * Layout inflated by the base class into the data binding used as binding.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    /**
     * A recording still in progress is cancelled and the page told; the view is detached from its
     * parent before destroy, and super.onDestroy runs in finally so the fragment is torn down even
     * when cleanup throws.
     */
    @Override
    public void onDestroy() {
        try {
            if (AudioRecordManager.getInstance().cancel()) {
                callRecordCancel();
            }
            ViewParent viewParent = ztoBridgeWebView.getParent();
            if (viewParent != null) {
                ((ViewGroup) ztoBridgeWebView.getParent()).removeView(ztoBridgeWebView);
            }
            ztoBridgeWebView.destroy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            super.onDestroy();
        }

    }

    /**
     * Routes the result to the first handler whose request code matches, always lets the media
     * chooser inspect it, then answers a pending file-chooser callback; any Throwable shows the
     * error page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //回调处理Activity的返回值
            for (JSBridgeHandler handler : this.handlerList) {
                if (handler.getRequestCode() == requestCode) {
                    handler.onActivityResult(resultCode, data);
                    // Stops at the first match, so only one handler receives a given result even
                    // if codes are shared.
                    break;
                }
            }
            if (chooser != null) {
                chooser.getPhotoPath(requestCode, resultCode, data);
            }

            //文件选择结果
            if (requestCode == MediaChooser.REQUEST_FILE) {
                // Stays null when the user cancels or no data came back; passing null to the
                // callback tells the web view that nothing was chosen.
                Uri[] results = null;
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple selection arrives as ClipData and takes priority; for example,
                    // picking three files gives an array of three URIs.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // A single selection arrives only as the data string, used when no clip data
                    // filled the array.
                    if (dataString != null && results == null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
                if (chooseCallback != null) {
                    chooseCallback.onReceiveValue(results);
                    // Cleared after use because a file-chooser callback may only be answered once.
                    chooseCallback = null;
                }
            }
        } catch (Throwable e) {
            showErrorPage(e);
        }
    }

    /**
     * Removes three named JavaScript interfaces from the view before setup, then applies settings,
     * user agent, layer type, clients and the download listener.
     */
    private void initWebView() {
        ztoBridgeWebView.removeJavascriptInterface("accessibility");
        ztoBridgeWebView.removeJavascriptInterface("accessibilityTraversal");
        ztoBridgeWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        ztoBridgeWebView.initSetting();

        //在原来的userAgent后追加自定义UA
        if (!TextUtils.isEmpty(userAgent)) {
            String oldUserAgent = ztoBridgeWebView.getUserAgentString();
            String newUserAgent = oldUserAgent + ";" + userAgent;
            ztoBridgeWebView.setUserAgentString(newUserAgent);
        }

        ztoBridgeWebView.setNestedScrollingEnabled(true);

        // Hardware layers are the default; the argument can force a software layer.
        ztoBridgeWebView.setLayerType(isOpenHardAccelerate ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);

        //WebChromeClient
        ztoBridgeWebView.setWebChromeClient(webChromeClient);
        //WebViewClient must be set BEFORE calling loadUrl!
        ztoBridgeWebView.setWebViewClient(webViewClient);

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL, and the flag is
        // set so a following main-frame error closes the activity.
        ztoBridgeWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            isDownloadUrl = true;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns whether a full-screen video was showing, closing it if so; false means the caller
     * can handle the action itself.
     */
    public boolean exitVideo() {
        boolean isFullscreen = binding.flVideo.getVisibility() == View.VISIBLE;
        if (isFullscreen) {
            closeVideo();
        }
        return isFullscreen;
    }

    /**
     * Both engine variants of each callback forward to the same fragment logic, so a change to one
     * path usually needs the matching change in its X5 twin below.
     */
    private ZTOBridgeWebView.WebChromeClient webChromeClient = new ZTOBridgeWebView.WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webViewChangeListener != null) {
                webViewChangeListener.onProgressChanged(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            // Title callbacks can arrive after the fragment is detached, when getResources would
            // throw, so they are dropped.
            if (!isAdded()) {
                return;
            }

            try {
                // The subclass hook sees every title, including the URL-like ones filtered out
                // next.
                WebFragment.this.onReceivedTitle(view, title);

                //设置标题
                if (TextUtils.isEmpty(title) || title.startsWith("http") || title.contains("127.0.0.1") || WebUtil.isValidUrl(title)) {
                    if (webViewChangeListener != null) {
                        webViewChangeListener.onPageTitleChanged("");
                    }
                    return;
                }
                if (webViewChangeListener != null) {
                    // The title is stored only when a listener is present, so getTitle may stay
                    // null without one.
                    WebFragment.this.title = title;
                    webViewChangeListener.onPageTitleChanged(title);
                }
                //系统标题显示网络错误
                String[] pageErrorTitle = getResources().getStringArray(R.array.web_page_error);
                for (String error : pageErrorTitle) {
                    if (title.contains(error)) { //网络连接错误
                        return;
                    }
                }
            } catch (Throwable throwable) {
                showErrorPage(throwable);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored before delegating so onActivityResult can answer it when the chooser activity
            // returns.
            chooseCallback = filePathCallback;
            return chooser.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
        }

        //视频播放：获取视频windowView
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Full-screen video from the page is placed in the fragment's video container.
            WebFragment.this.openVideo(view, callback);
        }

        @Override
        public void onHideCustomView() {
            WebFragment.this.closeVideo();
        }

        @Override
        public void onConsoleMessage(ConsoleMessage consoleMessage) {
            WebFragment.this.onConsoleMessage(consoleMessage);
        }

        // X5 engine counterparts of the callbacks above, with identical behaviour.
        @Override
        public void onProgressChangedX5(com.tencent.smtt.sdk.WebView webView, int i) {
            if (webViewChangeListener != null) {
                webViewChangeListener.onProgressChanged(i);
            }
        }

        @Override
        public void onReceivedTitleX5(com.tencent.smtt.sdk.WebView webView, String title) {
            // Same detachment guard as the platform title callback.
            if (!isAdded()) {
                return;
            }

            try {
                WebFragment.this.onReceivedTitle(webView, title);

                //设置标题
                if (TextUtils.isEmpty(title) || title.startsWith("http") || title.contains("127.0.0.1") || WebUtil.isValidUrl(title)) {
                    if (webViewChangeListener != null) {
                        webViewChangeListener.onPageTitleChanged("");
                    }
                    return;
                }
                if (webViewChangeListener != null) {
                    WebFragment.this.title = title;
                    webViewChangeListener.onPageTitleChanged(title);
                }
                //系统标题显示网络错误
                String[] pageErrorTitle = getResources().getStringArray(R.array.web_page_error);
                for (String error : pageErrorTitle) {
                    if (title.contains(error)) { //网络连接错误
                        return;
                    }
                }
            } catch (Throwable throwable) {
                showErrorPage(throwable);
            }
        }

        @Override
        public boolean onShowFileChooserX5(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
            // The X5 callback is stored in the same field, so only one pending chooser exists
            // whichever engine asked.
            chooseCallback = filePathCallback;
            return chooser.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomViewX5(View view, IX5WebChromeClient.CustomViewCallback callback) {
            WebFragment.this.openVideo(view, callback);
        }

        @Override
        public void onHideCustomViewX5() {
            WebFragment.this.closeVideo();
        }

        @Override
        public void onConsoleMessageX5(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
            WebFragment.this.onConsoleMessage(consoleMessage);
        }
    };

    //视频播放：视频加载视图布局
    public void openVideo(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the video view to the view hierarchy
        mCustomView = view;
        mCustomView.setVisibility(View.VISIBLE);
        // Kept so closeVideo can tell the engine that the view was removed.
        mCustomViewCallbackX5 = callback;
        binding.flVideo.addView(mCustomView);
        binding.flVideo.setVisibility(View.VISIBLE);
        // Brings the video container above the web view, then forces landscape for playback.
        binding.flVideo.bringToFront();

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Platform-engine twin of the method above, storing the callback in the platform field.
     */
    public void openVideo(View view, WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Add the video view to the view hierarchy
        mCustomView = view;
        mCustomView.setVisibility(View.VISIBLE);
        mCustomViewCallback = callback;
        binding.flVideo.addView(mCustomView);
        binding.flVideo.setVisibility(View.VISIBLE);
        binding.flVideo.bringToFront();

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //视频播放：关闭视频视图布局
    public void closeVideo() {
        try {
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            binding.flVideo.removeView(mCustomView);
            // Cleared before the callbacks run so a further openVideo triggered by them is
            // accepted.
            mCustomView = null;
            binding.flVideo.setVisibility(View.GONE);
            if (null != mCustomViewCallback) {
                mCustomViewCallback.onCustomViewHidden();
                mCustomViewCallback = null;
            }
            if (null != mCustomViewCallbackX5) {
                mCustomViewCallbackX5.onCustomViewHidden();
                mCustomViewCallbackX5 = null;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        } catch (Throwable throwable) {
            showErrorPage(throwable);
        }
    }

    /**
     * Load state below is shared by both engine variants and reset at every page start; errors
     * recorded during loading decide visibility and listener reports when the page finishes.
     */
    private ZTOBridgeWebView.WebViewClient webViewClient = new ZTOBridgeWebView.WebViewClient() {

        // Last main-frame error code and description, zero and null when the load had no error.
        int errorCode;
        String errorDescription;
        // Starts true at page start and is set false only by a recorded main-frame error.
        boolean loadSuccess = false;
        // Ensures status and error reports are sent only after at least one page start has been
        // seen.
        boolean isPageStart = false;

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Network images stay blocked until the page finishes, then are unblocked in
            // onPageFinished.
            webView.getSettings().setBlockNetworkImage(true);
            errorCode = 0;
            errorDescription = null;
            loadSuccess = true;
            isPageStart = true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            try {
                // The subclass hook runs first, before visibility, listener reports and bridge
                // injection.
                WebFragment.this.onPageFinished(webView, url);

                webView.getSettings().setBlockNetworkImage(false);

                // A failed load hides the web view, so whatever error UI the listener shows is not
                // covered by a broken page.
                ztoBridgeWebView.setVisibility(loadSuccess ? View.VISIBLE : View.GONE);

                // Both reports are sent together; after a successful load the error call carries 0
                // and null.
                if (webViewChangeListener != null && isPageStart) {
                    webViewChangeListener.onPageStatusChanged(loadSuccess);
                    webViewChangeListener.onPageLoadError(errorCode, errorDescription);
                }

                // After each finished page the bridge script is injected again and messages queued
                // before it was ready are dispatched in order; clearing the list afterwards means
                // they are sent only once.
                if (isUseH5Sdk()) {
                    BridgeUtil.loadLocalJs(ztoBridgeWebView.getWebView());

                    if (ztoBridgeWebView.getStartupMessage() != null) {
                        for (Message m : ztoBridgeWebView.getStartupMessage()) {
                            ztoBridgeWebView.dispatchMessage(m);
                        }
                        ztoBridgeWebView.setStartupMessage(null);
                    }
                    // From here on lifecycle events reach the page.
                    isUseSDKFinished = true;
                }

                //新增页面的时候
                if (webViewChangeListener != null) {
                    // Lets the host update back-navigation controls from the web view's history.
                    webViewChangeListener.onPageListChanged(ztoBridgeWebView.canGoBack());
                }
                if (webViewStatusListener != null && loadSuccess) {
                    webViewStatusListener.onWebViewLoadSuccess();
                }
            } catch (Throwable throwable) {
                showErrorPage(throwable);
            }

        }

        // Order of checks: phone links, then other non-web schemes, then the direct-load mode,
        // then the subclass hook, then bridge URLs; every path except the subclass hook returns
        // true so the web view does not load the URL itself.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            WebLog.d("webkit------ shouldOverrideUrl ---- " + url);

            try {
                // Phone links open the dialer rather than being loaded, checked before the general
                // non-web branch so they get ACTION_DIAL instead of ACTION_VIEW.
                if (url.startsWith("tel:")) {//拨打电话的url
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                //非http开头的url单独处理
                try {
                    // Other schemes go to external apps; if no app can handle one, startActivity
                    // throws, the error is logged and the URL is still consumed.
                    if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("yy://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                // Without the bridge, every http, https or yy URL is loaded directly and
                // navigation tracking below is skipped.
                if (!isUseH5Sdk()) {
                    webView.loadUrl(url);
                    return true;
                }

                // Returning false here lets the web view load the URL itself, bypassing the
                // bridge.
                if (WebFragment.this.shouldOverrideUrl(webView, url)) {
                    return false;
                }

                // Bridge URLs are percent-decoded, except those carrying redirect markers, where
                // decoding the whole URL would also decode the embedded target address.
                if (url != null && url.startsWith("yy://") && !url.contains(REDIRECT_URI) && !url.contains("redirect=")) {
                    url = URLDecoder.decode(url, "UTF-8");
                }
                if (url.startsWith("yy://return/")) {
                    ztoBridgeWebView.handlerReturnData(url);
                } else if (url.startsWith("yy://")) {
                    ztoBridgeWebView.flushMessageQueue();
                } else {
                    WebLog.e("webkit------ shouldOverrideUrl ---- " + url);
                    webView.loadUrl(url);
                }

                // Bridge message URLs also shift the tracked URLs, which isRedirectUrl then
                // inspects.
                lastUrl = curUrl;
                curUrl = url;
            } catch (Throwable throwable) {

                showErrorPage(throwable);
            }
            return true;
        }

        // Only main-frame failures are recorded; sub-resource errors and failures whose host
        // contains "googleapis.com" are ignored.
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            try {

                if (!TextUtils.isEmpty(webResourceRequest.getUrl().getHost()) && (webResourceRequest.getUrl().getHost().contains("googleapis.com"))) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (webResourceRequest.isForMainFrame()) {//过滤子资源的错误
                    // A failure following a download intent closes the activity rather than
                    // showing an error.
                    if (isDownloadUrl) {
                        activity.finish();
                        return;
                    }
                    loadSuccess = false;
                    errorCode = webResourceError.getErrorCode();
                    // Recorded values are reported to the change listener when the page finishes.
                    errorDescription = webResourceError.getDescription().toString();
                }
                return;
            }
        }

        // Older overload used on API levels below 23; on newer levels it returns early and the
        // request-based overload above records errors.
        @Override
        public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
            if (failingUrl != null && (failingUrl.contains("googleapis.com"))) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            if (isDownloadUrl) {
                activity.finish();
                return;
            }
            this.errorCode = errCode;
            this.errorDescription = description;
            loadSuccess = false;
        }

        // Requests under the local-image prefix are served from disk as PNG; everything else,
        // including local images that fail to open, goes to the overridable fragment hook.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

            String url = webResourceRequest.getUrl().toString();
            //本地图片地址，直接返回对应文件
            if (url.startsWith(WebFragment.WEB_IMAGE_PATH)) {
                try {
                    FileInputStream fis = openLocalImage(url);
                    return new WebResourceResponse("image/png", "UTF-8", fis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return WebFragment.this.shouldInterceptRequest(webView, webResourceRequest);
        }

        // String-based overload: local images are served the same way, other URLs go straight to
        // the H5 cache interceptor without the fragment hook.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            //本地图片地址，直接返回对应文件
            if (url.startsWith(WebFragment.WEB_IMAGE_PATH)) {
                try {
                    FileInputStream fis = openLocalImage(url);
                    return new WebResourceResponse("image/png", "UTF-8", fis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //H5缓存拦截
            return XWebInterceptor.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onPageStartedX5(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
            webView.getSettings().setBlockNetworkImage(true);
            errorCode = 0;
            errorDescription = null;
            loadSuccess = true;
            isPageStart = true;
        }

        @Override
        public void onPageFinishedX5(com.tencent.smtt.sdk.WebView webView, String s) {
            try {
                WebFragment.this.onPageFinished(webView, s);

                webView.getSettings().setBlockNetworkImage(false);

                ztoBridgeWebView.setVisibility(loadSuccess ? View.VISIBLE : View.GONE);

                if (webViewChangeListener != null && isPageStart) {
                    webViewChangeListener.onPageStatusChanged(loadSuccess);
                    webViewChangeListener.onPageLoadError(errorCode, errorDescription);
                }

                if (isUseH5Sdk()) {
                    BridgeUtil.loadLocalJs(ztoBridgeWebView.getWebView());

                    if (ztoBridgeWebView.getStartupMessage() != null) {
                        for (Message m : ztoBridgeWebView.getStartupMessage()) {
                            ztoBridgeWebView.dispatchMessage(m);
                        }
                        ztoBridgeWebView.setStartupMessage(null);
                    }
                    isUseSDKFinished = true;
                }

                //新增页面的时候
                if (webViewChangeListener != null) {
                    webViewChangeListener.onPageListChanged(ztoBridgeWebView.canGoBack());
                }
                if (webViewStatusListener != null && loadSuccess) {
                    webViewStatusListener.onWebViewLoadSuccess();
                }
            } catch (Throwable throwable) {
                showErrorPage(throwable);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoadingX5(com.tencent.smtt.sdk.WebView webView, String url) {
            WebLog.d("X5------ shouldOverrideUrl ---- " + url);

            try {
                if (url.startsWith("tel:")) {//拨打电话的url
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                //非http开头的url单独处理
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("yy://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

                if (!isUseH5Sdk()) {
                    webView.loadUrl(url);
                    return true;
                }

                if (WebFragment.this.shouldOverrideUrl(webView, url)) {
                    return false;
                }

                if (url != null && url.startsWith("yy://") && !url.contains(REDIRECT_URI) && !url.contains("redirect=")) {
                    url = URLDecoder.decode(url, "UTF-8");
                }
                if (url.startsWith("yy://return/")) {
                    ztoBridgeWebView.handlerReturnData(url);
                } else if (url.startsWith("yy://")) {
                    ztoBridgeWebView.flushMessageQueue();
                } else {
                    WebLog.e("X5------ shouldOverrideUrl ---- " + url);
                    webView.loadUrl(url);
                }

                lastUrl = curUrl;
                curUrl = url;
            } catch (Throwable throwable) {

                showErrorPage(throwable);
            }

            return true;
        }

        @Override
        public void onReceivedErrorX5(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
            try {

                if (!TextUtils.isEmpty(webResourceRequest.getUrl().getHost()) && (webResourceRequest.getUrl().getHost().contains("googleapis.com"))) {
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (webResourceRequest.isForMainFrame()) {//过滤子资源的错误
                    if (isDownloadUrl) {
                        activity.finish();
                        return;
                    }
                    loadSuccess = false;
                    errorCode = webResourceError.getErrorCode();
                    errorDescription = webResourceError.getDescription().toString();
                }
                return;
            }
        }

        @Override
        public void onReceivedErrorX5(com.tencent.smtt.sdk.WebView webView, int errCode, String description, String failingUrl) {
            if (failingUrl != null && (failingUrl.contains("googleapis.com"))) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            if (isDownloadUrl) {
                activity.finish();
                return;
            }
            this.errorCode = errCode;
            this.errorDescription = description;
            loadSuccess = false;
        }

        @Override
        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequestX5(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {

            String url = webResourceRequest.getUrl().toString();
            //本地图片地址，直接返回对应文件
            if (url.startsWith(WebFragment.WEB_IMAGE_PATH)) {
                try {
                    FileInputStream fis = openLocalImage(url);
                    return new com.tencent.smtt.export.external.interfaces.WebResourceResponse("image/png", "UTF-8", fis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return WebFragment.this.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequestX5(com.tencent.smtt.sdk.WebView webView, String url) {
            //本地图片地址，直接返回对应文件
            if (url.startsWith(WebFragment.WEB_IMAGE_PATH)) {
                try {
                    FileInputStream fis = openLocalImage(url);
                    return new com.tencent.smtt.export.external.interfaces.WebResourceResponse("image/png", "UTF-8", fis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //H5缓存拦截
            return XWebInterceptor.shouldInterceptRequest(webView, url);
        }

    };

    //H5缓存拦截
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return XWebInterceptor.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * X5 version of the interception hook, with the same default.
     */
    public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
        return XWebInterceptor.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * The built-in handler list plus any classes from addCustomJSHandler are each created through
     * a public no-argument constructor, given this fragment, remembered and registered with the
     * bridge; then the start URL loads if one is set.
     */
    private void loadWebView() {
        Class[] builtinClass = new Class[]{
                ClearStorageHandler.class, //清理缓存
                CloseWindowHandler.class, //关闭当前窗口
                DeviceHandler.class, //获取设备信息
                DialogConfirmHandler.class, //显示自定义提示框
                DialogDismissHandler.class, //关闭自定义提示框
                GetStorageHandler.class, //获取存储的值
                GetStorageInfoHandler.class,
                MediaHandler.class, //获取图片或者相册中图片
                OpenWindowHandler.class,//打开新的窗口，并传递数据
                RemoveStorageHandler.class,//清除存储的值
                ScanCodeHandler.class,//扫描二维码
                ScanCodeStartHandler.class,//(新)扫描二维码
                ScanCodePauseHandler.class,//(新)暂停扫描二维码
                SetStorageHandler.class,//存储临时数据
                SetTitleHandler.class,//设置标题
                ShowLoadingHandler.class,//显示加载提示
                ToastHandler.class,//显示Toast提示
                VersionHandler.class,//获取客户端版本
                PermissonHandler.class,//请求权限
                InvokeBrowserHandler.class, //调用第三方浏览器打开url
                NavigationBarHandler.class,//隐藏或者显示标题栏
                OpenUrlHandler.class,//在系统浏览器打开url
                VibratorHandler.class,//手机震动
                RecordCancelHandler.class,//录音取消
                RecordEndHandler.class,//录音结束
                RecordStartHandler.class,//录音开始
                RecordVolumeHandler.class,//录音音量
                RecordStopHandler.class,//停止录音
                CloseStyleHandler.class,//关闭按钮样式
                StatusBarStyleHandler.class,
                SaveImageHandler.class,
                ExtendHandler.class,
                SetRightHandler.class,
                SetLandscape.class,
                SetLeftHandler.class,
                SetCloseHandler.class
        };


        try {
            Class[] handlerClass = addCustomJSHandler();
            // This local list of classes shadows the field of the same name; instances go into
            // this.handlerList.
            List<Class> handlerList = new ArrayList<>(Arrays.asList(builtinClass));
            if (handlerClass != null) {
                handlerList.addAll(Arrays.asList(handlerClass));
            }

            for (Class cls : handlerList) {
                // The whole loop shares one try, so a class that cannot be created or cast stops
                // registration of every later class and shows the error page, while loading still
                // continues below.
                JSBridgeHandler handler = (JSBridgeHandler) cls.newInstance();
                handler.setFragment(this);
                this.handlerList.add(handler);
                ztoBridgeWebView.registerHandler(handler);
            }
        } catch (Throwable e) {
            showErrorPage(e);
        }

        //WebViewClient must be set BEFORE calling loadUrl!
        ztoBridgeWebView.setWebViewClient(webViewClient);


        // An empty start URL leaves the view blank until loadUrl is called after webLoadUrl is
        // set.
        if (!TextUtils.isEmpty(webLoadUrl)) {
            loadUrl();
        }

    }

    /**
     * Loads webLoadUrl, so callers change that field first to load a different address.
     */
    public void loadUrl() {
        if (ztoBridgeWebView != null) {
            ztoBridgeWebView.loadUrl(webLoadUrl);
        }
    }

    /**
     * 已废弃
     */
    @Deprecated
    public boolean canBack() {
        if (ztoBridgeWebView != null && ztoBridgeWebView.canGoBack()) {
            ztoBridgeWebView.goBack();// goBack()表示返回WebView的上一页面
            return false;
        }
        return true;
    }

    /**
     * Goes back one page when possible and returns true; false means the caller should handle back
     * itself.
     */
    public boolean canGoBack() {
        if (ztoBridgeWebView != null && ztoBridgeWebView.canGoBack()) {
            ztoBridgeWebView.goBack();// goBack()表示返回WebView的上一页面
            return true;
        }
        return false;
    }

    public void webViewReload() {
        if (ztoBridgeWebView != null) {
            ztoBridgeWebView.reload();
        }
    }

    /**
     * Any failure going home shows the error page.
     */
    public void backHome() {
        try {
            ztoBridgeWebView.backHome();
        } catch (Throwable throwable) {
            showErrorPage(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the page it became visible; ignored until bridge script has been injected.
        callLifeCycleEvent("show");
    }

    @Override
    public void onStop() {

        // 录音没结束时主动取消
        if (AudioRecordManager.getInstance().isRecording()) {
            AudioRecordManager.getInstance().cancel();
            callRecordCancel();
        }

        super.onStop();
        callLifeCycleEvent("hide");
    }

    @Deprecated
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        ztoBridgeWebView.callJsHandler(handlerName, data, callBack);
    }

    /**
     * Sends data to a named page-side handler through the bridge; the callback receives the page's
     * reply.
     */
    public void callJsHandler(String handlerName, Object data, CallBackFunction callBack) {
        ztoBridgeWebView.callJsHandler(handlerName, data, callBack);
    }

    //生命周期show，hide通知前端
    private void callLifeCycleEvent(String event) {
        if (!isUseSDKFinished) {
            return;
        }

        // The reply from the page is ignored.
        ztoBridgeWebView.callHandler("emitEvent", new Gson().toJson(new EmitBean().setEvent(event)), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * Sends the "recordCancel" event and shows any reply from the page as a long toast.
     */
    private void callRecordCancel() {
        ztoBridgeWebView.callHandler("emitEvent", new Gson().toJson(new EmitBean().setEvent("recordCancel")), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
            }
        });
    }


    //重绘WebView
    public void invalidate() {

        if (binding != null && ztoBridgeWebView != null) {
            ztoBridgeWebView.webViewPerformClick();
            ztoBridgeWebView.webViewInvalidate();
        }
    }


    //清理缓存
    public void clearWebViewCache() {
        // 清理 cookie
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();

            com.tencent.smtt.sdk.CookieManager cookieManagerX5 = com.tencent.smtt.sdk.CookieManager.getInstance();
            cookieManagerX5.removeAllCookie();

            // 清理WebStorage
            WebStorage webStorage = WebStorage.getInstance();
            webStorage.deleteAllData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //显示错误页面
    private void showErrorPage(Throwable throwable) {
        throwable.printStackTrace();

        // Looked up through the activity, not the fragment's own binding, so it works only if the
        // activity's layout contains that id.
        View errorLayout = activity.findViewById(R.id.web_error_layout);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }

        if (webViewChangeListener != null) {
            webViewChangeListener.onPageTitleChanged("网页无法打开");
        }
    }

    /**
     * True when the previous or current tracked URL contains the redirect marker; with no
     * navigation yet, lastUrl is null and the result is false.
     */
    public boolean isRedirectUrl() {
        return lastUrl != null && (lastUrl.contains(REDIRECT_URI) || curUrl.contains(REDIRECT_URI));
    }

    /**
     * Long-pressing an image opens the image handler; returning false leaves the long click
     * unconsumed so the view's default handling still runs.
     */
    protected void handleLongClickEvent() {
        if (ztoBridgeWebView == null) {
            return;
        }

        ztoBridgeWebView.setWebViewOnLongClickListener(v -> {
            try {
                // A non-empty result is treated as the pressed image's address; anything else does
                // nothing.
                String imgUrl = ztoBridgeWebView.getHitTestResult();
                //长按图片时交由ImageHandler处理
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (imageHandler == null) {
                        // Created lazily and requires the host activity to be a WebActivity; a
                        // failed cast is caught and only logged.
                        imageHandler = new ImageHandler((WebActivity) getActivity());
                    }

                    imageHandler.show(imgUrl);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return false;
        });
    }

    //回调
    public void onReceivedTitle(WebView view, String title) {

    }

    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {

    }

    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    public void onPageFinished(WebView webView, String s) {
    }

    public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
    }

    //日志
    public void onConsoleMessage(ConsoleMessage message) {
    }

    public void onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage message) {
    }


    //自定义JS
    public Class[] addCustomJSHandler() {
        return null;
    }

    //重写此方法返回true时，跳过桥接处理，由WebView自行加载url
    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    public boolean shouldOverrideUrl(com.tencent.smtt.sdk.WebView webView, String url) {
        return false;
    }

    //是否使用H5Sdk
    public boolean isUseH5Sdk() {
        return true;
    }

}
