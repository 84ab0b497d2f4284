package com.brivitro.framework.zmas.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * Memory of a process as ActivityManager reports it.
 */
public class MemUtils {

    /** {total PSS, total private dirty} of pid in KB; zeros when the system gives nothing. */
    public static long[] getCurrent(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = manager == null ? null : manager.getProcessMemoryInfo(new int[]{pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return new long[]{0, 0};
        }
        return new long[]{infos[0].getTotalPss(), infos[0].getTotalPrivateDirty()};
    }
}
