/*
 * Holds one page of login history rows along with the paging fields returned with them. Every
 * field is mutable and has a default, so an empty instance can be filled one field at a time.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class LoginHistoryResultModel {
    var asc: Any? = null
    var ascs: Any? = null
    var condition: Any? = null
    var current: Int = 0
    /**
     * Starts as null rather than an empty list, so readers must handle both null and empty.
     */
    var `data`: MutableList<LoginHistoryResultDataModel>? = null
    var descs: Any? = null
    var limit: Int = 0
    var offset: Int = 0
    var openSort: Boolean? = null
    var optimizeCountSql: Boolean? = null
    var orderByField: Any? = null
    var pages: Int = 0
    var searchCount: Boolean? = null
    var size: Int = 0
    var total: Int = 0

    override fun toString(): String {
        // The text includes each row through the list's own toString, so its detail depends on
        // that row type.
        return "LoginHistoryResultModel(orderByField=$orderByField, openSort=$openSort, data=$data, offset=$offset, optimizeCountSql=$optimizeCountSql, searchCount=$searchCount, ascs=$ascs, asc=$asc, condition=$condition, current=$current, descs=$descs, total=$total, pages=$pages, size=$size, limit=$limit)"
    }
}
