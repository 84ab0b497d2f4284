/*
 * Holds the app's HTTP setup. When the object is first touched it picks debug or release addresses
 * through IsDeBug and reads the installed version name for the User-Agent. Three HttpService
 * instances are built lazily with Networking: two against IpAddress with JSON and form content
 * types, and one against the gateway address with the form content type. Each service is built on
 * first access and reused afterwards. The get functions return the same instances as the
 * properties.
 */
package com.teltera.cuckoo.fapp.common.tools.network.service

import android.os.Build

import com.brivitro.framework.net.Networking
import com.teltera.cuckoo.fapp.common.base.BaseApplication
import com.teltera.cuckoo.fapp.common.tools.IsDeBug

object HttpUtil {
    private const val isLog = true
    private const val MY_APP_NAME = "kyapp-client"
    /**
     * Read once during object initialisation, so BaseApplication.activity must be set before
     * HttpUtil is first used.
     */
    private val MY_APP_VERSION_NAME = BaseApplication.activity.packageManager.getPackageInfo(BaseApplication.activity.packageName, 0).versionName
    const val jsonContentType = "Content-Type:application/json; charset=utf-8"
    const val formContentType = "Content-Type:application/x-www-form-urlencoded;charset=utf-8"

    /**
     * 普通的 HTTP
     */
    val IpAddress: String  =  if(IsDeBug.isDebuggable(BaseApplication.activity)) {
        "https://app-pre.example/"
    }else{
        "https://app.example/"
    }

    /**
     * Private and reached only through getInsureAddress, which passes it through
     * Networking.serverUrl and strips a trailing slash.
     */
    private val insureAddress : String = if(IsDeBug.isDebuggable(BaseApplication.activity)){
        "https://openagency-sit.cpic.com.cn"
    }else{
        "https://openagency.cpic.com.cn"
    }

    private val cpicAddress : String = if(IsDeBug.isDebuggable(BaseApplication.activity)){
        "https://gateway-test.example/"
    }else{
        "https://gateway.example/"
    }

    // With the server setting the insurer's pages come from that server too; callers add the path after a slash.
    fun getInsureAddress():String{
        return Networking.serverUrl(insureAddress).removeSuffix("/")
    }

    /**
     * Returns the raw address. Unlike getInsureAddress, it is not passed through
     * Networking.serverUrl and keeps its trailing slash.
     */
    fun getCpicAddress():String{
        return cpicAddress
    }

    /**
     * Gives a value such as "kyapp-client/<versionName> (Linux; Android <release>; <manufacturer>
     * Build/<build id>)", built from the package info and android.os.Build fields.
     */
    val User_Agent = "$MY_APP_NAME/$MY_APP_VERSION_NAME (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} Build/${Build.ID})"



    /**
     * json的类型
     */
    fun getServiceForJson() = serviceForJson
    /**
     * Without this JvmName, the property getter would also compile to getServiceForJson() and
     * clash on the JVM with the explicit function above.
     */
    @get:JvmName("serviceForJson")
    val serviceForJson: HttpService by lazy {
        // Kotlin's lazy is synchronized by default, so this builder runs at most once even if
        // several threads ask for the service at the same moment.
        Networking()
            .setUrl(IpAddress)
            .setEnableLog(true)
            .setEnableHttpLog(isLog, true)
            .setContentType(jsonContentType)
            .addHeader("User-Agent", User_Agent)
            .build(HttpService::class.java)
    }


    /**
     * 请求表单类型的 Service
     */
    fun getServiceForForm() = serviceForForm
    /**
     * Renamed getter for the same reason as serviceForJson: the default getter name would collide
     * with getServiceForForm().
     */
    @get:JvmName("serviceForForm")
    val serviceForForm: HttpService by lazy {
        Networking()
            .setUrl(IpAddress)
            .setEnableLog(true)
            .setEnableHttpLog(isLog, true)
            .setContentType(formContentType)
            .addHeader("User-Agent", User_Agent)
            .build(HttpService::class.java)
    }

    /**
     * 请求表单类型的 Service
     */
    fun getCpicForm() = cpicForm
    /**
     * Renamed so the generated getter does not clash with getCpicForm(). Unlike the other two
     * services, this one uses cpicAddress instead of IpAddress.
     */
    @get:JvmName("cpicForm")
    val cpicForm: HttpService by lazy {
        Networking()
            .setUrl(cpicAddress)
            .setEnableLog(true)
            .setEnableHttpLog(isLog, true)
            .setContentType(formContentType)
            .addHeader("User-Agent", User_Agent)
            .build(HttpService::class.java)
    }

    // The address is fixed at startup, so this does nothing.
    fun setIpAddress(str: String) {
    }
}
