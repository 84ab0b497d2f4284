package com.teltera.cuckoo.fapp.common.tools.network.resultModel

/**
 * The insurance gateway's answer (a JSON string in BaseResultModel.message): registration status
 * "01".."05" with the mini program to send the user to, or the user's employee and organisation
 * codes.
 */
class InsureStatusModel {
    var regStatus: String? = null
    var sid: String? = null
    var url: String? = null
    var employeeId: String? = null
    var psEmpNo: String? = null
    var organizationCode: String? = null
}
