/*
 * Shows the user's common apps in two grids, added and not added, and lets the user move apps
 * between them in an edit mode that the toolbar text switches on and off. Both grids sit in a
 * header view of an otherwise empty outer list, which also gives pull-to-refresh. The view model's
 * getCommonApp results fill the grids through LiveData observers. Moves made while editing are
 * tracked in addMap and noAddMap against the snapshot lists addMapList and noAddMapList. Pressing
 * the "完成" label sends the changed ids through deployApp, and an expired token leads to a token
 * refresh and a repeat of the request.
 */
package com.teltera.cuckoo.fapp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltera.cuckoo.fapp.R
import com.teltera.cuckoo.fapp.adapter.CommonAppAdapter
import com.teltera.cuckoo.fapp.adapter.CommonUnAppAdapter
import com.teltera.cuckoo.fapp.common.base.BaseActivity
import com.teltera.cuckoo.fapp.common.rn.RNActivity
import com.teltera.cuckoo.fapp.common.tools.WxUtil
import com.teltera.cuckoo.fapp.common.tools.animation.ShowAndHideAnimUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultDataModel
import com.teltera.cuckoo.fapp.common.view.GridLayoutUnScrollManager
import com.teltera.cuckoo.fapp.common.viewModel.ApplicationCenterActivityViewModel
import com.teltera.cuckoo.fapp.databinding.ActivityApplicationCenterBinding

class ApplicationCenterActivity : BaseActivity<ActivityApplicationCenterBinding, ApplicationCenterActivityViewModel>() {

    /**
     * Live backing lists of the two grid adapters; edits change them in place and then notify the
     * adapters.
     */
    private val addList: ArrayList<CommonAppResultDataModel> = ArrayList()
    private val noAddList: ArrayList<CommonAppResultDataModel> = ArrayList()

    /**
     * The outer adapter starts with an empty list and is used only to carry itemView as its
     * header.
     */
    private val adapter by lazy { CommonAppAdapter(ArrayList(), R.layout.workbench_bottom_menu_item) }

    /**
     * Inflated once on first access; the three lazy views below look themselves up inside it.
     */
    private val itemView by lazy { LayoutInflater.from(activity).inflate(R.layout.activity_application_center_item_layout, null) }
    private val addRecycler by lazy { itemView.findViewById<RecyclerView>(R.id.application_item_add_recycler) }
    private val noAddRecycler by lazy { itemView.findViewById<RecyclerView>(R.id.application_item_no_add_recycler) }
    private val tipText by lazy { itemView.findViewById<TextView>(R.id.application_tip) }

    private val addAdapter by lazy { CommonAppAdapter(addList, R.layout.workbench_bottom_menu_item) }
    private val noAddAdapter by lazy { CommonUnAppAdapter(noAddList, R.layout.workbench_bottom_menu_item) }


    /**
     * Pending changes keyed by appName with the app id as value, so two apps sharing a name share
     * one entry; the snapshot lists below hold the server state they are compared against.
     */
    private val addMap = HashMap<String, Int>()
    private val noAddMap = HashMap<String, Int>()

    // 创造一份原始数据
    private val addMapList = ArrayList<CommonAppResultDataModel>()
    private val noAddMapList = ArrayList<CommonAppResultDataModel>()


    /**
     * Observers are registered in updateUI before getData sends the request, so the response
     * reaches the lists.
     */
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        initToolBar()

        initAppList()

        updateUI()

        getData()

