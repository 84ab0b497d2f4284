/*
 * Debug delegate that builds one React Native host from LegoReactManager, flags it as having its
 * common bundle loaded, and supplies no host for business bundles.
 */
package com.brivitro.framework.zrn;

import com.facebook.react.ReactActivity;

/**
 * Debug模式RN业务代理类
 */
public class LegoDevReactActivityDelegate extends LegoReactActivityDelegate{

    public LegoDevReactActivityDelegate(ReactActivity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    protected LegoReactNativeHost createLoadCommonBundleLegoReactNativeHost() {
        LRNLog.d("LegoDevReactActivityDelegate, the ReactNativeHost get from createReactNativeHost");
        LegoReactNativeHost result = LegoReactManager.getInstance().createReactNativeHost(true);
        result.setCommonBundleLoaded(true);
        return result;
    }

    @Override
    protected LegoReactNativeHost createLoadBusinessBundleLegoReactNativeHost(String commonBundleName, String businessBundleName) {
        // No business-bundle host exists in debug mode, so callers get null.
        return null;
    }
}
