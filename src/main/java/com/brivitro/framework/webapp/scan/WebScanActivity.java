/*
 * Shows a camera scanner, with an optional web page layered in the same container, and sends scan
 * results either back to the caller or into the page. Launch options come from the intent extras
 * read in initView. An empty URL selects single-scan mode, where the result goes back through
 * setResult and the activity finishes. Otherwise a WebFragment reports its web view through
 * onWebViewCreated, and onDraw loads the page once the viewfinder rectangle is known. onScanResult
 * then passes results to the page's JS handler while the static SCAN_START flag is set.
 */
package com.brivitro.framework.webapp.scan;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.brivitro.framework.scan.IScanResult;
import com.brivitro.framework.scan.ScanFragment;
import com.brivitro.framework.scan.ViewfinderView;
import com.brivitro.framework.statusbar.StatusBarUtil;
import com.brivitro.framework.webapp.BR;
import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.WebFragment;
import com.brivitro.framework.webapp.bridge.ZTOBridgeWebView;
import com.brivitro.framework.webapp.bridge.bean.callhandler.DesignScanCodeBean;
import com.brivitro.framework.webapp.databinding.ActivityWebScanBinding;
import com.brivitro.framework.webapp.listener.WebViewStatusListener;
import com.brivitro.framework.webapp.ui.H5AbstractActivity;
import com.brivitro.framework.webapp.ui.viewmodel.BaseViewModel;

public class WebScanActivity extends H5AbstractActivity<ActivityWebScanBinding, BaseViewModel> implements IScanResult, WebViewStatusListener, ViewfinderView.ScanPreViewDrawListener {
    public static final int WEB_SCAN_REQUEST_CODE = 0x1111;
    /**
     * Extra keys for launching and answering: RESULT holds the scanned text returned to the
     * caller, and an empty or missing URL switches the activity to single-scan mode.
     */
    public static final String WEB_SCAN_RESULT = "WEB_SCAN_RESULT";
    public static final String WEB_SCAN_URL = "WEB_SCAN_URL";

    /**
     * 悬浮窗透明度
     */
    public static final String WEB_SCAN_OPACITY = "WEB_SCAN_OPACITY";
    /**
     * 悬浮窗位置
     */
    public static final String WEB_SCAN_POSITION = "WEB_SCAN_POSITION";
    /**
     * 回调event
     */
    public static final String WEB_SCAN_EVENT = "WEB_SCAN_EVENT";
    /**
     * 隐藏头部
     */
    public static final String WEB_SCAN_HIDE_TITLE_BAR = "WEB_SCAN_HIDE_TITLE_BAR";

    /**
     * js方法，开启扫码
     */
    public static boolean SCAN_START = false;

    private ScanFragment mScanFragment;
    private float opacity;
    private int position;
    private String url;
    private String event;
    /**
     * True when no URL was given; then no web page is created and onScanResult returns the result
     * to the caller.
     */
    private boolean singleScan;

    private ZTOBridgeWebView webView;
    private boolean hideNavigationBar;

    private WebFragment webFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_scan;
    }

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public void initView(Bundle bundle) {
        // Cleared on each start so a value left from an earlier instance does not forward results
        // before the page asks for them.
        SCAN_START = false;
        // The launch options are the intent's extras; the given bundle is the saved state.
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        url = bundle.getString(WEB_SCAN_URL);
        singleScan = TextUtils.isEmpty(url);
        opacity = bundle.getFloat(WEB_SCAN_OPACITY);
        position = bundle.getInt(WEB_SCAN_POSITION);
        event = bundle.getString(WEB_SCAN_EVENT);
        hideNavigationBar = bundle.getBoolean(WEB_SCAN_HIDE_TITLE_BAR);
        binding.setHideTitleBar(hideNavigationBar);
        if (hideNavigationBar) {
            StatusBarUtil.removeStatusbarHeight(this);
        }
        mScanFragment = ScanFragment.getInstance(2);
        mScanFragment.setScanPreViewDrawListener(this);
        mScanFragment.setScanResult(this);
        mScanFragment.setAlpha(opacity);
        mScanFragment.setOffset(getPositionOffset());
        showFragment(R.id.fl_web_scan, mScanFragment);

        if (!singleScan) {
            //normal
            webFragment = new WebFragment();
            webFragment.setWebViewStatusListener(this);
            Bundle params = new Bundle();
            params.putBoolean("scan", true);
            webFragment.setArguments(params);
            showFragment(R.id.fl_web_scan, webFragment);
        }
    }

    /**
     * Maps the position extra to the scanner offset: 0 (also the value when the extra is absent)
     * gives 1, 2 gives 9, and any other value gives 5.
     */
    private int getPositionOffset() {
        if (position == 0) {
            return 1;
        } else if (position == 2) {
            return 9;
        }
        return 5;
    }

    @Override
    public void onScanResult(Result result) {
        if (singleScan) {
            Bundle bundle = new Bundle();
            bundle.putString(WEB_SCAN_RESULT, result.getText());
            bundle.putString(WEB_SCAN_URL, url);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The scanner is restarted after every result; whether a result reaches the page depends
        // only on SCAN_START.
        mScanFragment.reStartScan(100L);
        if (!SCAN_START) {
            return;
        }
        // Cleared before the call so each arming forwards one result; the page's reply re-arms it
        // when its continueScan() is true.
        SCAN_START = false;
        webView.callJsHandler(event, result.getText(), data -> {
            DesignScanCodeBean bean = new Gson().fromJson(data, DesignScanCodeBean.class);
            if (bean.continueScan()) {
                SCAN_START = true;
            }
        });
    }

    @Override
    public void shareImage(String url) {

    }

    /** The page's handlers start their screens on this activity; their results go to the page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWebViewCreated(ZTOBridgeWebView webView) {
        // Kept hidden and transparent until the page reports a successful load, and stored for
        // onDraw and onScanResult.
        webView.setVisibility(View.GONE);
        webView.setBackgroundColor(0);
        this.webView = webView;
    }

    @Override
    public void onWebViewLoadSuccess() {
        webView.setVisibility(View.VISIBLE);
    }

    private boolean loadedWebPage;

    @Override
    public void onDraw(Rect rect) {
        if (rect != null) {
            // Loads the page once, on the first non-null viewfinder rectangle after the web view
            // exists. The rectangle goes in as a frame query parameter of left,top,width,height in
            // dp: for example, rect (100,200,500,600) at density 2 gives frame=50,100,200,200.
            if (!singleScan && !loadedWebPage) {
                if (webView != null) {
                    loadedWebPage = true;
                    String loadUrl = url + (url.contains("?") ? "&" : "?") + "frame=" + px2dp((rect.left)) + "," + px2dp((rect.top)) + "," + px2dp((rect.right - rect.left)) + "," + px2dp((rect.bottom - rect.top));
                    webView.loadUrl(loadUrl);
                }
            }
        }
    }

    /**
     * Rounds half up for non-negative values: 301 px at density 2 is 150.5, and adding 0.5 then
     * truncating gives 151.
     */
    private int px2dp(float pxValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
