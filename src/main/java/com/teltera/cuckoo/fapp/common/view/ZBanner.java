/*
 * Banner with only its two constructors repeated, so it can be created in code or inflated from
 * XML.
 */
package com.teltera.cuckoo.fapp.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The workbench's image banner (workbench_img_banner).
 */
public class ZBanner extends Banner {
    public ZBanner(Context context) {
        super(context);
    }

    public ZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
