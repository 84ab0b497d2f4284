package com.teltera.cuckoo.fapp.common.tools

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES-128 (ECB, PKCS5 padding, Base64 text) of the WeChat openid sent as the wechat grant's password. */
object AESUtil {
    private const val KEY = "YOUR_AES_KEY_16B"

    fun encrypt(content: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
