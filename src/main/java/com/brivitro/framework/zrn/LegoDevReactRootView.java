/*
 * Deprecated view-based counterpart of the debug activity that skips script download and points
 * React Native at a development server. Each of the four constructors calls the base constructor
 * and then initView. The host overrides create one flagged host for the common bundle and none for
 * business bundles. A null script path sets the debug server host from the launch option's
 * download URL.
 */
package com.brivitro.framework.zrn;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.brivitro.framework.zrn.bean.LaunchOption;

/**
 * 调试view
 */
@Deprecated
public class LegoDevReactRootView extends LegoReactRootView{

    public LegoDevReactRootView(Context context) {
        super(context);
        initView();
    }

    public LegoDevReactRootView(Context context, boolean supportHardwareAccelerationOnDev) {
        super(context, supportHardwareAccelerationOnDev);
        initView();
    }

    public LegoDevReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LegoDevReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Empty hook called last by every constructor, after the base view has been set up.
     */
    private void initView(){

    }

    /**
     * Flags the new host as having its common bundle loaded before it is handed back.
     */
    @Override
    protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
        LRNLog.d("LegoDevReactRootView, the ReactNativeHost get from createReactNativeHost");
        LegoReactNativeHost result = LegoReactManager.getInstance().createReactNativeHost(true);
        result.setCommonBundleLoaded(true);
        return result;
    }

    @Override
    protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(String commonBundleName, String businessBundleName) {
        // Callers receive null because no business-bundle host is built here.
        return null;
    }

    @Override
    protected void downloadScriptFromUrl(LaunchOption launchOption) {
        // 直接调用下载完成
        onDownloadScriptSuccess(null);

    }

    @Override
    protected void loadScriptFromUrl(String path) {
        if (path != null) {
            super.loadScriptFromUrl(path);
        } else {
            // 路径为空，使用调试服务器地址
            setDebugServerHost(Uri.parse(mLaunchOption.downloadUrl).getAuthority());
        }

    }

    @Override
    protected void afterCommonBundleLoaded(Runnable onFinalCreateReactInstanceRunnable) {
        // Runs the runnable immediately on the calling thread.
        onFinalCreateReactInstanceRunnable.run();
    }
}
