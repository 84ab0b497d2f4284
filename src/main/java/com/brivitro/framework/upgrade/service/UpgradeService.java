/*
 * Retrofit interface for the two upgrade endpoints. One is a version check that posts an
 * UpgradeRequest with the language as a query parameter; the other is a download-count report that
 * posts a CollectUpgradeRequest.
 */
package com.brivitro.framework.upgrade.service;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.upgrade.entity.CollectUpgradeRequest;
import com.brivitro.framework.upgrade.entity.UpgradeBean;
import com.brivitro.framework.upgrade.entity.UpgradeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 版本管理 通信接口
 */

public interface UpgradeService {
    /**
     * Base addresses, one for each environment named by these constants.
     */
    String PRO_URL = "https://release.example";
    String QA_URL = "https://release-test.example";
    String SITE_URL = "http://10.9.26.142:8081";
    String DEV_URL = "http://10.9.22.36:8081";

    @POST("/version/queryByBundleIdAndPlatform")
    Call<HttpResult<UpgradeBean>> checkUpgrade(@Query("lang") String language, @Body UpgradeRequest upgradeRequest);//校验更新

    @POST("/version/download/count")
    Call<HttpResult> collectUpgrade(@Body CollectUpgradeRequest request);//更新包统计
}
