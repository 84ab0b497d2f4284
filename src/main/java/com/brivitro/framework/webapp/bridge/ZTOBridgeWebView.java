/*
 * Wraps one web engine, chosen once in the constructor, inside a frame view, and carries the
 * native side of a JS message bridge. Every engine method tests webView for null and forwards to
 * whichever engine exists; the constructor sets only one of the two engine fields. Page calls
 * arrive through flushMessageQueue and handlerReturnData, and handleMessage passes each one to a
 * registered handler, whose reply is queued back. Native calls go out through callJsHandler,
 * queueMessage and dispatchMessage, and their callbacks wait in responseCallbacks until the page
 * answers. All script runs through evaluate, which moves to the main thread when needed.
 */
package com.brivitro.framework.webapp.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.QbSdk;
import com.brivitro.framework.webapp.WebLog;
import com.brivitro.framework.webapp.WebProvider;
import com.brivitro.framework.webapp.bridge.api.WebApiErrorCode;
import com.brivitro.framework.webapp.bridge.bean.WebResponseBean;
import com.brivitro.framework.webapp.bridge.handler.BridgeHandler;
import com.brivitro.framework.webapp.bridge.handler.JSBridgeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The page view with the JS bridge: a frame around the system WebView, or around the X5 WebView
 * when WebProvider enables X5 and its core is installed. Both engines' callbacks go to one
 * {@link WebChromeClient} and one {@link WebViewClient}.
 * <p>
 * Bridge: the page queues its calls and navigates to yy://__QUEUE_MESSAGE__/ ({@link #flushMessageQueue});
 * the page then sends its queue as yy://return/_fetchQueue/&lt;JSON array&gt; ({@link #handlerReturnData}).
 * Each call goes to the handler registered under its handlerName and its answer back to the page's
 * callback; calls to the page go out through WebViewJavascriptBridge._handleMessageFromNative.
 */
public class ZTOBridgeWebView extends FrameLayout {

    /**
     * System engine; null when X5 was chosen. Only the constructor assigns it, and destroy leaves
     * it set.
     */
    private WebView webView;
    /**
     * X5 engine; non-null exactly when webView is null.
     */
    private com.tencent.smtt.sdk.WebView x5WebView;
    /**
     * Callbacks waiting for an answer, keyed by a JAVA_CB_ id sent to the page or by
     * BridgeUtil.FETCH_QUEUE. Each one is removed when it fires, so a second answer with the same
     * key finds nothing.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Page-callable handlers by name; registering a second handler under the same name replaces
     * the first.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * While non-null, outgoing messages are appended here instead of being evaluated; after
     * setStartupMessage(null) they go straight to the page.
     */
    private List<Message> startupMessage = new ArrayList<>();
    /**
     * Counter for callback ids; it is pre-incremented, so the first id uses 1.
     */
    private long uniqueId = 0;

