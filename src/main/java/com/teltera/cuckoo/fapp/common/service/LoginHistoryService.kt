/*
 * Records a login on the server each time the service is started with a "sysCode" extra.
 * onStartCommand passes the code to setLoginHistory, which reads the device IP and the stored
 * token type and access token from PerfUtil. addLoginHistory then sends the login form through
 * HttpUtil's form service without blocking. The service stops itself right after the request is
 * queued, and the response is only logged.
 */
package com.teltera.cuckoo.fapp.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import com.brivitro.framework.tools.NetworkUtil
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import com.teltera.cuckoo.fapp.common.tools.shareperfence.PerfUtil
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginHistoryService : Service() {

    /**
     * This is a field, so it keeps its value across starts: if the lookup throws on a later start,
     * the IP from an earlier start is still sent.
     */
    private var ipAddress: String? = null
    val perfUtil: PerfUtil by lazy {
        PerfUtil(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        System.out.println("Service被创建时回调的方法")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Calling toString() on a missing extra or a null intent gives the text "null", so sysCode
        // is never null.
        val sysCode = intent?.getStringExtra("sysCode").toString()
        setLoginHistory(sysCode)
        System.out.println("Service被启动时回调的方法上传：$sysCode")
        // By this point the upload is already queued, so stopping here leaves the request running
        // on its Retrofit callback.
        stopService(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        System.out.println("Service被关闭时回调的方法")
    }

    /**
     * 上传登录痕迹
     */
    private fun setLoginHistory(sysCode: String) {
        try {
            ipAddress = NetworkUtil.getIPAddress().toString()
        }catch (e:Exception){
            Toast.makeText(this,"网络异常", Toast.LENGTH_SHORT).show()
        }
        // provinceCity starts empty, so this check always passes and "局域网" is always the value
        // sent.
        var provinceCity = ""
        if (provinceCity.isEmpty() || provinceCity == "null") {
            provinceCity = "局域网"
        }
        val tokenType = perfUtil.getString("token_type", "")!!
        val accessToken = perfUtil.getString("access_token", "")!!
        // 未获取到IP时不上传
        val loginIp = ipAddress ?: return
        addLoginHistory(tokenType, accessToken, sysCode, loginIp, provinceCity)
    }

    /**
     * 上传登录足迹
     */
    private fun addLoginHistory(
        tokenType: String,
        accessToken: String,
        sysCode: String,
        loginIp: String,
        provinceCity: String,
    ) {
        // The Authorization value is the token type and access token joined by one space, for
        // example "Bearer abc123".
        val token = "$tokenType $accessToken"
        val map = hashMapOf<String, String>()
        map["sysCode"] = sysCode
        // appCode is sent with the same value as sysCode.
        map["appCode"] = sysCode
        map["loginIp"] = loginIp
        map["provinceCity"] = provinceCity
        // The closure captures this start time so onResponse can log the elapsed time, for example
        // 1000 then 1350 gives an interval of 350 ms.
        val time = Date().time
        Log.e("onResponse", "addLoginHistory:============|| 开始登录足迹 时间：${time}" )
        HttpUtil.getServiceForForm()
            .addLoginHistory(token, map)
            .enqueue(object : Callback<BaseResultModel<Void>> {
                override fun onResponse(
                    call: Call<BaseResultModel<Void>>,
                    response: Response<BaseResultModel<Void>>,
                ) {
                    val time1 = Date().time
                    val interval = time1 - time
                    Log.e("onResponse", "addLoginHistory:============|| 上传登录足迹成功 时间：${time1}" )
                    Log.e("onResponse", "addLoginHistory:============|| 时间间隔：${interval}" )
                    System.out.println("-----用户上传登录足迹->" + response.body())
                }

                // A failed request is dropped here, with no retry and no log.
                override fun onFailure(call: Call<BaseResultModel<Void>>, t: Throwable) {
                }
            })
    }
}
