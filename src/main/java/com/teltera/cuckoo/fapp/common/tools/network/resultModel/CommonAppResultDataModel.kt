/*
 * Holds one app entry. The no-arg constructor leaves every default; the one-arg form sets only
 * appName. toString omits isShowIcon, so that flag never appears in logs.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class CommonAppResultDataModel {
    constructor()

    constructor(appName: String) {
        this.appName = appName
    }

    var appCode: Any? = null
    var version: Int = 0
    var recFlag = "0"
    var createdDate: Long? = null
    var modifiedDate: Long? = null
    var id: Int = 0
    var createdBy: Int = 0
    var modifiedBy: Int = 0
    var appName = ""
    var appUrl = ""
    var iconCls = ""
    var appType: Any? = null
    var appOrd: Int = 0
    /**
     * Defaults to false, so an entry shows no icon unless a caller sets this flag.
     */
    var isShowIcon: Boolean = false

    override fun toString(): String {
        return "CommonAppResultDataModel(appCode=$appCode, version=$version, recFlag='$recFlag', createdDate=$createdDate, modifiedDate=$modifiedDate, id=$id, createdBy=$createdBy, modifiedBy=$modifiedBy, appName='$appName', appUrl='$appUrl', iconCls='$iconCls', appType=$appType, appOrd=$appOrd)"
    }


}
