/*
 * Builds a small labelled button and shows it through FloatWindow under one fixed tag, so each
 * setFloat call replaces the previous entry instead of stacking a new one; tapping the button
 * starts the debug menu activity.
 */
package com.brivitro.framework.zmas.debug.floating;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.brivitro.framework.zmas.debug.ZDebugModuleActivity;

/**
 * The floating entry of the debug tools: a small button over the app that opens the debug menu.
 */
public class FloatTool {
    private static final FloatTool instance = new FloatTool();

    private Application application;

    public static FloatTool getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setFloat(Application app) {
        // An argument given here wins over the application stored by init; one of the two must be
        // set.
        final Application context = app != null ? app : application;
        TextView button = new TextView(context);
        button.setText("调试");
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xCC1565C0);
        // Converts 8dp to pixels, e.g. density 2.75 gives 22 px; the cast drops any fraction.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> ZDebugModuleActivity.start(context));
        FloatWindow.with(context).setView(button).setY(300).setTag("zmas_debug_entry").build();
    }
}
