package com.brivitro.framework.webapp.h5cache;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.webapp.bridge.bean.h5cache.CacheFile;
import com.brivitro.framework.webapp.bridge.bean.h5cache.H5Version;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The H5 cache server: the file list of an app against the version the client holds.
 */
public interface H5Service {
    @POST("h5cache/version/check")
    Call<HttpResult<CacheFile>> checkVersion(@Body H5Version version);
}
