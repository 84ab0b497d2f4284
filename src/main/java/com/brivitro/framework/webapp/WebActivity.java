/*
 * Hosts an H5 page. initView() reads the launch extras and sets up both title bars, the error and
 * waiting views and the floating close button. It then asks WebProvider for a WebFragment, gives
 * it the same extras and registers itself as its WebViewChangeListener. The fragment's callbacks
 * drive the progress bar, title, error screen and close or home icons. Back presses, activity
 * results and bridge calls are passed on to the fragment.
 */
package com.brivitro.framework.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.framework.webapp.bridge.CallBackFunction;
import com.brivitro.framework.webapp.databinding.ActivityWebBinding;
import com.brivitro.framework.webapp.listener.WebViewChangeListener;
import com.brivitro.framework.webapp.toolbar.ToolbarHelper;
import com.brivitro.framework.webapp.ui.H5AbstractActivity;
import com.brivitro.framework.webapp.ui.viewmodel.BaseViewModel;
import com.brivitro.framework.webapp.util.RecordPermissions;

/**
 * The H5 screen that WebProvider opens: a title bar (H5 or mini app) over the WebFragment that
 * WebProvider makes, with the options of the launch extras as the fragment's arguments.
 */
public class WebActivity extends H5AbstractActivity<ActivityWebBinding, BaseViewModel> implements WebViewChangeListener {

    protected WebFragment webFragment;
    private ToolbarHelper toolbarHelper;
    private final RecordPermissions recordPermissions = new RecordPermissions();
    private String title;
    private boolean canBack;
    private boolean miniApp;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A launch without extras uses an empty bundle, so every option takes its default: no
        // title, back enabled, not a mini app, navigation shown.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        title = extras.getString(WebProvider.EXTRA_WEB_TITLE);
        canBack = extras.getBoolean(WebProvider.EXTRA_CAN_BACK, true);
        miniApp = extras.getBoolean(WebProvider.EXTRA_IS_MINI_APP);

        toolbarHelper = new ToolbarHelper(binding.titleLayout, binding.h5Title, binding.miniAppTitle, miniApp);
        toolbarHelper.setTitle(title);
        isHideNavigation(extras.getBoolean(WebProvider.EXTRA_IS_HIDE_NAVIGATION));
        // The close icon stays hidden until the page has history; onPageListChanged() shows it.
        binding.h5Title.setLeftIcon("default");
        binding.h5Title.setLeftIconClickListener(v -> onBackPressed());
        binding.h5Title.setCloseIcon("default");
        binding.h5Title.setCloseIconVisibility(View.GONE);
        binding.h5Title.setOnCloseClickListener(v -> finish());
        binding.h5Title.setImageMoreVisibility(View.INVISIBLE);
        binding.miniAppTitle.setImageBackClickListener(v -> onBackPressed());
        binding.miniAppTitle.setImageCloseClickListener(v -> finish());
        // These listeners read webFragment when tapped, and by then it has been assigned below.
        binding.miniAppTitle.setImageHomeClickListener(v -> webFragment.backHome());
        binding.miniAppTitle.setImageHomeVisibility(View.GONE);
        // The mini-app waiting view stays up until the first page status arrives.
        binding.miniAppWaiting.setVisibility(miniApp ? View.VISIBLE : View.GONE);
        binding.closeParent.setVisibility(View.GONE);
        binding.close.setOnClickListener(v -> finish());
        binding.webErrorLayout.setVisibility(View.GONE);
        // Tapping the error screen hides it and reloads the page; a new failure shows it again
        // through onPageStatusChanged().
        binding.webErrorLayout.setOnClickListener(v -> {
            binding.webErrorLayout.setVisibility(View.GONE);
            webFragment.webViewReload();
        });

        webFragment = WebProvider.getInstance().createWebFragment();
        // The fragment gets the activity's launch extras unchanged as its arguments.
        webFragment.setArguments(extras);
        webFragment.setWebViewChangeListener(this);
        showFragment(R.id.fl_webview, webFragment);
    }

    public WebFragment getWebFragment() {
        return webFragment;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public RecordPermissions getRecordPermissions() {
        return recordPermissions;
    }

    /** The page's view, for a screen capture; null before the page exists. */
    public View getCurrentWebView() {
        return webFragment == null ? null : webFragment.ztoBridgeWebView;
    }

    public void isHideNavigation(boolean hide) {
        binding.titleLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The floating close button of a full-screen page. */
    public void showClose() {
        binding.closeParent.setVisibility(View.VISIBLE);
    }

    public void setCloseStyle(int resId) {
        binding.close.setImageResource(resId);
    }

    public void setRightMenuVisibility(int visibility) {
        binding.h5Title.setImageMoreVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        binding.h5Title.setTextMoreVisibility(visibility);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        binding.h5Title.setRightText(text, listener);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        webFragment.callHandler(handlerName, data, callBack);
    }

    @Override
    public void shareImage(String url) {
        // Shares the URL as plain text through the system chooser, not the image itself.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, null));
    }

    /** The handlers start their screens on this activity; their results go to the page's fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity tries webFragment.exitVideo() first, then canGoBack() when back is enabled;
        // if either returns true, the press is consumed and the activity stays open.
        if (webFragment != null && (webFragment.exitVideo() || (canBack && webFragment.canGoBack()))) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(int progress) {
        binding.pbLoadProgress.setProgress(progress);
        // The bar shows while loading and hides at 100; for example, 40 shows it at 40 percent and
        // 100 hides it.
        binding.pbLoadProgress.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageTitleChanged(String pageTitle) {
        // A title given at launch always wins; the page title is used only when none was given.
        if (TextUtils.isEmpty(title)) {
            toolbarHelper.setTitle(pageTitle);
        }
    }

    @Override
    public void onPageStatusChanged(boolean loadSuccess) {
        // The waiting view is hidden on success and on failure alike.
        binding.webErrorLayout.setVisibility(loadSuccess ? View.GONE : View.VISIBLE);
        binding.miniAppWaiting.setVisibility(View.GONE);
    }

    @Override
    public void onPageLoadError(int code, String description) {
        // Logged only when a description exists and WebLog.debug is on.
        if (description != null) {
            WebLog.e("WebActivity >>>>> load error " + code + " " + description);
        }
    }

    @Override
    public void onPageListChanged(boolean canGoBack) {
        // With page history, the close icon and the mini-app home icon show, so the user can leave
        // or return home in one tap.
        binding.h5Title.setCloseIconVisibility(canGoBack ? View.VISIBLE : View.GONE);
        binding.miniAppTitle.setImageHomeVisibility(canGoBack ? View.VISIBLE : View.GONE);
    }
}
