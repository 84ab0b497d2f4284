/*
 * Splits apps into configured and not-configured lists. Both lists stay null, not empty, until
 * set.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class CommonAppResultModel {
    var total: Int = 0
    var configured: MutableList<CommonAppResultDataModel>? = null
    var notConfigured: MutableList<CommonAppResultDataModel>? = null
    override fun toString(): String {
        return "CommonAppResultModel(total=$total, configured=$configured, notConfigured=$notConfigured)"
    }


}
