/*
 * Fetches the workbench's common apps and a paged news list from the server over Retrofit, and
 * publishes each outcome through live events that the UI observes. getCommonApp builds the
 * authorization string and, on success, publishes the app list and then chains into getNews with
 * the same paging arguments. If the server says no apps are configured, it publishes an empty list
 * and still chains into getNews. Both requests share refreshTokenMessage: a body code of 422 sets
 * it to true so the screen can refresh the token. Other failures are reported through
 * toastMessage.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultDataModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkbenchRecommendFragmentViewModel : ApplicationViewModel() {

    /**
     * Set to true whenever either request gets a failed body with code 422. Observers treat it as
     * a prompt to refresh the token and retry.
     */
    val refreshTokenMessage=SingleLiveEvent<Boolean>()
    val commonAppMessage=SingleLiveEvent<List<CommonAppResultDataModel>>()

    /**
     * 获取常用应用
     */
    fun getCommonApp(tokenType: String, accessToken: String, pageIndex: Int, pageSize: Int) {
        // The authorization value is the token type and the token joined by one space, e.g.
        // "Bearer abc".
        val accessTokens = "$tokenType $accessToken"
        HttpUtil.serviceForForm.getCommonApp( accessTokens).enqueue(object : Callback<BaseResultModel<CommonAppResultModel>> {
            override fun onResponse(call: Call<BaseResultModel<CommonAppResultModel>>, response: Response<BaseResultModel<CommonAppResultModel>>) {
                println("-----常用应用->" + response.body())
                if (response.isSuccessful) {
                    if (!response.body()?.success!!) {
                        if (response.body()?.code == 422) {
                            //询问登录
                            refreshTokenMessage.value = true
                        } else {
                            val message = response.body()?.message?.replace("\n", "")
                            toastMessage.postValue(message)
                            // A "no apps configured" error still counts as an empty result. The
                            // toast is shown, an empty list is published and the news request
                            // runs, so the news feed loads anyway. Any other error stops here
                            // without loading news.
                            if (message?.contains("当前未配置任何应用") == true) {
                                commonAppMessage.value=ArrayList()
                                getNews(tokenType,accessToken,pageIndex,pageSize)
                            }
                        }
                    } else {
                        // A null result or a null configured list falls back to an empty list, so
                        // observers receive a list in every success case.
                        commonAppMessage.value=response.body()?.result?.configured ?: ArrayList()
                        getNews(tokenType,accessToken,pageIndex,pageSize)
                    }
                } else {
                    // Non-2xx responses carry their message in the error body. It is parsed with
                    // the SMS login result model only to read its message field.
                    toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                }
            }

            override fun onFailure(call: Call<BaseResultModel<CommonAppResultModel>>, t: Throwable) {
                // Network failures are only logged. No event is published, so observers get no
                // callback and any pending refresh indicator is not finished here.
                println("获取常用应用失败：" + t.message)
            }
        })
    }

    val newsMessage=SingleLiveEvent<List<NewsResultDataModel>>()
    /**
     * Carries the total count from the news result, not the size of the page just received.
     */
    val newCountMessage=SingleLiveEvent<Int>()

    /**
     * 获取新闻资讯
     */
    fun getNews(tokenType: String, accessToken: String, pageIndex: Int, pageSize: Int) {
        val accessTokens = "$tokenType $accessToken"
        // Paging goes to the service as a map of pageIndex and pageSize. The index is passed
        // through unchanged, so its starting value is set by the caller; the more-news screen
        // starts at 1.
        val map = hashMapOf("pageIndex" to pageIndex, "pageSize" to pageSize)
        HttpUtil.serviceForForm.getNews( accessTokens,map).enqueue(object : Callback<BaseResultModel<NewsResultModel>> {
            override fun onResponse(call: Call<BaseResultModel<NewsResultModel>>, response: Response<BaseResultModel<NewsResultModel>>) {
                println("-----新闻资讯->" + response.body())
                if (response.isSuccessful) {
                    if (!response.body()?.success!!) {
                        if (response.body()?.code == 422) {
                            //询问登录
                            refreshTokenMessage.value = true
                        } else {
                            toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                        }
                    } else {
                        newsMessage.value = response.body()?.result?.data!!
                        newCountMessage.value=response.body()?.result?.total
                    }
                } else {
                    toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                }
            }

            override fun onFailure(call: Call<BaseResultModel<NewsResultModel>>, t: Throwable) {
                println("获取新闻资讯失败：" + t.message)
            }
        })
    }

}
