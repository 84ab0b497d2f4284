/*
 * Holds one news row for list results. The id is numeric and every other field is a string that
 * starts empty, including both dates.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class NewsResultDataModel {
    var id: Int = 0
    var attachmentCode: String = ""
    var infLabel: String = ""
    var modifyBy: String = ""
    var undertake: String = ""
    var infDesc: String = ""
    var infType: String = ""
    /**
     * A string, so any date comparison needs parsing first; NewsInfoResultDataModel keeps this as
     * a Long.
     */
    var modifyDate: String = ""
    var typeName: String = ""
    var infName: String = ""
    var userName: String = ""
    var createDate: String = ""

    override fun toString(): String {
        return "NewResultDataModel(attachmentCode='$attachmentCode', infLabel='$infLabel', modifyBy='$modifyBy', undertake='$undertake', infDesc='$infDesc', infType='$infType', modifyDate='$modifyDate', typeName='$typeName', infName='$infName', id=$id, userName='$userName', createDate='$createDate')"
    }
}
