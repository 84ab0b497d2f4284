/*
 * Binds each CommonAppResultDataModel to an icon, a name and a delete badge. The item whose
 * appName equals the fixed label gets a bundled image, and every other item has its iconCls loaded
 * through GlideUtil. The model's isShowIcon flag alone decides whether the badge appears, so
 * callers change that flag on items and refresh the adapter to show or hide badges.
 */
package com.teltera.cuckoo.fapp.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.common.tools.glide.GlideUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultDataModel

class CommonAppAdapter(data: ArrayList<CommonAppResultDataModel>, layoutId: Int) :
    BaseQuickAdapter<CommonAppResultDataModel, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: CommonAppResultDataModel) {
        val icon = helper.getView<ImageView>(R.id.workbench_bottom_menu_item_icon)
        if (item.appName == "更多") {
            GlideUtil.loadLocalImage(mContext, R.mipmap.more_app1, icon)
        } else {
            GlideUtil.loadImage(mContext, item.iconCls, icon)
        }
        helper.setText(R.id.workbench_bottom_menu_item_name, item.appName)
        val checkBtn = helper.getView<ImageView>(R.id.workbench_bottom_menu_item_check_btn)
        // Holders are recycled, so the else branch must set GONE; without it a badge bound for an
        // earlier item would stay visible on this one.
        if (item.isShowIcon) {
            checkBtn.setImageResource(R.mipmap.app_delete)
            checkBtn.visibility = View.VISIBLE
        } else {
            checkBtn.visibility = View.GONE
        }
    }
}
