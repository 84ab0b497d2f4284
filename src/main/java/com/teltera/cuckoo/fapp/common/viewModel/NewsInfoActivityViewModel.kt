/*
 * Fetches one news item's details from the server and reports the outcome through observable
 * events instead of a return value. getNewInfo builds an authorization header, sends the id as a
 * form map and enqueues the call. Its callback then routes the result: data goes to
 * newsInfoMessage, business code 422 goes to refreshTokenMessage, and any other error text goes to
 * the inherited toastMessage.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import com.brivitro.framework.tools.JsonUtil
import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsInfoResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsInfoResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @desc: 新闻详情VM
 */

class NewsInfoActivityViewModel : LegoViewModel() {

    /**
     * Only ever receives true, and only when a 2xx response carries business code 422.
     */
    val refreshTokenMessage = SingleLiveEvent<Boolean>()//刷新token
    val newsInfoMessage =
        SingleLiveEvent<NewsInfoResultDataModel>()//获取新闻详情

    fun getNewInfo(tokenType: String, accessToken: String, id: Int) {
        // For example, tokenType "Bearer" and accessToken "abc" give the header value "Bearer
        // abc", with one space between them.
        val requestToken = "$tokenType $accessToken"
        val map = hashMapOf<String, Any>(
            "id" to id
        )
        HttpUtil.getServiceForForm().getNewsInfo(requestToken, map)
            .enqueue(object : Callback<BaseResultModel<NewsInfoResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<NewsInfoResultModel>>,
                    response: Response<BaseResultModel<NewsInfoResultModel>>
                ) {
                    println("--------新闻详情>" + response.body())
                    // isSuccessful covers HTTP 2xx only; the body's own success flag then decides
                    // business success.
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            // Plain value assignment needs the main thread, so this relies on the
                            // callback being delivered there.
                            newsInfoMessage.value =
                                response.body()?.result?.data!!
                        } else {
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            }
                        }
                    } else {
                        // For a non-2xx status, the error body is parsed as SmsLoginResultModel
                        // only to read its message for the toast.
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                    }
                }

                override fun onFailure(
                    call: Call<BaseResultModel<NewsInfoResultModel>>, t: Throwable
                ) {
                    // A network or conversion failure shows a fixed message and emits neither
                    // event.
                    toastMessage.postValue("获取新闻详情失败")
                }

            })

    }

}
