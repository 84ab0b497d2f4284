package com.teltera.cuckoo.fapp.common.tools.bestb

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The insurance gateway's helpers: AES (ECB, PKCS5 padding, Base64 text) with a given key, and the MD5 digest. */
object AESUtil {
    @Throws(Exception::class)
    fun aesEncrypt(content: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
