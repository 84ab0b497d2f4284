/*
 * Runs the real-name registration flow over Retrofit: it fetches the face-verification user
 * profile, checks certification status, uploads both ID card images for text recognition, and
 * submits the face image together with the card data. Each request is enqueued asynchronously, and
 * results reach the UI only through the SingleLiveEvent and ObservableField fields. A successful
 * profile fetch, or one that fails with a code other than 422, starts the certification check
 * itself, so a caller only needs getFaceUserInfo for both. In every handler, a failed body with
 * code 422 sets refreshTokenMessage instead of showing a toast, and images are sent as ISO-8859-1
 * strings built from the raw bytes.
 */
package com.teltera.cuckoo.fapp.common.viewModel

import android.text.TextUtils
import androidx.databinding.ObservableField
import com.brivitro.framework.lego.LegoViewModel
import com.brivitro.framework.tools.JsonUtil
import com.teltera.cuckoo.fapp.common.tools.ZDateUtil
import com.teltera.cuckoo.fapp.common.tools.liveData.SingleLiveEvent
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.BaseResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.IdCardResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.SmsLoginResultModel
import com.teltera.cuckoo.fapp.common.tools.network.resultModel.UserInfoResultModel
import com.teltera.cuckoo.fapp.common.tools.network.service.HttpUtil
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.text.Charsets

class RegisterActivityViewModel : LegoViewModel() {

    /**
     * Set to true whenever any handler gets a failed body whose code is 422; nothing here ever
     * sets it to false.
     */
    val refreshTokenMessage: SingleLiveEvent<Boolean?> = SingleLiveEvent()//刷新token消息
    val faceUserInfoMessage: SingleLiveEvent<UserInfoResultModel> = SingleLiveEvent()//获取实人认证人脸用户信息返回值
    val uploadIdCardMessage: SingleLiveEvent<String> = SingleLiveEvent()//上传身份证消息返回值
    /**
     * Starts true. getFaceUserInfo sets it true only when the profile arrives, and false on every
     * other outcome of that call, including 422.
     */
    val isCanNext: ObservableField<Boolean> = ObservableField(true)//是否可以进行下一步
    val registerResultUpdateText =
        ObservableField("点击编辑")
    /**
     * Holds the request map from uploadFacePhoto with the three image entries removed, so
     * observers get only the text fields that were sent.
     */
    val uploadFacePhotoMessage: SingleLiveEvent<HashMap<String, String>> =
        SingleLiveEvent()//上传人脸数据值返回值
    val faceTipMessage: SingleLiveEvent<String> =
        SingleLiveEvent()//用于传递数据给界面
    /**
     * Set from the body's success flag, or false on an HTTP error or transport failure. It is not
     * set when the code is 422.
     */
    val certificationMessage: SingleLiveEvent<Boolean> = SingleLiveEvent()// 获取用户实名认证状态值

