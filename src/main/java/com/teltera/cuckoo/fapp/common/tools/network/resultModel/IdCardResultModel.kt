/*
 * Pairs front and back side results, each null until filled.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class IdCardResultModel {
    var frontRes: IdCardDataModel? = null
    var backRes: IdCardDataModel? = null

    override fun toString(): String {
        return "IdCardResultModel(frontRes=$frontRes, backRes=$backRes)"
    }

}
