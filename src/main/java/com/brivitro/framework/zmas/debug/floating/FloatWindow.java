/*
 * Keeps one overlay view per tag in a static map shared by all builders. build first removes any
 * view already under its tag, then adds the new view only if overlay drawing is allowed, reporting
 * each step to the builder's listener.
 */
package com.brivitro.framework.zmas.debug.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A view floating over every app (an overlay window; needs the "display over other apps"
 * permission, without which the view is not shown and the listener hears onHide). One per tag.
 */
public class FloatWindow {
    private static final Map<String, View> windows = new HashMap<>();

    public static Builder with(Context context) {
        // Only the application context is kept, so the overlay does not hold on to the caller's
        // activity.
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int y;
        /**
         * Builders that never call setTag share this tag, so each such build replaces the last
         * untagged view.
         */
        private String tag = "default_float_window_tag";
        private ViewStateListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The old view leaves the map and the screen before the permission check, so a build
            // without permission still removes it; onDismiss goes to this builder's listener, not
            // to the one the old view was built with.
            View old = windows.remove(tag);
            if (old != null) {
                manager.removeView(old);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
            // Before API 23 no runtime check is made.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                if (listener != null) {
                    listener.onHide();
                }
                return;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Top-start gravity makes y an offset down from the top edge, with x left at 0.
            params.gravity = Gravity.TOP | Gravity.START;
            params.y = y;
            manager.addView(view, params);
            windows.put(tag, view);
            if (listener != null) {
                listener.onShow();
            }
        }
    }
}
