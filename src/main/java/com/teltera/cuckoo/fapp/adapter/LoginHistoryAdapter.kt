/*
 * Binds one group per row: the title shows parentTime and a LinearLayout is refilled with one
 * LoginHistoryChildView per entry in childItemList, each filled through setData.
 */
package com.teltera.cuckoo.fapp.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.model.LoginHistoryItemParentItem
import com.teltera.cuckoo.fapp.common.view.LoginHistoryChildView

class LoginHistoryAdapter(data: ArrayList<LoginHistoryItemParentItem>, layoutId: Int) :
    BaseQuickAdapter<LoginHistoryItemParentItem, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: LoginHistoryItemParentItem) {
        helper.setText(R.id.login_history_item_title, item.parentTime)
        val viewGroup = helper.getView<LinearLayout>(R.id.login_history_item_list_view)
        // A recycled holder still holds the child views of the group it last showed, so clearing
        // first keeps entries from piling up; an empty childItemList leaves only the title.
        viewGroup.removeAllViews()
        for (childItem in item.childItemList) {
            val loginHistoryChildView = LoginHistoryChildView(mContext)
            loginHistoryChildView.setData(childItem)
            viewGroup.addView(loginHistoryChildView)
        }
    }
}
