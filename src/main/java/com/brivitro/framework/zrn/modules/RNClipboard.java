/*
 * Reads and writes plain text on the system clipboard for JS, doing both on the UI thread.
 */
package com.brivitro.framework.zrn.modules;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNClipboard: plain text on the system clipboard.
 */
public class RNClipboard extends LegoRNJavaModule {

    public RNClipboard(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNClipboard";
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @ReactMethod
    public void setString(final String text) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clip gets a null label; only its text is used.
                clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
            }
        });
    }

    @ReactMethod
    public void getString(final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipData clip = clipboard().getPrimaryClip();
                // coerceToText turns the first item into text even when it holds a URI or an
                // intent; no clip or an empty clip gives null.
                CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(getContext());
                // JS always gets a string: an empty clipboard resolves to the empty string rather
                // than null.
                promise.resolve(text == null ? "" : text.toString());
            }
        });
    }
}
