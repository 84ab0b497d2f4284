/*
 * Lets a title bar reach under a transparent status bar by growing the bar by the status bar
 * height and pushing its content down by the same amount.
 */
package com.brivitro.framework.photo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 透明状态栏下，给标题栏加上状态栏高度的占位
 */
public class SystemBarUtils {

    public static void setSystemBarHeight(View view) {
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative, and a
        // wrap_content bar grows from the added padding anyway.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        // The padding is added on every call, so calling this twice on one view doubles the
        // offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the platform's status bar dimension; if it cannot be found, nothing is added.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