    /**
     * 获取实人认证用户信息
     *
     * @param accessToken 认证 Token
     */
    fun getFaceUserInfo(
        tokenType: String,
        accessToken: String
    ) {
        // The token goes out as type and value joined by one space, e.g. tokenType "Bearer" and
        // token "abc" give "Bearer abc"; every call in this class builds it the same way.
        HttpUtil.getServiceForForm()
            .getFaceUserInfo("$tokenType $accessToken")
            .enqueue(object : Callback<BaseResultModel<UserInfoResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<UserInfoResultModel>>,
                    response: Response<BaseResultModel<UserInfoResultModel>>
                ) {
                    println("-----用户信息->" + response.body())
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            try {
                                // The date is parsed with toLong before formatting. An empty
                                // string is skipped, and a non-numeric value such as "abc" throws,
                                // which the empty catch swallows so the original text stays.
                                if (response.body()?.result?.startDate != "") {
                                    response.body()?.result?.startDate =
                                        ZDateUtil.formatYMD_CHN(response.body()?.result?.startDate!!.toLong())
                                }
                            } catch (e: Exception) {
                            }
                            // Rewrites the raw code in place: "0" becomes "女", and any other
                            // non-empty value, such as "1", becomes "男". An empty value is left as
                            // it is.
                            if (response.body()?.result?.sex != "") {
                                response.body()?.result?.sex =
                                    if (response.body()?.result?.sex == "0") "女" else "男"
                            }
                            // The result object is published after the rewrites above have changed
                            // it.
                            faceUserInfoMessage.value = response.body()?.result
                            isCanNext.set(true)
                            // The certification check runs only after the profile is available.
                            // The non-422 error branch below also starts it, but the 422 branch
                            // does not.
                            getUserIsCertification(tokenType, accessToken)
                        } else {
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                                getUserIsCertification(tokenType, accessToken)
                            }
                            isCanNext.set(false)
                        }
                    } else {
                        isCanNext.set(false)
                        // For non-2xx responses the error body is parsed as SmsLoginResultModel
                        // only to read its message. A parse that yields null posts a null message.
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)

                    }
                }

                override fun onFailure(
                    call: Call<BaseResultModel<UserInfoResultModel>>,
                    t: Throwable
                ) {
                    isCanNext.set(false)
                    toastMessage.postValue("获取实人认证用户信息失败")
                }
            })
    }

    /**
     * 获取实人认证状态
     *
     * @param accessToken 认证 Token
     */
    fun getUserIsCertification(
        tokenType: String,
        accessToken: String
    ) {
        HttpUtil.getServiceForForm()
            .getUserIsCertification("$tokenType $accessToken")
            .enqueue(object : Callback<BaseResultModel<Any>> {
                override fun onResponse(
                    call: Call<BaseResultModel<Any>>,
                    response: Response<BaseResultModel<Any>>
                ) {
                    println("-----用户是否实名认证->" + response.body())
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            // On success the value sent is simply true. On a non-422 failure it is
                            // the body's false flag.
                            certificationMessage.value = response.body()?.success
                        } else {
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                certificationMessage.value = response.body()?.success
                            }
                        }
                    } else {
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                        // An HTTP error counts as not certified, after its message is shown.
                        certificationMessage.value = false
                    }
                }

                override fun onFailure(call: Call<BaseResultModel<Any>>, t: Throwable) {
                    println("获取用户实名认证状态失败：" + t.message)
                    // A transport failure is only printed and counted as not certified; the user
                    // sees no toast.
                    certificationMessage.value = false
                }
            })
    }

    /**
     * 上传身份证信息
     *
     * @param idCardPositiveImg 身份证正面照
     * @param idCardBackSideImg 身份证背面照
     */
    fun uploadIdCard(
        tokenType: String,
        accessToken: String,
        idCardPositiveImg: ByteArray,
        idCardBackSideImg: ByteArray
    ) {
        // Both callbacks call dismiss first on every path, which closes this progress.
        showProgress("上传中")
        val uploadIdCardBean: HashMap<String, String> =
            HashMap()
        // ISO-8859-1 maps each byte value 0–255 to the char with the same code, so the string has
        // the same length as the image and loses nothing; for example, byte 0xFF becomes U+00FF.
        uploadIdCardBean["idCardFront"] = String(idCardPositiveImg, Charsets.ISO_8859_1)
        uploadIdCardBean["idCardReverse"] = String(idCardBackSideImg, Charsets.ISO_8859_1)
        println("-------->$uploadIdCardBean")
        HttpUtil.getServiceForForm().uploadIdCard(
            "$tokenType $accessToken",
            uploadIdCardBean
        )
            .enqueue(object : Callback<BaseResultModel<IdCardResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<IdCardResultModel>>,
                    response: Response<BaseResultModel<IdCardResultModel>>
                ) {
                    println("-----身份证照片->${response.body()}")
                    // Dismissed before parsing, so the progress closes even when the parsing below
                    // throws.
                    dismiss()
                    // The try covers all response handling. If any recognized field is missing, a
                    // !! throws and the whole result is dropped for one generic failure toast, so
                    // no partial map is ever sent.
                    try {
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            val userInfo = JSONObject()
                            // words_result maps each field name to an object whose "words" entry
                            // holds the recognized text. toString makes it a plain string for the
                            // digit check.
                            val validDate =
                                response.body()?.result?.backRes?.words_result!!["失效日期"]!!["words"].toString()
                            // A digits-only date such as "20301231" is reformatted by
                            // formatYMD_Point. A value with any non-digit character is stored
                            // exactly as returned.
                            if (TextUtils.isDigitsOnly(validDate)) {
                                userInfo.put("失效日期", ZDateUtil.formatYMD_Point(validDate))
                            } else {
                                userInfo.put("失效日期", validDate)
                            }
                            userInfo.put(
                                "签发机关",
                                response.body()?.result?.backRes?.words_result!!["签发机关"]!!["words"]
                            )
                            // The issue date always goes through formatYMD_Point; it does not get
                            // the digit check used for the expiry date.
                            userInfo.put(
                                "签发日期",
                                ZDateUtil.formatYMD_Point(
                                    response.body()?.result?.backRes?.words_result!!["签发日期"]!![
                                        "words"
                                    ].toString()
                                )
                            )
                            userInfo.put(
                                "姓名",
                                response.body()?.result?.frontRes?.words_result!!["姓名"]!!["words"]
                            )
                            userInfo.put(
                                "民族",
                                response.body()?.result?.frontRes?.words_result!!["民族"]!!["words"]
                            )
                            userInfo.put(
                                "住址",
                                response.body()?.result?.frontRes?.words_result!!["住址"]!![
                                    "words"
                                ]
                            )
                            // The front side's key "公民身份号码" is stored under "身份证号码", which is the
                            // key uploadFacePhoto reads.
                            userInfo.put(
                                "身份证号码",
                                response.body()?.result?.frontRes?.words_result!!["公民身份号码"]!!["words"]
                            )
                            userInfo.put(
                                "出生",
                                response.body()?.result?.frontRes?.words_result!!["出生"]!![
                                    "words"
                                ]
                            )
                            userInfo.put(
                                "性别",
                                response.body()?.result?.frontRes?.words_result!!["性别"]!![
                                    "words"
                                ]
                            )
                            // Observers receive the map as a JSON string, not the JSONObject
                            // itself.
                            uploadIdCardMessage.value = userInfo.toString()
                        } else {
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            }
                        }
                    } else {
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)

                    }
                    } catch (e: Exception) {
                        // Reached for missing fields, parse errors and error-body read failures
                        // alike, so all of them show the same message.
                        toastMessage.postValue("身份证信息上传失败")
                    }

                }

                override fun onFailure(
                    call: Call<BaseResultModel<IdCardResultModel>>,
                    t: Throwable
                ) {
                    dismiss()
                    toastMessage.postValue("身份证信息上传失败")
                }
            })
    }

    /**
     * 上传人脸照片实人认证
     *
     * @param faceByte 面部图像
     */
    fun uploadFacePhoto(
        tokenType: String,
        accessToken: String,
        faceByte: ByteArray,
        idCardData: JSONObject,
        idCardPositiveImg: ByteArray,
        idCardBackSideImg: ByteArray
    ) {
        showProgress("上传中")
        val requestData: HashMap<String, String> = HashMap()
        // Same byte-to-char encoding as uploadIdCard, so the image strings keep their exact byte
        // values.
        requestData["faceImage"] = String(faceByte, Charsets.ISO_8859_1)
        requestData["idCardFront"] = String(idCardPositiveImg, Charsets.ISO_8859_1)
        requestData["idCardReverse"] = String(idCardBackSideImg, Charsets.ISO_8859_1)
        // idCardData must contain each key read below. getString throws JSONException for an
        // absent key, and that happens before the request is sent.
        requestData["idCardCode"] = idCardData.getString("身份证号码")
        requestData["idCardName"] = idCardData.getString("姓名")
        requestData["residenceAddress"] = idCardData.getString("住址")
        requestData["issuingAgency"] = idCardData.getString("签发机关")
        requestData["idCardValidDate"] = idCardData.getString("日期")
        println("-------->$requestData")
        // This request goes through getServiceForJson, while the other three use
        // getServiceForForm.
        HttpUtil.getServiceForJson().uploadFacePhoto(
            "$tokenType $accessToken",
            requestData
        )
            .enqueue(object : Callback<BaseResultModel<IdCardResultModel>> {
                override fun onResponse(
                    call: Call<BaseResultModel<IdCardResultModel>>,
                    response: Response<BaseResultModel<IdCardResultModel>>
                ) {
                    println("-----人脸数据->" + response.body())
                    dismiss()
                    if (response.isSuccessful) {
                        if (response.body()?.success!!) {
                            // Removing the three image entries leaves five text fields:
                            // idCardCode, idCardName, residenceAddress, issuingAgency and
                            // idCardValidDate. This changes the same map the request was built
                            // from.
                            requestData.remove("faceImage")
                            requestData.remove("idCardFront")
                            requestData.remove("idCardReverse")
                            // The server's own success message is shown, with line breaks removed.
                            toast(response.body()?.message?.replace("\n", ""))
                            uploadFacePhotoMessage.value = requestData
                        } else {
                            if (response.body()?.code == 422) {
                                refreshTokenMessage.value = true
                            } else {
                                toastMessage.postValue(response.body()?.message?.replace("\n", ""))
                            }
                        }
                    } else {
                        toastMessage.postValue(JsonUtil.fromJson(response.errorBody()?.string(), SmsLoginResultModel::class.java)?.message)
                    }
                }

                override fun onFailure(
                    call: Call<BaseResultModel<IdCardResultModel>>,
                    t: Throwable
                ) {
                    dismiss()
                    // A transport failure gives only this fixed message; no observable field is
                    // updated.
                    toastMessage.postValue("人脸实名数据上传失败")
                }
            })
    }
}
