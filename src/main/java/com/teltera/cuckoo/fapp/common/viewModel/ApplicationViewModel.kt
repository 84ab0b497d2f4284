/*
 * Queries an insurance service for a user's registration status or first-level department and acts
 * on the answer. Each query puts its inputs into a map, sends that map's JSON as param together
 * with an uppercase MD5 digest of the same JSON plus a fixed suffix, and shows progress that is
 * dismissed on every response path. registrationStatus routes on the returned regStatus to
 * navigation, to WxUtil.startWx, or to a dialog whose button leads to WxUtil.startWx.
 * queryFirstLevelDepartment only publishes the parsed model to insureStatusModel.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.WxUtil
import com.teltera.cuckoo.fapp.common.tools.bestb.AESUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.InsureStatusModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ApplicationViewModel : LegoViewModel() {
    /**
     * Receives the parsed reply of queryFirstLevelDepartment; registrationStatus does not write to
     * it.
     */
    val insureStatusModel = MutableLiveData<InsureStatusModel>()
    private val tHttp = HttpUtil.getInsureAddress()
    /**
     * Set by registrationStatus and read later by unauthorized5, which builds its link from it.
     */
    private var userCode: String? = ""
    /**
     * Sent inside the param JSON of registrationStatus and built from the insurance base address.
     */
    var url = "$tHttp/tabweb/webtab/zto/queryUserRegStatus"
    //查询用户注册状态
    fun registrationStatus(activity: Activity, method: String?, userCode: String?) {
        showProgress("加载中")
        val paramData1: MutableMap<String, String?> = HashMap()
        val paramData: MutableMap<String, Any> = HashMap()
        // Stored before the request, so dialog callbacks that run later use this call's userCode.
        this.userCode = userCode
        paramData1["method"] = method
        paramData1["userCode"] = this.userCode
        paramData1["url"] = url
        paramData["param"] = JsonUtil.toJson(paramData1)
        // The digest covers the same JSON text that is sent as param; JsonUtil.toJson is called
        // twice, so both calls must give identical text for the digest to match.
        paramData["digest"] = AESUtil.md5(JsonUtil.toJson(paramData1) + "DIGEST_SALT_PLACEHOLDER").uppercase(Locale.ROOT)
        HttpUtil.getCpicForm().queryInsuranceInfo(paramData)
            .enqueue(object : Callback<BaseResultModel<String>> {
                override fun onResponse(call: Call<BaseResultModel<String>>, response: Response<BaseResultModel<String>>) {
                    if (response.isSuccessful) {
                        if (response.body()?.success == true) {
                            // The status payload comes as a JSON string inside message and is
                            // parsed again here; a null parse or a null regStatus falls to the
                            // else branch.
                            val fromJson = JsonUtil.fromJson(response.body()?.message, InsureStatusModel::class.java)
                            // "01" navigates directly; "02", "03" and "04" show a dialog whose
                            // positive button goes on to unauthorized5; "05" calls unauthorized5
                            // at once; any other value shows a toast.
                            when (fromJson?.regStatus) {
                                "01" -> {
                                    authenticationOk()
                                }
                                "02" -> {
                                    register(activity, fromJson?.sid, fromJson?.url)
                                }
                                "03" -> {
                                    underReview(activity, fromJson?.sid, fromJson?.url)
                                }
                                "04" -> {
                                    unauthorized4(activity, fromJson?.sid, fromJson?.url)
                                }
                                "05" -> {
                                    unauthorized5(activity, fromJson?.sid, fromJson?.url)
                                }
                                else -> {
                                    toast("获取状态异常")
                                }
                            }
                            dismiss()
                        } else {
                            toast(response.body()?.message)
                            dismiss()
                        }
                        // Logged only for 2xx responses, after the success or failure handling.
                        Log.e("TAG", "onResponse: " + response.body())
                    } else {
                        toast("网络异常")
                        dismiss()
                    }
                }

                override fun onFailure(call: Call<BaseResultModel<String>>, t: Throwable) {
                    toast("网络异常")
                    dismiss()
                }
            })
    }

    //查询是否有一级部门
    fun queryFirstLevelDepartment(method: String?, psEmpNo: String?) {
        showProgress("加载中")
        val paramData1: MutableMap<String, String?> = HashMap()
        val paramData: MutableMap<String, Any> = HashMap()
        paramData1["method"] = method
        paramData1["psEmpNo"] = psEmpNo
        paramData["param"] = JsonUtil.toJson(paramData1)
        // Same signing as registrationStatus, but with psEmpNo in place of userCode and no url
        // field.
        paramData["digest"] = AESUtil.md5(JsonUtil.toJson(paramData1) + "DIGEST_SALT_PLACEHOLDER").uppercase(Locale.ROOT)
        HttpUtil.getCpicForm().queryInsuranceInfo(paramData)
            .enqueue(object : Callback<BaseResultModel<String>> {
                override fun onResponse(call: Call<BaseResultModel<String>>, response: Response<BaseResultModel<String>>) {
                    if (response.isSuccessful) {
                        if (response.body()?.success == true) {
                            val fromJson = JsonUtil.fromJson(response.body()?.message, InsureStatusModel::class.java)
                            // postValue delivers the model to observers on the main thread; a null
                            // parse is posted as null.
                            insureStatusModel.postValue(fromJson)
                            dismiss()
                        } else {
                            toast(response.body()?.message)
                            dismiss()
                        }
                    } else {
                        toast("网络异常")
                        dismiss()
                    }
                }

                override fun onFailure(call: Call<BaseResultModel<String>>, t: Throwable) {
                    toast("网络异常")
                    dismiss()
                }
            })
    }

    private fun authenticationOk() {//跳转到保险主页
        // Uses no activity or status data; only the route path decides the target.
        ARouter.getInstance().build("/app/CpicActivity").navigation()
    }

    private fun underReview(activity: Activity, sid: String?, url: String?) {
        // The negative button has a null listener, so it only closes the dialog.
        AlertDialog.Builder(activity).setTitle("私车团购提示您").setMessage("正在注册认证中\n").setNegativeButton("取消", null)
            .setPositiveButton("跳转小程序") { dialog, _ ->
                unauthorized5(activity, sid, url)
                dialog.dismiss()
            }.show()
    }

    private fun register(activity: Activity, sid: String?, url: String?) {
        AlertDialog.Builder(activity).setTitle("私车团购提示您").setMessage("认证失败，请重新注册\n").setNegativeButton("取消", null)
            .setPositiveButton("注册") { dialog, _ ->
                unauthorized5(activity, sid, url)
                dialog.dismiss()
            }.show()
    }

    private fun unauthorized4(activity: Activity, sid: String?, url: String?) {
        AlertDialog.Builder(activity).setTitle("私车团购提示您").setMessage("账号未认证，请前往小程序认证\n").setNegativeButton("取消", null)
            .setPositiveButton("前往") { dialog, _ ->
                unauthorized5(activity, sid, url)
                dialog.dismiss()
            }.show()
    }

    private fun unauthorized5(activity: Activity, sid: String?, url: String?) {
        // The sid query value comes from the stored userCode, so url "p" with userCode "u1" gives
        // "p?source=ztky&sid=u1"; the sid argument is passed to WxUtil.startWx unchanged.
        WxUtil.startWx(activity, sid, "$url?source=ztky&sid=$userCode")
    }

}
