/*
 * Exports fixed facts about the app and the device to JS as module constants, read from the
 * context, Util, LegoReactManager and android.os.Build.
 */
package com.brivitro.framework.zrn.modules;

import android.os.Build;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.LegoReactManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * NativeModules.RNEnv: constants of the app and the device.
 */
public class RNEnv extends LegoRNJavaModule {

    public RNEnv(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNEnv";
    }

    @Override
    public Map<String, Object> getConstants() {
        // React Native asks for these when it sets up the module, so JS reads them as plain
        // properties with no promise or call.
        Map<String, Object> constants = new HashMap<>();
        constants.put("packageName", getContext().getPackageName());
        constants.put("versionName", Util.getVersionName());
        constants.put("debug", LegoReactManager.getInstance().debuggable());
        // The value is fixed here, so shared JS can branch on it.
        constants.put("platform", "android");
        constants.put("osVersion", Build.VERSION.RELEASE);
        constants.put("brand", Build.BRAND);
        constants.put("model", Build.MODEL);
        return constants;
    }
}
