/*
 * Binds each MailUsersModel row by writing its orgBrnchName into the row's text view. It also
 * registers the row button for the adapter's child-click handling, so taps reach whatever
 * item-child-click listener the caller sets on this adapter.
 */
package com.teltera.cuckoo.fapp.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.MailUsersModel

class BarcodeListAdapter(data: ArrayList<MailUsersModel>, layoutId: Int) :
    BaseQuickAdapter<MailUsersModel?, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: MailUsersModel?) {
        helper.getView<TextView>(R.id.tab_mail_item_text).setText(item?.orgBrnchName)
        val btn = helper.getView<View>(R.id.tab_mail_item_btn)
        helper.addOnClickListener(R.id.tab_mail_item_btn)
    }
}
