/*
 * Each method returns a Retrofit Call, which sends nothing until it is executed or enqueued. Paths
 * are relative to the base URL of the Retrofit instance built elsewhere. Form posts send their map
 * entries as url-encoded fields, each value turned into text. A null key or value makes Retrofit
 * throw when the request is built. sendSmsCode, addErrorText, queryInsuranceInfo and getOpenId
 * carry no Authorization header at all.
 */
package com.teltera.cuckoo.fapp.common.tools.network.service

import com.teltera.cuckoo.fapp.common.tools.network.resultModel.AccessTokenResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.CommonAppResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.IdCardResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.LoginHistoryResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsInfoResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.NewsResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SecretKeyResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SendSmsResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The app server's calls behind HttpUtil. token is the "<token_type> <access_token>" value of the
 * Authorization header; the token call itself carries the client's HTTP Basic credential there.
 */
interface HttpService {
    /**
     * The reply is parsed straight into SendSmsResultModel, without the BaseResultModel wrapper.
     */
    @FormUrlEncoded
    @POST("sms/send")
    fun sendSmsCode(@FieldMap params: HashMap<String, String>): Call<SendSmsResultModel>

    /** grant_type smscode, refresh_token or wechat. */
    @FormUrlEncoded
    @POST("oauth/token")
    fun smsLogin(@Header("Authorization") credential: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<SmsLoginResultModel>

    /**
     * data is typed Any, so no model is bound to it.
     */
    @GET("user/certification")
    fun getUserIsCertification(@Header("Authorization") token: String): Call<BaseResultModel<Any>>

    /**
     * GET with only the header; the user's data is parsed as UserInfoResultModel.
     */
    @GET("user/info")
    fun getUserInfo(@Header("Authorization") token: String): Call<BaseResultModel<UserInfoResultModel>>

    /**
     * Form post with the token header; the reply's data is parsed as SecretKeyResultModel.
     */
    @FormUrlEncoded
    @POST("user/secretKey")
    fun getSecretKey(@Header("Authorization") token: String, @FieldMap params: HashMap<String, String>): Call<BaseResultModel<SecretKeyResultModel>>

    /**
     * Call<Void>: the response body is discarded, so only the HTTP status tells the outcome.
     */
    @FormUrlEncoded
    @POST("user/openid")
    fun addOpenId(@Header("Authorization") token: String, @FieldMap params: HashMap<String, String>): Call<Void>

    /**
     * The envelope is read, but its data is ignored.
     */
    @FormUrlEncoded
    @POST("user/loginRecord")
    fun addLoginHistory(@Header("Authorization") token: String, @FieldMap params: HashMap<String, String>): Call<BaseResultModel<Void>>

    /**
     * Returns the same model as getUserInfo.
     */
    @GET("user/faceInfo")
    fun getFaceUserInfo(@Header("Authorization") token: String): Call<BaseResultModel<UserInfoResultModel>>

    /**
     * Form post; the reply's data is parsed as IdCardResultModel.
     */
    @FormUrlEncoded
    @POST("user/idCard")
    fun uploadIdCard(@Header("Authorization") token: String, @FieldMap params: HashMap<String, String>): Call<BaseResultModel<IdCardResultModel>>

    /**
     * Not form-encoded: the map is the request body, written by the converter the Retrofit
     * instance was built with.
     */
    @POST("user/facePhoto")
    fun uploadFacePhoto(@Header("Authorization") token: String, @Body body: HashMap<String, String>): Call<BaseResultModel<IdCardResultModel>>

    /**
     * The Int values go out as decimal text fields.
     */
    @FormUrlEncoded
    @POST("user/loginHistory")
    fun getLoginHistory(@Header("Authorization") token: String, @FieldMap params: HashMap<String, Int>): Call<BaseResultModel<LoginHistoryResultModel>>

    /**
     * Sent with no Authorization header.
     */
    @FormUrlEncoded
    @POST("app/error")
    fun addErrorText(@FieldMap params: HashMap<String, String>): Call<BaseResultModel<Void>>

    /**
     * GET with only the header.
     */
    @GET("app/common")
    fun getCommonApp(@Header("Authorization") token: String): Call<BaseResultModel<CommonAppResultModel>>

    /**
     * Replies with the same model as getCommonApp.
     */
    @FormUrlEncoded
    @POST("app/deploy")
    fun deployApp(@Header("Authorization") token: String, @FieldMap params: HashMap<String, String>): Call<BaseResultModel<CommonAppResultModel>>

    /**
     * The Int values go out as decimal text fields.
     */
    @FormUrlEncoded
    @POST("news/list")
    fun getNews(@Header("Authorization") token: String, @FieldMap params: HashMap<String, Int>): Call<BaseResultModel<NewsResultModel>>

    /**
     * Each Any value is sent as its text form.
     */
    @FormUrlEncoded
    @POST("news/info")
    fun getNewsInfo(@Header("Authorization") token: String, @FieldMap params: HashMap<String, Any>): Call<BaseResultModel<NewsInfoResultModel>>

    /** On the gateway (cpicForm): form param (JSON) and digest. */
    @FormUrlEncoded
    @POST("insurance/query")
    fun queryInsuranceInfo(@FieldMap params: MutableMap<String, Any>): Call<BaseResultModel<String>>

    /**
     * Form post with no Authorization header.
     */
    @FormUrlEncoded
    @POST("wechat/openid")
    fun getOpenId(@FieldMap params: HashMap<String, Any>): Call<BaseResultModel<AccessTokenResultModel>>
}
