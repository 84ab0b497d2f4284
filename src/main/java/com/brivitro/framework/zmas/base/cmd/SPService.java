/*
 * Holds the debug tools' private preferences file, opened by init; the field stays null until init
 * has run.
 */
package com.brivitro.framework.zmas.base.cmd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the debug tools.
 */
public class SPService {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("zmas_debug_tools", Context.MODE_PRIVATE);
    }
}
