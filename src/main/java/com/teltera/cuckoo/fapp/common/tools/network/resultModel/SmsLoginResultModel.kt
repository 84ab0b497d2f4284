/*
 * Holds the result of an SMS login: a status code and flag, a message and the token fields.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class SmsLoginResultModel {
    var code: Int = 0
    var success: Boolean = false
    var message: String = ""
    var access_token: String = ""
    var token_type: String = ""
    var refresh_token: String = ""
    /**
     * A string, so callers must parse it before doing any time arithmetic.
     */
    var expires_in: String = ""
    var scope: String = ""

    override fun toString(): String {
        return "SmsLoginResultModel(code=$code, success=$success, message='$message', access_token='$access_token', token_type='$token_type', refresh_token='$refresh_token', expires_in='$expires_in', scope='$scope')"
    }
}
