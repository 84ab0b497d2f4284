/*
 * Wraps Android's debug and error logging under a shared TAG, but writes only while debug is set
 * to true, and it starts out false.
 */
package com.teltera.cuckoo.fapp.common.tools

import android.util.Log

class KYLog {
    companion object {
        var debug: Boolean = false

        var TAG = "ztky"

        fun d( msg: String) {
            if (debug) {
                Log.d(TAG, msg)
            }
        }

        fun e( msg: String) {
            if (debug) {
                Log.e(TAG, msg)
            }
        }
    }
}
