/*
 * Stand-in (README: stand-ins) for the captcha widgets that the app vendors under
 * com.example.verificationcodedemo (no registry serves them): written from their callers and layouts,
 * working against the stand-in server's captcha/get and captcha/check.
 */
package com.example.verificationcodedemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The captcha's tip line: green for a passed check, red for a failed one. */
public class DiyStyleTextView extends AppCompatTextView {
    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTip(String text, boolean ok) {
        setText(text);
        setTextColor(ok ? Color.rgb(46, 160, 67) : Color.rgb(211, 47, 47));
    }
}
