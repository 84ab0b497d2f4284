/*
 * Lets JS change the title bar, the back handling and the open state of the page it runs in. Each
 * bridge method wraps its change in a PageAction and hands it to onPage, which runs it on the UI
 * thread against the current activity.
 */
package com.brivitro.framework.zrn.modules;

import android.app.Activity;

import com.brivitro.framework.zrn.LegoReactActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * NativeModules.RNNavigator: the title bar and back handling of the LegoReactActivity that shows
 * the page.
 */
public class RNNavigator extends LegoRNJavaModule {

    public RNNavigator(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNavigator";
    }

    /**
     * Drops the action silently when the current activity is null, is not a LegoReactActivity, or
     * is finishing.
     */
    private void onPage(final PageAction action) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity instanceof LegoReactActivity && !activity.isFinishing()) {
                    action.run((LegoReactActivity) activity);
                }
            }
        });
    }

    @ReactMethod
    public void setTitle(final String title) {
        onPage(new PageAction() {
            @Override
            public void run(LegoReactActivity page) {
                // Goes through the activity's title bar helper.
                page.getTitleBarHelper().setTitle(title);
            }
        });
    }

    @ReactMethod
    public void showTitleBar(final boolean show) {
        onPage(new PageAction() {
            @Override
            public void run(LegoReactActivity page) {
                page.getTitleBarHelper().showTitleBar(show);
            }
        });
    }

    /** With true, the back key and the back icon go to JS (the hardware back press handler). */
    @ReactMethod
    public void setJsHandleBackPressed(final boolean jsHandle) {
        onPage(new PageAction() {
            @Override
            public void run(LegoReactActivity page) {
                page.setJsHandleBackPressed(jsHandle);
            }
        });
    }

    @ReactMethod
    public void close() {
        onPage(new PageAction() {
            @Override
            public void run(LegoReactActivity page) {
                // Finishes the whole activity, closing the page.
                page.finish();
            }
        });
    }

    /**
     * Single-method callback that lets each bridge method share onPage's thread and activity
     * checks.
     */
    private interface PageAction {
        void run(LegoReactActivity page);
    }
}
