/*
 * Stand-in for DoraemonKit (com.didichuxing.doraemonkit), a debugging tool panel whose closure is not served
 * (see README: stand-ins). Only the two calls that Lego.init makes; the panel itself is not rebuilt.
 */
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.util.Log;

public final class DoraemonKit {
    public static void install(Application app) {
        Log.i("DoraemonKit", "stand-in: no debug panel here, installed for " + app.getPackageName());
    }

    public static void disableUpload() {
        // the stand-in uploads nothing
    }
}
