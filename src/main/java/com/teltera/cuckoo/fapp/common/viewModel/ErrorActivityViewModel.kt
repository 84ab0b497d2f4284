/*
 * Sends a client error text to the server as a single form field named "data" and does not report
 * back: a network failure is ignored and a response only produces log output.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.util.Log

import com.brivitro.framework.lego.LegoViewModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorActivityViewModel : LegoViewModel() {

    fun addErrorText(data : String) {
        val params: HashMap<String, String> =
            HashMap()
        params["data"] = data
        HttpUtil.getServiceForForm().addErrorText(params).enqueue(object :
            Callback<BaseResultModel<Void>> {
            override fun onFailure(
                call: Call<BaseResultModel<Void>>,
                t: Throwable
            ) {}

            override fun onResponse(
                call: Call<BaseResultModel<Void>>,
                response: Response<BaseResultModel<Void>>
            ) {

                println("-----用户上传Error日志->${response.body()}")
                // Any 2xx status counts as uploaded here, because the body's own success flag is
                // never checked.
                if (response.isSuccessful) {
                    Log.e(
                        "onResponse",
                        "addLoginHistory:============|| 上传Error日志成功"
                    )
                }
            }
        })
    }
}
