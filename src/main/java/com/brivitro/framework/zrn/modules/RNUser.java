package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.store.DataManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNUser: the signed-in user as the host app stored it (DataManager key "userInfo",
 * a JSON string), or null.
 */
public class RNUser extends LegoRNJavaModule {
    public static final String KEY_USER_INFO = "userInfo";

    public RNUser(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNUser";
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        promise.resolve(DataManager.getInstance().getString(KEY_USER_INFO));
    }
}
