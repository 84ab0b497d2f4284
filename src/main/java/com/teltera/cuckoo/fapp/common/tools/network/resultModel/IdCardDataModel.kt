/*
 * Holds one side's recognition result. words_result maps each field name to a map of its
 * properties. The counts and log id default to 0.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

import java.util.HashMap

class IdCardDataModel {
    var words_result: HashMap<String, HashMap<String, Any>>? = null
    var log_id: Long = 0L
    var risk_type = ""
    var words_result_num: Int = 0
    var image_status: String = ""
    var idcard_number_type: Int? = null

    override fun toString(): String {
        return "IdCardDataModel(words_result=$words_result, log_id=$log_id, resk_type='$risk_type', words_result_num=$words_result_num, image_status='$image_status', idcard_number_type=$idcard_number_type)"
    }

}
