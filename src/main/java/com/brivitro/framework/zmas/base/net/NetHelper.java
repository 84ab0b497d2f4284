package com.brivitro.framework.zmas.base.net;

import android.app.Application;

import com.brivitro.framework.tools.Util;

/**
 * Network setup of the ZMAS SDK. The fixed hosts are pointed elsewhere by the fapp.server setting
 * (see Networking.serverUrl), which ZNet applies to every request.
 */
public class NetHelper {
    /** Host of the performance-test and remote-debug posts. */
    public static final String CONSUMPTION_TEST_HOST = "https://remote-debug.example";

    /** Gives the framework's tools the Application when the host app has not done so. */
    public static void init(Application application) {
        if (Util.getApplication() == null) {
            Util.setApplication(application);
        }
    }
}
