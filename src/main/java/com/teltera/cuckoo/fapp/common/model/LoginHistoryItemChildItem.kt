/*
 * Holds one login record as non-null strings, turning a null project name or IP into empty text.
 */
package com.teltera.cuckoo.fapp.common.model

class LoginHistoryItemChildItem(projectName: String?, itemTime: String, loginArea: String?, ipAddress: String?) {
    var projectName = ""

    var itemTime = ""

    var loginArea = ""

    var ipAddress = ""

    init {
        if (projectName != null) {
            this.projectName = projectName
        }
        this.itemTime = itemTime
        this.loginArea = loginArea+" "+ipAddress
        if (ipAddress != null) {
            this.ipAddress = ipAddress
        }
    }

    override fun toString(): String {
        return "LoginHistoryItemChildItem(projectName='$projectName', itemTime='$itemTime',loginArea='$loginArea',ipAddress='$ipAddress')"
    } 
}
