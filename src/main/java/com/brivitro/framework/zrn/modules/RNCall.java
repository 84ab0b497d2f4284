/*
 * Opens the phone dialer prefilled with the number from JS, leaving the user to place the call.
 */
package com.brivitro.framework.zrn.modules;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

/**
 * NativeModules.RNCall: opens the dialer with a phone number.
 */
public class RNCall extends LegoRNJavaModule {

    public RNCall(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCall";
    }

    @ReactMethod
    public void call(String phoneNumber) {
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
