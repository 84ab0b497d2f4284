/*
 * Lets JS switch the current activity between landscape and portrait through the ScreenChange
 * module.
 */
package com.teltera.cuckoo.fapp.common.rn.rnBridge

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.brivitro.framework.zrn.modules.LegoRNJavaModule
import com.brivitro.framework.zrn.utils.ReadableMapUtil

/**
 * describe 切换横竖屏转向
 */
class ScreenChange(reactContext: ReactApplicationContext) :
    LegoRNJavaModule(reactContext) {

    override fun getName(): String {
        return "ScreenChange"
    }

    //屏幕切换
    @ReactMethod
    fun screenChange(params: ReadableMap?) {
        params?.let {
            // screenStatus 1 sets landscape (0 is SCREEN_ORIENTATION_LANDSCAPE); any other value,
            // or a missing key read as 0, sets portrait (1). A null map or no current activity
            // does nothing.
            val status = ReadableMapUtil.getInt(params, "screenStatus", 0)
            Log.e("TAG", "screenChange:====================||= $status")
            if (status == 1) {
                currentActivity?.requestedOrientation = 0
            } else {
                currentActivity?.requestedOrientation = 1
            }
        }
    }
}
