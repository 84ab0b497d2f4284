/*
 * Loads and edits a user's configured and not-configured application lists over HTTP and reports
 * outcomes through observable events. Both requests build an authorization value from token type
 * and access token, run asynchronously, and on success publish the two lists to addAppMessage and
 * noAppMessage. A failed result with code 422 is signalled apart from other failures, through
 * refreshTokenMessage when loading and appRefreshToken when deploying, so the observer can refresh
 * the token and retry. Other failures show the server or error-body message as toast text.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApplicationCenterActivityViewModel : ApplicationViewModel() {
    /**
     * Set to true only when getCommonApp gets code 422, and carries no other data.
     */
    val refreshTokenMessage = SingleLiveEvent<Boolean>()
    val addAppMessage = SingleLiveEvent<List<CommonAppResultDataModel>>()
    val noAppMessage = SingleLiveEvent<List<CommonAppResultDataModel>>()
    /**
     * Holds the appId_add and appId_del of the deployApp call that got code 422, so the same
     * change can be sent again after a token refresh.
     */
    val appRefreshToken = SingleLiveEvent<HashMap<String, String>>()
    fun getCommonApp(tokenType: String, accessToken: String) {
        // Example: tokenType "Bearer" and accessToken "abc" give "Bearer abc".
        val token: String = "$tokenType $accessToken"
        HttpUtil.getServiceForForm().getCommonApp(token)
            .enqueue(object : Callback<BaseResultModel<CommonAppResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<CommonAppResultModel>>,
                    response: Response<BaseResultModel<CommonAppResultModel>>
                ) {
                    println("-----应用->${response.body()}")
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            // A missing result or list becomes an empty list, so observers get a
                            // non-null list here.
                            addAppMessage.value = response.body()?.result?.configured ?: ArrayList()
                            noAppMessage.value = response.body()?.result?.notConfigured ?: ArrayList()
                        } else {
                            // 422 is the only failing code handled apart from the message toast.
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                toast(response.body()?.message?.replace("\n", ""))
                            }
                        }
                    } else {
                        // For a non-2xx status the error body is parsed as SmsLoginResultModel,
                        // and only its message is shown.
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                    }
                }

                override fun onFailure(call: Call<BaseResultModel<CommonAppResultModel>>, t: Throwable) {
                    println("获取常用应用失败：${t.message}")
                    toast("获取常用应用失败")
                }

            })
    }

    fun deployApp(tokenType: String, accessToken: String, appId_add: String, appId_del: String) {
        val token: String = "$tokenType $accessToken"
        val hashMap = HashMap<String, String>()
        // Empty ids are left out of the form: appId_add "a1" with appId_del "" sends only
        // appId_add=a1.
        if (appId_add != "") {
            hashMap["appId_add"] = appId_add
        }
        if (appId_del != "") {
            hashMap["appId_del"] = appId_del
        }
        HttpUtil.getServiceForForm().deployApp(token, hashMap)
            .enqueue(object : Callback<BaseResultModel<CommonAppResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<CommonAppResultModel>>,
                    response: Response<BaseResultModel<CommonAppResultModel>>
                ) {
                    println("-----修改应用->${response.body()}")
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            // On success the server message is shown and the returned lists
                            // replace the current ones, so the screen shows the change without a
                            // new getCommonApp call.
                            toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            addAppMessage.value = response.body()?.result?.configured ?: ArrayList()
                            noAppMessage.value = response.body()?.result?.notConfigured ?: ArrayList()
                        } else {
                            if (response.body()?.code == 422) {
                                // Both ids are stored as given, empty ones included, unlike the
                                // request map that drops them.
                                appRefreshToken.value = hashMapOf(
                                    "appId_add" to appId_add,
                                    "appId_del" to appId_del
                                )
                            } else {
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            }
                        }
                    } else {
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                    }
                }

                override fun onFailure(call: Call<BaseResultModel<CommonAppResultModel>>, t: Throwable) {
                    toast("修改应用失败")
                }
            })
    }
}
