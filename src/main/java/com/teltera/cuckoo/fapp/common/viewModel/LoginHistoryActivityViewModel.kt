/*
 * Loads one page of login history behind a blocking loading dialog and groups the flat records by
 * day for an expandable list. getLoginHistory shows the dialog and sends the page request with an
 * Authorization header built from tokenType and accessToken. A usable page goes to
 * checkHistoryData, which publishes day groups through loginHistoryMessage. An invalid_token
 * failure sets refreshTokenMessage instead. Every callback path closes the dialog, and onCleared
 * closes it too.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.DateUtil
import com.teltera.cuckoo.fapp.common.R
import com.teltera.cuckoo.fapp.common.model.LoginHistoryItemChildItem
import com.teltera.cuckoo.fapp.common.model.LoginHistoryItemParentItem
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.LoginHistoryResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.LoginHistoryResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginHistoryActivityViewModel : LegoViewModel() {
    var time: Int = 0
    var time2: Int = 0
    var time3: Int = 0
    /**
     * Each request replaces this dialog, so the callbacks and onCleared dismiss the one created
     * most recently.
     */
    var dialog: Dialog? = null
    val refreshTokenMessage: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loginHistoryMessage: SingleLiveEvent<List<LoginHistoryItemParentItem>> = SingleLiveEvent()

    /**
     * oldList, newList and loginHistoryParentData are scratch buffers for checkHistoryData. They
     * are cleared at its end so each page starts from empty.
     */
    private val oldList: MutableList<String> = ArrayList()
    private val newList: MutableList<String> = ArrayList()
    private val loginHistoryParentData: MutableList<LoginHistoryItemParentItem> =
        ArrayList()

    fun getLoginHistory(
        context: Context,
        pageIndex: Int,
        pageSize: Int,
        tokenType: String,
        accessToken: String
    ) {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.loading_view_dialog, null)
        // The dialog cannot be cancelled and has its dim flag cleared, so the screen stays visible
        // while touches are blocked until a callback dismisses it.
        dialog = Dialog(context)
        dialog?.setCancelable(false)
        dialog!!.setContentView(inflate)
        dialog?.window
            ?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.show()
        // For example, tokenType "bearer" and accessToken "abc" give "bearer abc".
        val authorization: String = "$tokenType $accessToken"
        val data: HashMap<String, Int> = HashMap()
        data["pageIndex"] = pageIndex
        data["pageSize"] = pageSize
        HttpUtil.getServiceForForm().getLoginHistory(authorization, data)
            .enqueue(object :
                Callback<BaseResultModel<LoginHistoryResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<LoginHistoryResultModel>>,
                    response: Response<BaseResultModel<LoginHistoryResultModel>>
                ) {
                    println("---------->${response.body()}")
                    Log.e("TAG", "getLoginHistory getLoginHistory:  $response")
                    if (response.isSuccessful) {
                        // success == false ends the request. A message containing invalid_token
                        // asks the screen for a token refresh; any other message is reported as no
                        // more data.
                        if (response.body()?.success == false) {
                            if (response.body()?.message?.contains("invalid_token") == true) {
                                refreshTokenMessage.value = true
                            } else {
                                toastMessage.postValue("没有更多数据了")
                            }
                            dialog?.dismiss()
                            return
                        }
                        // An empty page still publishes an empty list besides the toast, so
                        // observers always get a value.
                        if (response.body()?.result?.data!!.isEmpty()) {
                            toastMessage.postValue("暂无更多登录足迹数据")
                            loginHistoryMessage.value = ArrayList()
                        } else {
                            checkHistoryData(response.body()?.result?.data!!)
                        }

                        dialog?.dismiss()
                    } else {
                        toastMessage.postValue("获取登录足迹失败，请联系管理员")
                        dialog?.dismiss()
                    }
                }

                override fun onFailure(
                    call: Call<BaseResultModel<LoginHistoryResultModel>>,
                    t: Throwable
                ) {
                    Log.e("TAG", "getLoginHistory getLoginHistory:  $t")
                    toastMessage.postValue("获取登录足迹失败，请检查网络设置")
                    dialog?.dismiss()
                }
            })
    }

    private fun checkHistoryData(historyData: List<LoginHistoryResultDataModel>) {
        // The first pass formats every loginTime as a year-month-day string, in record order.
        for (k in historyData.indices) {
            oldList.add(DateUtil.formatYMD(historyData[k].loginTime))
        }

        // newList filters out repeats, so one parent group is made per distinct day in order of
        // first appearance. For example, days A, A, B give groups A then B.
        for (element in oldList) {
            if (!newList.contains(element)) {
                newList.add(element)
                loginHistoryParentData.add(
                    LoginHistoryItemParentItem(
                        element
                    )
                )
            }
        }
        // Each record becomes a child, with an hour-minute time, of the group whose day matches.
        // Since group days are unique, each record lands in exactly one group and keeps its record
        // order there.
        for (l in historyData.indices) {
            for (m in loginHistoryParentData.indices) {
                if (DateUtil.formatYMD(historyData[l].loginTime) ==
                    (loginHistoryParentData[m].parentTime)
                ) {
                    loginHistoryParentData[m].childItemList.add(
                        LoginHistoryItemChildItem(
                            historyData[l].sysName,
                            DateUtil.formatHM(historyData[l].loginTime),
                            historyData[l].operArea,
                            historyData[l].ipAddress,
                        )
                    )
                }
            }
        }
        // A copy is published before the buffers are cleared, so clearing does not empty the list
        // observers received; the parent items themselves are left untouched.
        loginHistoryMessage.value = ArrayList(loginHistoryParentData)
        loginHistoryParentData.clear()
        oldList.clear()
        newList.clear()
    }

    /**
     * Closes a dialog still showing when the view model is cleared, so it does not outlive its
     * screen.
     */
    override fun onCleared() {
        super.onCleared()
        dialog?.dismiss()
    }
}
