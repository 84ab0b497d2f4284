/*
 * Holds one news or information item, including audit fields and three untyped extension slots.
 * Unlike NewsResultDataModel, its dates are nullable Long values rather than strings.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class NewsInfoResultDataModel {
    /**
     * Null means no date was set; here it is a number rather than a string.
     */
    var createDate: Long? = null
    var ext1: Any? = null
    var ext2: Any? = null
    var ext3: Any? = null
    var id: Int = 0
    var modifyDate: Long? = null
    var recFlag: Int = 0
    var attachmentCode: String = ""
    var infLabel: String = ""
    var modifyBy: String = ""
    var undertake: String = ""
    var infDescribe: String = ""
    var infType: String = ""
    var typeName: String = ""
    var infName: String = ""
    var userName: String = ""
    var createBy: String = ""

    override fun toString(): String {
        // Prints only some fields: ext1 to ext3, recFlag and createBy are left out, and
        // infDescribe appears as infDesc.
        return "NewResultDataModel(attachmentCode='$attachmentCode', infLabel='$infLabel', modifyBy='$modifyBy', undertake='$undertake', infDesc='$infDescribe', infType='$infType', modifyDate='$modifyDate', typeName='$typeName', infName='$infName', id=$id, userName='$userName', createDate='$createDate')"
    }
}
