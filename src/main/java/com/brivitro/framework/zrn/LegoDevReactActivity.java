/*
 * Debug-mode React Native activity that does not download a script and instead loads from a
 * development server. newIntent and newPath package the load URL, version result and open option
 * as Intent extras or as query parameters of a route URL. createReactActivityDelegate creates the
 * debug delegate and keeps it in a field so that getLegoReactActivityDelegate can return it.
 * downloadScriptFromUrl reports success at once with a null path, and loadScriptFromUrl treats a
 * null path as a request to use the debug server host.
 */
package com.brivitro.framework.zrn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.brivitro.framework.zrn.bean.LaunchOption;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LegoDevReactActivity extends LegoReactActivity{

    /**
     * Null until createReactActivityDelegate runs, and from then on the same object that
     * getLegoReactActivityDelegate returns.
     */
    private LegoDevReactActivityDelegate mLegoDevReactActivityDelegate;

    /**
     * If no callbackMethods are passed, the varargs array is empty, so an empty String array is
     * stored under "callbackMethods".
     */
    public static Intent newIntent(Context context, String loadUrl,
                                   RnVersionResult versionResult,
                                   OpenOption openOption,
                                   String... callbackMethods){
        Intent intent = new Intent(context, LegoDevReactActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("loadUrl", loadUrl);
        bundle.putParcelable("versionResult",versionResult);
        bundle.putParcelable("openOption",openOption);
        bundle.putStringArray("callbackMethods",callbackMethods);
        intent.putExtras(bundle);
        return intent;
    }

    public static String newPath(String loadUrl,
                                 RnVersionResult versionResult,
                                 OpenOption openOption) {
        try {
            // Encodes the URL so it fits as a single query value: "a b/c" becomes "a+b%2Fc". If
            // encoding throws, loadUrl is appended unencoded.
            loadUrl = URLEncoder.encode(loadUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null versionResult or openOption is sent as an empty string through RNUtil.encodeUrl
        // rather than being left out.
        return "https://com.brivitro.framework.zrn/legodevreactactivity?fromZRouter=true" +
                "&" + "loadUrl" + "=" + loadUrl +
                "&" + "versionResult" + "=" + RNUtil.encodeUrl(versionResult != null ? versionResult.toJson() : "") +
                "&" + "openOption" + "=" + RNUtil.encodeUrl(openOption != null ? openOption.toJson() : "");
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Keeps the typed reference because the base class only receives the delegate through the
        // return value.
        mLegoDevReactActivityDelegate = new LegoDevReactActivityDelegate(this, getMainComponentName());
        return mLegoDevReactActivityDelegate;
    }

    @Override
    protected LegoReactActivityDelegate getLegoReactActivityDelegate() {
        return mLegoDevReactActivityDelegate;
    }

    @Override
    protected void downloadScriptFromUrl(LaunchOption launchOption) {
        // 直接调用下载完成
        onDownloadScriptSuccess(null);

    }

    @Override
    protected boolean loadScriptFromUrl(String path) {
        if (path != null) {
            return super.loadScriptFromUrl(path);
        } else {
            // 路径为空，使用调试服务器地址
            setDebugServerHost(Uri.parse(mLaunchOption.downloadUrl).getAuthority());
            return true;
        }

    }

    @Override
    protected void afterCommonBundleLoaded(Runnable onFinalCreateReactInstanceRunnable) {
        // Runs the runnable at once on the calling thread, with no extra loading step after the
        // common bundle.
        onFinalCreateReactInstanceRunnable.run();
    }
}
