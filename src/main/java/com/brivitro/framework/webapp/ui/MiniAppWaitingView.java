package com.brivitro.framework.webapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Cover of a mini app while its first page loads: a spinner in the middle.
 */
public class MiniAppWaitingView extends LinearLayout {
    public MiniAppWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        addView(new ProgressBar(context));
    }
}
