/*
 * Generic response envelope: result is typed by T and stays null until filled. success is null
 * when absent, which differs from false.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class BaseResultModel<T> {
    var code = 0
    var success: Boolean? = null
    var message = ""
    var objectId: Any? = null
    var result: T? = null

    override fun toString(): String {
        return "BaseResultModel(code=$code, success=$success, message='$message', objectId=$objectId, result=$result)"
    }


}
