/*
 * Retrofit form-POST endpoint that sends one JSON batch of log lines to /uploadLog, together with
 * its signature and a timestamp in seconds.
 */
package com.brivitro.framework.log.net;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上传api
 */
public interface ServiceApi {

    @FormUrlEncoded()
    @POST("/uploadLog")
    Call<HttpResult> upLoad(@Field("content") String content, @Field("sign") String sign, @Field("timestamp") String timestamp);

}
