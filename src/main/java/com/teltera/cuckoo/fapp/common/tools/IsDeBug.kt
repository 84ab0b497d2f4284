package com.teltera.cuckoo.fapp.common.tools

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the installed build is debuggable: picks test or production addresses and ids. */
object IsDeBug {
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
