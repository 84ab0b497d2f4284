package com.teltera.cuckoo.fapp.common.rn.rnBridge

import com.brivitro.framework.zrn.modules.RNNetwork
import com.facebook.react.bridge.ReactApplicationContext
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil

/**
 * The app's NativeModules.RNNetwork (it replaces the framework's by name): requests carry the
 * signed-in user's token ("Authorization: <token_type> <access_token>").
 */
class MyRNNetwork(reactContext: ReactApplicationContext) : RNNetwork(reactContext) {

    private val perfUtil: PerfUtil by lazy {
        PerfUtil(reactContext)
    }

    override fun getCommonHeaders(): Map<String, String>? {
        val token = perfUtil.getString("access_token", "")
        if (token.isNullOrEmpty()) {
            return null
        }
        return mapOf("Authorization" to "${perfUtil.getString("token_type", "")} $token".trim())
    }
}