        addAdapter.openLoadAnimation(2)
        noAddAdapter.openLoadAnimation(2)

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_application_center
    }

    private fun initToolBar() {

        // Leaving edit mode here only hides the delete icons; pending entries in addMap and
        // noAddMap stay and are not sent.
        binding?.applicationToolbar?.setOnMenuIconClickListener {

            if (binding?.applicationToolbar?.getMenuText() != "编辑") {

                for (app in addList) {
                    app.isShowIcon = false
                }
                for (app in noAddList) {
                    app.isShowIcon = false
                }

                binding?.applicationToolbar?.setMenuText("编辑")

                ShowAndHideAnimUtil.hideAnim(tipText)

                addAdapter.notifyDataSetChanged()
                noAddAdapter.notifyDataSetChanged()

            }

            // 直接跳转到搜索界面
            startActivity(SearchActivity::class.java)

            overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top)

        }

        // The menu text doubles as the mode flag: "编辑" means browsing and "完成" means editing.
        binding?.applicationToolbar?.setOnMenuTextClickListener {

            if (binding?.applicationToolbar?.getMenuText() == "编辑") {

                for (app in addList) {
                    app.isShowIcon = true
                }
                for (app in noAddList) {
                    app.isShowIcon = true
                }

                binding?.applicationToolbar?.setMenuText("完成")

                ShowAndHideAnimUtil.showAnim(tipText)

            } else if (binding?.applicationToolbar?.getMenuText() == "完成") {

                for (app in addList) {
                    app.isShowIcon = false
                }
                for (app in noAddList) {
                    app.isShowIcon = false
                }

                binding?.applicationToolbar?.setMenuText("编辑")

                ShowAndHideAnimUtil.hideAnim(tipText)

                // 网络请求结果
                var addId = StringBuffer()
                var noAddId = StringBuffer()

                // For example, addMap {A→3, B→7} gives "3,7," in HashMap iteration order, with the
                // trailing comma kept.
                if (addMap.isNotEmpty()) {
                    for ((key, value) in addMap) {
                        addId.append(value.toString() + ",")
                    }
                    println("----添加应用--->$addId")
                }

                if (noAddMap.isNotEmpty()) {
                    for ((key, value) in noAddMap) {
                        noAddId.append(value.toString() + ",")
                    }
                    println("----删除应用--->$noAddId")
                }

                // A request goes out only when at least one app changed sides; empty id strings
                // are passed for the side with no changes.
                if (noAddMap.isNotEmpty() || addMap.isNotEmpty()) {
                    deployApp(addId.toString(), noAddId.toString())
                }
            }

            addAdapter.notifyDataSetChanged()
            noAddAdapter.notifyDataSetChanged()
        }

        // In edit mode a tap moves the app to the other grid, otherwise it opens the app.
        addAdapter.setOnItemClickListener { adapter, view, position ->

            if (addList[position].isShowIcon) {

                // An app that was added on the server is not in noAddMapList, so it is recorded as
                // a removal; an app that came from the other grid in this session only cancels its
                // pending add, so moving it out and back leaves both maps without it.
                if (!noAddMapList.contains(addList[position])) noAddMap[addList[position].appName] = addList[position].id

                noAddList.add(addList[position])

                addMap.remove(addList[position].appName)

                // Removed last because the steps above still read addList[position].
                addList.removeAt(position)

                addAdapter.notifyDataSetChanged()
                noAddAdapter.notifyDataSetChanged()

            } else {

                // Codes and types that match no branch do nothing.
                when {
                    addList[position].appCode == "pcgp" -> {
                        registrationStatus()
                    }
                    addList[position].appType == "01" -> {
                        // H5
                        val uri = Uri.parse(addList[position].appUrl)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    addList[position].appType == "02" -> {
                        // RN
                        startActivity(Intent(activity, RNActivity::class.java).putExtra("rn_url", addList[position].appUrl)
                                .putExtra("rn_name", addList[position].appName))
                    }
                    addList[position].appType == "03" -> {
                        // 小程序
                        WxUtil.startWx(activity, addList[position].appUrl, "")
                    }
                }

            }
        }

        noAddAdapter.setOnItemClickListener { adapter, view, position ->

            if (noAddList[position].isShowIcon) {

                // The added grid is capped at nine, so a tenth app is refused with a toast.
                if (addList.size == 9) {

                    toast("应用已达上限")

                } else {

                    // Same bookkeeping as in the added grid's listener, mirrored: an app that
                    // started in the not-added list becomes a pending add, and one that came from
                    // the added grid only cancels its pending removal.
                    if (!addMapList.contains(noAddList[position])) addMap[noAddList[position].appName] = noAddList[position].id

                    addList.add(noAddList[position])

                    noAddMap.remove(noAddList[position].appName)

                    noAddList.removeAt(position)

                    noAddAdapter.notifyDataSetChanged()
                    addAdapter.notifyDataSetChanged()
                }

            }
        }

    }

    /**
     * Reads the stored employee number, empty if missing, and asks the view model for the
     * registration status.
     */
    fun registrationStatus() {
        val userId = perfUtil.getString("psEmpNo", "")
        viewModel?.registrationStatus(activity, "queryUserRegStatus", userId)
    }

    private fun resetAdapter() {
        // 重置数据源
        addList.clear()
        addList.addAll(addMapList)
        addAdapter.notifyDataSetChanged()

        noAddList.clear()
        noAddList.addAll(noAddMapList)
        noAddAdapter.notifyDataSetChanged()
    }

    private fun initAppList() {

        // Only pull-down refresh is used; the grids are loaded in one request.
        binding?.applicationRefresh?.setEnableLoadMore(false)

        binding?.applicationRecycler?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.applicationRecycler?.adapter = adapter

        // Both grids use a four-column grid manager and are placed in this header.
        adapter.addHeaderView(itemView)

        addRecycler.layoutManager = GridLayoutUnScrollManager(activity, 4, GridLayoutManager.VERTICAL, false)
        addRecycler.adapter = addAdapter
        noAddRecycler.layoutManager = GridLayoutUnScrollManager(activity, 4, GridLayoutManager.VERTICAL, false)
        noAddRecycler.adapter = noAddAdapter

        // Pending edits are dropped and edit mode is reset, since the reload replaces both lists.
        binding?.applicationRefresh?.setOnRefreshListener {
            getData()
            addMap.clear()
            noAddMap.clear()
            if (binding?.applicationToolbar?.getMenuText() == "完成") {
                binding?.applicationToolbar?.setMenuText("编辑")
                ShowAndHideAnimUtil.hideAnim(tipText)
            }
        }

    }

    private fun updateUI() {

        // 监听 token 刷新
        viewModel?.refreshTokenMessage?.observe(this) {
            // Only a true value triggers the refresh, and the app list is fetched again once it
            // succeeds.
            if (it) refreshToken(object : BaseActivity.ActivityTokenCallBack {
                override fun onSuccess() {
                    getData()
                }
            })
        }

        // Replaces the live list and its snapshot together, so later moves compare against the
        // fresh server state.
        viewModel?.addAppMessage?.observe(this) {
            addList.clear()
            addList.addAll(it)
            addMapList.clear()
            addMapList.addAll(it)
            addMap.clear()
            addAdapter.notifyDataSetChanged()
        }

        viewModel?.noAppMessage?.observe(this) {
            // An empty result keeps the current not-added list, but the refresh spinner is still
            // stopped.
            if (it.isNotEmpty()) {
                noAddList.clear()
                noAddList.addAll(it)
                noAddMapList.clear()
                noAddMapList.addAll(it)
                noAddMap.clear()
                noAddAdapter.notifyDataSetChanged()
            }

            binding?.applicationRefresh?.finishRefresh()
        }

        viewModel?.appRefreshToken?.observe(this) {
            refreshToken(object : BaseActivity.ActivityTokenCallBack {
                override fun onSuccess() {

                    // The map must carry both keys, or the non-null assertion throws.
                    val addId = it["appId_add"]!!
                    val delId = it["appId_del"]!!
                    deployApp(addId, delId)
                }
            })
        }

    }

    // 获取常用应用
    internal fun getData() {
        // Both credentials come from preferences and fall back to empty strings.
        viewModel?.getCommonApp(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!)
    }

    // 应用配置
    internal fun deployApp(appId_add: String, appId_del: String) {
        // Uses the same stored credentials as getData, plus the comma-separated id strings.
        viewModel?.deployApp(perfUtil.getString("token_type", "")!!, perfUtil.getString("access_token", "")!!, appId_add, appId_del)
    }

    fun applicationCenterOnclick(view: View) {
        val id = view.id
        when (id) {

        }
    }

    /**
     * Detaches all four LiveData observers registered in updateUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel?.refreshTokenMessage?.removeObservers(this)
        viewModel?.addAppMessage?.removeObservers(this)
        viewModel?.noAppMessage?.removeObservers(this)
        viewModel?.appRefreshToken?.removeObservers(this)
    }


}
