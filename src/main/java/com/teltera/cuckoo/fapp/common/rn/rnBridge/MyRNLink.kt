package com.teltera.cuckoo.fapp.common.rn.rnBridge

import com.alibaba.android.arouter.launcher.ARouter
import com.brivitro.framework.zrn.modules.RNLink
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

/**
 * The app's NativeModules.RNLink (it replaces the framework's by name): app routes such as
 * "/app/LoginActivity" open through ARouter; every other url as the framework opens it.
 */
class MyRNLink(reactContext: ReactApplicationContext) : RNLink(reactContext) {

    @ReactMethod
    override fun open(url: String, promise: Promise) {
        if (url.startsWith("/app/")) {
            ARouter.getInstance().build(url).navigation(currentActivity ?: context)
            promise.resolve(true)
        } else {
            super.open(url, promise)
        }
    }
}
