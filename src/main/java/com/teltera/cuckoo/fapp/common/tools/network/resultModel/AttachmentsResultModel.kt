/*
 * Holds one attachment record, with empty strings for any unset field.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class AttachmentsResultModel {
    var attachmentCode = ""
    var attachmentName = ""
    var ftpPath = ""
    var userName = ""
    var pdfPath = ""
    var createDate = ""
}
