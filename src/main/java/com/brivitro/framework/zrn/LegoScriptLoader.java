/*
 * Loads an additional JS bundle into the React context that a ReactInstanceManager already holds,
 * either from a file path or from app assets. Both methods log and return on an empty name. Both
 * do nothing when no current React context exists, so a call made before the context is created is
 * silently dropped.
 */
package com.brivitro.framework.zrn;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.zrn.utils.RNUtil;

/**
 * 向当前 ReactContext 加载 JS bundle 脚本
 */
public class LegoScriptLoader {

    public static void loadScriptFromFile(ReactInstanceManager mReactInstanceManager,
                                          String fileName, boolean loadSynchronously) {
        if (TextUtils.isEmpty(fileName)) {
            LRNLog.e("ScriptLoader, loadScriptFromFile fileName is empty");
            return;
        }
        // Only the file variant checks existence; the asset variant hands the converted name
        // straight to the catalyst instance.
        if (!FileUtil.isExist(fileName)) {
            LRNLog.e("ScriptLoader, loadScriptFromFile fileName not exist");
            return;
        }
        LRNLog.d("ScriptLoader, loadScriptFromFile fileName=" + fileName + " loadSynchronously=" + loadSynchronously);

        if (mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext().getCatalystInstance().loadScriptFromFile(fileName, "", loadSynchronously);
        }
    }

    public static void loadScriptFromAssets(ReactInstanceManager mReactInstanceManager, AssetManager assets,
                                            String assetURL, boolean loadSynchronously) {
        if (TextUtils.isEmpty(assetURL)) {
            LRNLog.e("ScriptLoader, loadScriptFromAssets assetURL is empty");
            return;
        }
        LRNLog.d("ScriptLoader, loadScriptFromAssets assetURL=" + assetURL + " loadSynchronously=" + loadSynchronously);

        // The asset name goes through RNUtil.getAssetUrl, matching the URL form LegoReactRouter
        // builds for asset pages.
        if (mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext()
                    .getCatalystInstance()
                    .loadScriptFromAssets(assets, RNUtil.getAssetUrl(assetURL), loadSynchronously);
        }
    }
}
