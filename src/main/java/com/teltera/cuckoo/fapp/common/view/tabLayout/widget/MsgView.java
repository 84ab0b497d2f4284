/*
 * Styles itself once in its constructor: a filled GradientDrawable background with a large corner
 * radius, white text, and centered gravity.
 */
package com.teltera.cuckoo.fapp.common.view.tabLayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tab's message badge: white text on a round red background.
 */
public class MsgView extends AppCompatTextView {
    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF43530);
        // At 100 px the radius exceeds half the height of a small badge, so its ends come out
        // fully round.
        background.setCornerRadius(100f);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }
}
