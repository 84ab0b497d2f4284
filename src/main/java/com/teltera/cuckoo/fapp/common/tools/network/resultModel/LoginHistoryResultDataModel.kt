/*
 * Holds one login record. The strings are nullable but start empty, so an unset field reads ""
 * while an explicit null stays null; toString prints that null as 'null'.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class LoginHistoryResultDataModel {
    var sysCode: String? = ""
    var sysName: String? = ""
    var userAcct: String? = ""
    var ipAddress: String? = ""
    var loginTime: Long? = null
    var terminaType: String? = ""
    var operArea: String? = ""
    var id: Long = 0

    override fun toString(): String {
        return "LoginHistoryResultDataModel(sysCode='$sysCode', sysName='$sysName', userAcct='$userAcct', ipAddress='$ipAddress', loginTime=$loginTime, terminaType='$terminaType', operArea='$operArea', id=$id)"
    }


}
