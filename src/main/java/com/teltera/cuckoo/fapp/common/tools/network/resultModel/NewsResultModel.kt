/*
 * Holds one page of news rows as NewsResultDataModel entries, with the same paging fields as
 * NewsInfoResultModel. The two classes differ only in whether data is a list.
 */
package com.teltera.cuckoo.fapp.common.tools.network.resultModel

class NewsResultModel {
    var asc: Boolean? = null
    var ascs: Any? = null
    var condition: Any? = null
    var current: Int = 0
    /**
     * Null until assigned, so an empty page and a missing list are separate cases.
     */
    var `data`: MutableList<NewsResultDataModel>? = null
    var descs: Any? = null
    var limit: Long = 0
    var offset: Int = 0
    var openSort: Boolean? = null
    var optimizeCountSql: Boolean? = null
    var orderByField: Any? = null
    var pages: Int = 0
    var searchCount: Boolean? = null
    var size: Int = 0
    var total: Int = 0

    override fun toString(): String {
        return "NewResultModel(orderByField=$orderByField, openSort=$openSort, data=$data, offset=$offset, optimizeCountSql=$optimizeCountSql, searchCount=$searchCount, ascs=$ascs, asc=$asc, condition=$condition, current=$current, descs=$descs, total=$total, pages=$pages, size=$size, limit=$limit)"
    }
}
