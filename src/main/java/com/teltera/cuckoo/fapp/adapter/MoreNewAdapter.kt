/*
 * Binds news rows with a formatted creation time, the title, and infDesc turned from HTML into
 * plain text, and registers the more_news_des view for child clicks.
 */
package com.teltera.cuckoo.fapp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.tools.HtmlToTextUtil
import com.teltera.cuckoo.fapp.common.tools.ZDateUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultDataModel

class MoreNewAdapter(layoutId: Int, data: ArrayList<NewsResultDataModel>) :
    BaseQuickAdapter<NewsResultDataModel?, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: NewsResultDataModel?) {
        // The !! assertion means every item must be non-null and carry a createDate that converts
        // to a Long before formatMDHM formats it.
        holder.setText(
            R.id.more_news_time,
            ZDateUtil.formatMDHM(item?.createDate?.toLong()!!)
        )
        holder.setText(R.id.more_news_title, item?.infName)
        holder.setText(R.id.more_news_context, HtmlToTextUtil.htmlToText(item?.infDesc))
        holder.addOnClickListener(R.id.more_news_des)
    }
}
