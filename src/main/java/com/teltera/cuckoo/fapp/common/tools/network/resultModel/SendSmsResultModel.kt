package com.teltera.cuckoo.fapp.common.tools.network.resultModel

/**
 * Reply to sendSmsCode. code 453 or success == false means the code was not sent.
 */
class SendSmsResultModel {
    var code: Int = 0
    var success: Boolean? = null
    var message: String? = ""

    override fun toString(): String {
        return "SendSmsResultModel(code=$code, success=$success, message=$message)"
    }
}
