package com.brivitro.framework.faceidentification.net;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 实人认证接口. The caller's access token, device id and bundle id go as headers (FaceVerifyManager).
 */
public interface FaceIdentificationService {

    /** 实名认证信息: status "passed" when the token's user has completed real-name registration. */
    @GET("face/certInfo")
    Call<FaceInfoBean> getCretInfo();

    /** 实人认证: a passed liveness session is exchanged for a ticket. */
    @POST("face/verify")
    Call<FaceVerifyBean> faceVerify(@Body FaceVerifyBody body);
}
