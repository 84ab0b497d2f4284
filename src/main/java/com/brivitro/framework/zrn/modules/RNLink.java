package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zrn.LegoReactRouter;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNLink: opens a url (a React Native page or a native page) through LegoReactRouter;
 * the promise settles with the router's outcome (code and message on failure).
 */
public class RNLink extends LegoRNJavaModule {

    public RNLink(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNLink";
    }

    @ReactMethod
    public void open(String url, final Promise promise) {
        LegoReactRouter.getInstance().open(url, (com.brivitro.framework.zrn.bean.OpenOption) null, new LegoReactRouter.RouterListener() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                promise.reject(String.valueOf(code), msg);
            }
        });
    }

    @ReactMethod
    public void preload(String appKey) {
        LegoReactRouter.getInstance().prepareLoadBusinessBundle(appKey);
    }
}
