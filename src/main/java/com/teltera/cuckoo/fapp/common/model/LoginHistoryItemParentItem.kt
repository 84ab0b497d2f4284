/*
 * Groups login records under one time heading; callers fill the mutable childItemList after
 * construction, and toString prints the nested list.
 */
package com.teltera.cuckoo.fapp.common.model

class LoginHistoryItemParentItem(parentTime: String) {

    var parentTime = ""

    var childItemList: ArrayList<LoginHistoryItemChildItem> = ArrayList()

    init {
        this.parentTime = parentTime
    }

    override fun toString(): String {
        return "LoginHistoryItemParentItem(parentTime='$parentTime', childItemList=$childItemList)"
    } 
}
