/*
 * Starts the framework's shared services once for the app's main process and keeps the Application
 * for later lookup. init compares the package name with the process name that getCurProcessName
 * finds, so any other process returns before anything is stored, and getApplication yields null
 * there. Debug mode first turns on router logging, Stetho inspection, network logging and the
 * crash handler; the common services then start in a fixed order.
 */
package com.brivitro.framework.lego;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.facebook.stetho.Stetho;
import com.networkbench.agent.impl.NBSAppAgent;
import com.brivitro.framework.log.CrashHandler;
import com.brivitro.framework.log.Log;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.sound.SoundManager;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.Util;

public class Lego {
    private static Application app;

    public static void init(Application app, String licenseKey, boolean debugMode) {
        // 仅在主进程中初始化
        if (!TextUtils.equals(app.getPackageName(), getCurProcessName(app)))
            return;
        Lego.app = app;

        // These debug-only tools are switched on before ARouter.init and Log.init below.
        if (debugMode) {
            ARouter.openLog();
            ARouter.openDebug();
            Stetho.initializeWithDefaults(app);
            Networking.getDefault().setEnableLog(true);
            CrashHandler.getInstance().init(app, true);
        }

        Util.setApplication(app);

        NBSAppAgent
                .setLicenseKey(licenseKey) // 设置授权码
                .start(app); // 设置 Application 上下文
        SoundManager.getInstance().init(app);
        ARouter.init(app);    // 尽可能早，推荐在Application中初始化
        Log.init(app, debugMode);

        DataManager.getInstance().init(app);
        MultiDex.install(app);

        FileUtil.createDir(FileUtil.getAppFolder());

        DoraemonKit.install(app);
        DoraemonKit.disableUpload();
    }

    public static Application getApplication() {
        return app;
    }

    /**
     * Matches this process's pid against the running app processes. Returns null when none
     * matches, and init then treats the process as not the main one.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
