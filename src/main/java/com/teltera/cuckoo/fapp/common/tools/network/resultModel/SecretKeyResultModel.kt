/*
 * Holds timeout, expire and secret as strings, each starting as "0" until assigned.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

// 加密模型
class SecretKeyResultModel {
    var timeout: String = "0"
    var expire: String = "0"
    var secret: String = "0"

    override fun toString(): String {
        return "SecretKeyModel(timeout='$timeout', expire='$expire', secret='$secret')"
    }
}