    public ZTOBridgeWebView(Context context) {
        super(context);
        // The engine is fixed here for the view's lifetime; later settings or client calls cannot
        // switch it.
        if (useX5(context)) {
            x5WebView = new com.tencent.smtt.sdk.WebView(context);
        } else {
            webView = new WebView(context);
        }
        // The engine view fills the frame in both directions.
        addView(getWebView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Uses X5 only when WebProvider enables it and QbSdk reports an installed core version above
     * zero. Catching Throwable, not just Exception, also turns linkage errors from a missing or
     * broken X5 library into a fallback to the system engine.
     */
    private static boolean useX5(Context context) {
        try {
            return WebProvider.getInstance().isEnableX5() && QbSdk.getTbsVersion(context) > 0;
        } catch (Throwable e) {
            WebLog.e("ZTOBridgeWebView >>>>> X5 unavailable " + e);
            return false;
        }
    }

    /** The engine's own view: an android.webkit.WebView or a com.tencent.smtt.sdk.WebView. */
    public View getWebView() {
        return webView != null ? webView : x5WebView;
    }

    /**
     * Applies the same six settings to whichever engine exists. The constructor does not call
     * this, so a caller must invoke it before loading a page that needs JavaScript for the bridge.
     * The X5 branch passes the android constant for mixed content.
     */
    public void initSetting() {
        if (webView != null) {
            WebSettings s = webView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            s.setAllowFileAccess(true);
            s.setUseWideViewPort(true);
            s.setLoadWithOverviewMode(true);
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            com.tencent.smtt.sdk.WebSettings s = x5WebView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            s.setAllowFileAccess(true);
            s.setUseWideViewPort(true);
            s.setLoadWithOverviewMode(true);
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public String getUserAgentString() {
        return webView != null ? webView.getSettings().getUserAgentString() : x5WebView.getSettings().getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        if (webView != null) webView.getSettings().setUserAgentString(userAgent);
        else x5WebView.getSettings().setUserAgentString(userAgent);
    }

    public void removeJavascriptInterface(String name) {
        if (webView != null) webView.removeJavascriptInterface(name);
        else x5WebView.removeJavascriptInterface(name);
    }

    /**
     * X5 has its own listener type, so the android listener is adapted with a method reference to
     * its onDownloadStart.
     */
    public void setDownloadListener(DownloadListener listener) {
        if (webView != null) webView.setDownloadListener(listener);
        else x5WebView.setDownloadListener(listener::onDownloadStart);
    }

    public void setWebViewOnLongClickListener(View.OnLongClickListener listener) {
        // The listener goes on the engine view, which fills the frame, not on the frame itself.
        getWebView().setOnLongClickListener(listener);
    }

    /** The image URL under the last long press, or "" when it was not an image. */
    public String getHitTestResult() {
        // A null hit result counts as UNKNOWN_TYPE with no extra, which ends in an empty string.
        // The X5 type is compared against the android HitTestResult constants.
        int type;
        String extra;
        if (webView != null) {
            WebView.HitTestResult r = webView.getHitTestResult();
            type = r == null ? WebView.HitTestResult.UNKNOWN_TYPE : r.getType();
            extra = r == null ? null : r.getExtra();
        } else {
            com.tencent.smtt.sdk.WebView.HitTestResult r = x5WebView.getHitTestResult();
            type = r == null ? WebView.HitTestResult.UNKNOWN_TYPE : r.getType();
            extra = r == null ? null : r.getExtra();
        }
        // Plain images and images inside links both count. For example, IMAGE_TYPE with an extra
        // returns that extra, while a link without an image, or a null extra, returns an empty
        // string.
        boolean image = type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        return image && extra != null ? extra : "";
    }

    public void loadUrl(String url) {
        if (webView != null) webView.loadUrl(url);
        else x5WebView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView != null ? webView.canGoBack() : x5WebView.canGoBack();
    }

    public void goBack() {
        if (webView != null) webView.goBack();
        else x5WebView.goBack();
    }

    public void reload() {
        if (webView != null) webView.reload();
        else x5WebView.reload();
    }

    /** Back to the first page of the history. */
    public void backHome() {
        // The current index is the number of steps back to the first entry: at index 3,
        // goBackOrForward(-3) lands on entry 0. At index 0 or below there is nothing to go back
        // to, so the method returns.
        int index = webView != null ? webView.copyBackForwardList().getCurrentIndex() : x5WebView.copyBackForwardList().getCurrentIndex();
        if (index <= 0) return;
        if (webView != null) webView.goBackOrForward(-index);
        else x5WebView.goBackOrForward(-index);
    }

    public void webViewPerformClick() {
        getWebView().performClick();
    }

    public void webViewInvalidate() {
        getWebView().invalidate();
    }

    /**
     * Detaches the engine view before destroying it. The engine field is not cleared, so later
     * calls still reach the destroyed engine.
     */
    public void destroy() {
        removeAllViews();
        if (webView != null) webView.destroy();
        else x5WebView.destroy();
    }

    /**
     * Runs the script on the main thread, directly when already there and otherwise through
     * View.post. The null callback discards the script's return value.
     */
    private void evaluate(String script) {
        Runnable run = () -> {
            if (webView != null) webView.evaluateJavascript(script, null);
            else x5WebView.evaluateJavascript(script, null);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) run.run();
        else post(run);
    }

    // ---------------------------------------------------------------- bridge

    public void registerHandler(JSBridgeHandler handler) {
        // A handler with the same getName() replaces the previous one; handleMessage looks
        // handlers up by the message's handlerName.
        messageHandlers.put(handler.getName(), handler);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    /**
     * Only assigns; this method does not dispatch messages already held in the old list.
     */
    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /** Asks the page for its queued calls; they come back through {@link #handlerReturnData}. */
    public void flushMessageQueue() {
        // The callback is stored before the script runs so that the answer, which comes back by
        // URL through handlerReturnData, can find it. Each flush re-puts it under the same key,
        // replacing any earlier one still waiting.
        responseCallbacks.put(BridgeUtil.FETCH_QUEUE, data -> {
            // An empty answer is a no-op; otherwise each message in the JSON array is handled in
            // array order.
            if (TextUtils.isEmpty(data)) return;
            for (Message m : Message.toArrayList(data)) {
                handleMessage(m);
            }
        });
        // Drops as many leading characters as "javascript:" has, leaving bare script for
        // evaluateJavascript.
        evaluate(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA.substring("javascript:".length()));
    }

    /** yy://return/&lt;function&gt;/&lt;data&gt;: hands the data to the callback waiting under that function. */
    public void handlerReturnData(String url) {
        // The function name selects the waiting callback. Removing it makes the callback one-shot,
        // and a URL naming no waiting callback is ignored.
        String function = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.remove(function);
        if (f != null) {
            f.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
        }
    }

    private void handleMessage(Message m) {
        // A responseId marks the page's answer to an earlier callJsHandler call. Its callback
        // fires once and is removed, and an unknown id is dropped without a reply.
        if (!TextUtils.isEmpty(m.getResponseId())) {
            CallBackFunction f = responseCallbacks.remove(m.getResponseId());
            if (f != null) f.onCallBack(m.getResponseData());
            return;
        }
        final String callbackId = m.getCallbackId();
        // A reply travels as a new message whose responseId is the page's callbackId. When the
        // page sent no callbackId it expects no answer, so the reply does nothing.
        CallBackFunction reply = data -> {
            if (TextUtils.isEmpty(callbackId)) return;
            Message answer = new Message();
            answer.setResponseId(callbackId);
            answer.setResponseData(data);
            queueMessage(answer);
        };
        // A missing handlerName is treated like an unknown one.
        BridgeHandler handler = m.getHandlerName() == null ? null : messageHandlers.get(m.getHandlerName());
        if (handler != null) {
            // Only JSON parse and null-pointer failures become a DATA_PARSER reply; any other
            // exception from the handler propagates out of handleMessage.
            try {
                handler.handler(m.getData(), reply);
            } catch (JsonParseException | NullPointerException unreadable) {
                // data that does not parse into the handler's type, or is missing where the handler reads it
                WebLog.e("ZTOBridgeWebView >>>>> unreadable data for " + m.getHandlerName() + ": " + unreadable);
                reply.onCallBack(WebResponseBean.createFail(WebApiErrorCode.DATA_PARSER, "unreadable data: " + m.getData()).toString());
            }
        } else {
            // An unknown API still gets an UNFOUND_API failure reply, so the page's callback is
            // answered whenever it sent a callbackId.
            WebLog.e("ZTOBridgeWebView >>>>> no handler " + m.getHandlerName());
            reply.onCallBack(WebResponseBean.createFail(WebApiErrorCode.UNFOUND_API, "unknown api: " + m.getHandlerName()).toString());
        }
    }

    /**
     * String-only form of callJsHandler.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        callJsHandler(handlerName, data, callBack);
    }

    /** Calls the page's handler; a String goes as it is, anything else as its JSON. */
    public void callJsHandler(String handlerName, Object data, CallBackFunction callBack) {
        Message m = new Message();
        m.setHandlerName(handlerName);
        // Null data leaves the message's data unset. disableHtmlEscaping keeps characters such as
        // <, >, & and = as they are instead of turning them into Unicode escapes.
        if (data != null) {
            m.setData(data instanceof String ? (String) data : new GsonBuilder().disableHtmlEscaping().create().toJson(data));
        }
        if (callBack != null) {
            // The id pairs the counter with the clock, for example JAVA_CB_1_ followed by the
            // millis; the counter keeps ids distinct within one millisecond. The page answers with
            // this id as its responseId.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            m.setCallbackId(callbackId);
        }
        queueMessage(m);
    }

    /**
     * Outgoing calls and replies to the page both pass here, so both are held while startupMessage
     * is non-null.
     */
    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(Message m) {
        // Escapes the JSON so it can sit inside a single-quoted JavaScript string. Backslashes go
        // first so the ones added by later replacements are not doubled. Quotes, CR, LF, U+2028
        // and U+2029 follow, since none of them may appear raw in a string literal; for example,
        // it's becomes it\'s.
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // Fills the escaped JSON into the bridge's handler script, then drops the same javascript:
        // length prefix as flushMessageQueue.
        evaluate(String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, json).substring("javascript:".length()));
    }

    // ---------------------------------------------------------------- clients

    public void setWebChromeClient(final WebChromeClient client) {
        // Only the active engine gets a client, and each event is forwarded to the plain or
        // X5-suffixed method of the one client given. Calling this again replaces the earlier
        // client.
        if (webView != null) {
            webView.setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    client.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    client.onReceivedTitle(view, title);
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    // The client's boolean is returned unchanged, so whether the chooser is
                    // handled is up to the client.
                    return client.onShowFileChooser(view, callback, params);
                }

                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    client.onShowCustomView(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    client.onHideCustomView();
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // The client is only notified; the engine's default result is still returned,
                    // so its own console handling is kept.
                    client.onConsoleMessage(consoleMessage);
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        } else {
            x5WebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                    client.onProgressChangedX5(view, newProgress);
                }

                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                    client.onReceivedTitleX5(view, title);
                }

                @Override
                public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, FileChooserParams params) {
                    return client.onShowFileChooserX5(view, callback, params);
                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    client.onShowCustomViewX5(view, callback);
                }

                @Override
                public void onHideCustomView() {
                    client.onHideCustomViewX5();
                }

                @Override
                public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                    // Same as the system branch: the client is notified, then the default return
                    // value is kept.
                    client.onConsoleMessageX5(consoleMessage);
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        }
    }

    /**
     * Same pattern as setWebChromeClient for page-loading events, applied to the active engine
     * only.
     */
    public void setWebViewClient(final WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    client.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    client.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return client.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The request overload is reduced to its URL, so both overloads reach one
                    // client method; request details such as headers are not passed on.
                    return client.shouldOverrideUrlLoading(view, request.getUrl().toString());
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    client.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    client.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Both interception overloads are forwarded separately; a null return lets the
                    // engine load the resource itself.
                    return client.shouldInterceptRequest(view, request);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return client.shouldInterceptRequest(view, url);
                }
            });
        } else {
            x5WebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                    client.onPageStartedX5(view, url, favicon);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                    client.onPageFinishedX5(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    return client.shouldOverrideUrlLoadingX5(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                    // As in the system branch, the X5 request is reduced to its URL string.
                    return client.shouldOverrideUrlLoadingX5(view, request.getUrl().toString());
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                    client.onReceivedErrorX5(view, request, error);
                }

                @Override
                public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                    client.onReceivedErrorX5(view, errorCode, description, failingUrl);
                }

                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
                    return client.shouldInterceptRequestX5(view, request);
                }

                @Override
                public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                    return client.shouldInterceptRequestX5(view, url);
                }
            });
        }
    }

    /** Callbacks of the page's browser chrome, for both engines (the X5 ones end in X5). */
    public static class WebChromeClient {
        /**
         * Every method is a no-op by default, so a subclass overrides only the events it needs.
         * Only the methods for the engine the constructor chose are ever called.
         */
        public void onProgressChanged(WebView view, int newProgress) {
        }

        public void onReceivedTitle(WebView view, String title) {
        }

        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, android.webkit.WebChromeClient.FileChooserParams params) {
            // Default false: the chooser request is not taken.
            return false;
        }

        public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        }

        public void onHideCustomView() {
        }

        public void onConsoleMessage(ConsoleMessage consoleMessage) {
        }

        public void onProgressChangedX5(com.tencent.smtt.sdk.WebView view, int newProgress) {
        }

        public void onReceivedTitleX5(com.tencent.smtt.sdk.WebView view, String title) {
        }

        public boolean onShowFileChooserX5(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
            return false;
        }

        public void onShowCustomViewX5(View view, IX5WebChromeClient.CustomViewCallback callback) {
        }

        public void onHideCustomViewX5() {
        }

        public void onConsoleMessageX5(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
        }
    }

    /** Callbacks of page loading, for both engines (the X5 ones end in X5). */
    public static class WebViewClient {
        /**
         * The defaults are no-ops, false so the engine loads URLs itself, and null so requests are
         * not intercepted.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return null;
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        public void onPageStartedX5(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
        }

        public void onPageFinishedX5(com.tencent.smtt.sdk.WebView view, String url) {
        }

        /**
         * The X5 versions keep the same defaults as the system ones.
         */
        public boolean shouldOverrideUrlLoadingX5(com.tencent.smtt.sdk.WebView view, String url) {
            return false;
        }

        public void onReceivedErrorX5(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request, com.tencent.smtt.export.external.interfaces.WebResourceError error) {
        }

        public void onReceivedErrorX5(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
        }

        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequestX5(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
            return null;
        }

        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequestX5(com.tencent.smtt.sdk.WebView view, String url) {
            return null;
        }
    }
}
