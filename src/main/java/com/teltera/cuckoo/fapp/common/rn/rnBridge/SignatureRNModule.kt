/*
 * Opens the signature pad or the code scanner activity for JS and hands the outcome back through a
 * Promise. Each call stores its promise in the static sPromise and starts the activity without
 * awaiting a result. The matching companion setter, once called with the outcome, resolves the
 * promise and clears it. Because the field is shared by all instances, only one request can be
 * pending: a new call replaces any stored promise, and only that latest one is resolved.
 */
package com.teltera.cuckoo.fapp.common.rn.rnBridge

import android.content.Intent
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.brivitro.framework.zrn.modules.LegoRNJavaModule
import com.teltera.cuckoo.fapp.common.rn.SignatureActivity
import com.teltera.cuckoo.fapp.common.tools.scan.QrCameraActivity

/**
 * describe RN端获取电子签名 二维码等信息
 */

class SignatureRNModule(reactContext: ReactApplicationContext) : LegoRNJavaModule(reactContext) {
    private var rect = reactContext

    companion object {
        private var sPromise: Promise? = null

        /**
         * A null result resolves JS with null; otherwise JS gets a map {base64: result}. Calls
         * made while no promise is pending are ignored.
         */
        fun setSignatureResult(result: String?) {
            if (sPromise != null) {
                if (result == null) {
                    sPromise?.resolve(null)
                    sPromise = null
                    return
                }
                val map = Arguments.createMap()
                map.putString("base64", result)
                sPromise?.resolve(map)
                sPromise = null
            }
        }

        /**
         * Resolves with {result: text, scanType: format name} or with null; ignored when nothing
         * is pending.
         */
        fun setQRCodeResult(result: Result?) {
            if (sPromise != null) {
                if (result == null) {
                    sPromise?.resolve(null)
                    sPromise = null
                    return
                }
                val map = Arguments.createMap()
                map.putString("result", result.text)
                // The when is used as an expression over the enum, so it must cover every
                // BarcodeFormat constant; a library update that adds one stops compilation here.
                val str: String = when (result.barcodeFormat) {
                    BarcodeFormat.QR_CODE -> "QR_CODE"
                    BarcodeFormat.AZTEC -> "AZTEC"
                    BarcodeFormat.PDF_417 -> "PDF_417"
                    BarcodeFormat.UPC_A -> "UPC_A"
                    BarcodeFormat.EAN_8 -> "EAN_8"
                    BarcodeFormat.EAN_13 -> "EAN_13"
                    BarcodeFormat.UPC_E -> "UPC_E"
                    BarcodeFormat.CODE_39 -> "CODE_39"
                    BarcodeFormat.CODE_128 -> "CODE_128"
                    BarcodeFormat.ITF -> "ITF"
                    BarcodeFormat.CODE_93 -> "CODE_93"
                    BarcodeFormat.DATA_MATRIX -> "DATA_MATRIX"
                    BarcodeFormat.RSS_14 -> "RSS_14"
                    BarcodeFormat.RSS_EXPANDED -> "RSS_EXPANDED"
                    BarcodeFormat.MAXICODE -> "MAXICODE"
                    BarcodeFormat.CODABAR -> "CODABAR"
                    BarcodeFormat.UPC_EAN_EXTENSION -> "UPC_EAN_EXTENSION"
                }
                map.putString("scanType", str)
                sPromise?.resolve(map)
                sPromise = null
            }
        }
    }

    override fun getName(): String {
        return "Signature"
    }

    //调起电子签名
    @ReactMethod
    fun scanSignature(penColor: String?, paintWidth: Int?, promise: Promise) {
        if (currentActivity != null) {
            // Stored before launching so that the result setter can find it later; nothing
            // resolves the promise in this method.
            sPromise = promise
            val intent = Intent(currentActivity, SignatureActivity::class.java)
            penColor?.let {
                intent.putExtra("penColor", it)
            }
            // A null argument adds no extra to the intent.
            paintWidth?.let {
                intent.putExtra("paintWidth", it)
            }
            currentActivity!!.startActivity(intent)
        } else {
            // Without a foreground activity, the promise is rejected at once with code no_activity
            // and sPromise is left unchanged.
            promise.reject("no_activity", "no activity")
        }
    }


    //调起二维码扫码界面
    @ReactMethod
    fun scanQRCode(promise: Promise?) {
        if (currentActivity != null) {
            // promise may be null; storing it drops any earlier pending promise, and the scan
            // result then reaches no JS caller.
            sPromise = promise
            val intent = Intent(currentActivity, QrCameraActivity::class.java)
            currentActivity!!.startActivity(intent)
        } else {
            promise?.reject("no_activity", "no activity")
        }
    }
}
