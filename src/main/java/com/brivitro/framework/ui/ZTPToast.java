package com.brivitro.framework.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, so they outlive the screen that shows them.
 */
public class ZTPToast {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
