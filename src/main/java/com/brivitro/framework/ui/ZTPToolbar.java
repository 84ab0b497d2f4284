package com.brivitro.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The framework's title bar: in an activity it shows the activity's title and a back arrow that
 * closes it.
 */
public class ZTPToolbar extends Toolbar {

    public ZTPToolbar(Context context) {
        this(context, null);
    }

    public ZTPToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            setTitle(activity.getTitle());
            setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            setNavigationOnClickListener(v -> activity.onBackPressed());
        }
    }
}
