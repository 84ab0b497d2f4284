/*
 * Holds the details of one mail user as strings. Each field is nullable but starts as an empty
 * string, so a new instance holds no nulls until one is assigned explicitly.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class MailUsersModel {
    var personalCode: String? = ""
    var positionName: String? = ""
    var userAddr: String? = ""
    var userEmail: String? = ""
    var personalName: String? = ""
    var userMobnum: String? = ""
    var userAcct: String? = ""
    var orgBrnchName: String? = ""
    var userName: String? = ""
    var company: String? = ""
    var startDate: String? = ""
    var sex: String? = ""

    override fun toString(): String {
        // A null field prints as 'null' in quotes, which looks the same as the literal text null.
        return "MailUsersModel(personalCode='$personalCode', positionName='$positionName', userAddr='$userAddr', userEmail='$userEmail', personalName='$personalName', userMobnum='$userMobnum', userAcct='$userAcct', orgBrnchName='$orgBrnchName', userName='$userName', company='$company', startDate='$startDate', sex='$sex')"
    }
}
