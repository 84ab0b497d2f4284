/*
 * Sends a batch of tracked metric records to the metric-log endpoint and reports the outcome
 * through a callback. A lazily created single instance holds the base URL. The base URL starts as
 * the release address and switches to the test address after enableDebug. Callers read it with
 * getNetUrl and pass it back into upload. upload serializes the list to JSON and attaches headers
 * describing the app, user, device and channel. It then performs the POST and parses the body into
 * a response wrapper, whose success flag decides between onResponse and onError.
 */
package com.brivitro.framework.zmas.cat.net;

import android.accounts.NetworkErrorException;
import android.os.Build;

import com.brivitro.framework.network.ZNet;
import com.brivitro.framework.network.callback.Callback;
import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.base.util.DeviceUtil;
import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.cat.net.bean.TrackBean;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Response;

public class TrackNetHelper {
  public static final String URL_RELEASE = "https://track.example"; // 生产地址

  public static final String URL_FAT = "https://track-test.example"; // 测试地址

  private static TrackNetHelper instance;
  /**
   * Starts at the release address, and only enableDebug changes it; nothing shown switches it
   * back.
   */
  private String baseUrl = URL_RELEASE;

  public static TrackNetHelper getInstance() {
    if (instance == null) {
      instance = new TrackNetHelper();
    }
    return instance;
  }

  private TrackNetHelper() {
  }

  /**
   * 切换测试环节
   */
  public void enableDebug() {
    baseUrl = URL_FAT;
  }

  public String getNetUrl() {
    return baseUrl;
  }

  /**
   * The target comes from the url argument, not from baseUrl. execute returns the Response
   * directly, so the call blocks the calling thread until the server answers or an IOException is
   * thrown.
   */
  public void upload(String url, List<TrackBean> trackBeanList, final Callback<Object> callback) {
    try {
      Response response = ZNet.postString()
              .url(url + "/mobile/metricLog")
              .addHeader("X-FORWARDED-FOR", "")
              .addHeader("_domain", CatManager.getInstance().getAppKey())
              .addHeader("_system", "Android-" + Build.VERSION.RELEASE)
              .addHeader("_systemVersion", AppUtil.getVersion())
              .addHeader("_uid", CatManager.getInstance().getUserId())
              .addHeader("_model", DeviceUtil.getBrandModel())
              .addHeader("_channel", CatManager.getInstance().getChannelName())
              .content(GsonUtil.toJson(trackBeanList))
              .mediaType(MediaType.parse("application/gzip"))
              .execute();
      // isSuccessful covers HTTP codes 200 to 299; a null or non-2xx response is closed here and
      // reported as an error.
      if (response != null && response.isSuccessful()) {
        com.brivitro.framework.zmas.base.net.bean.Response resultData = GsonUtil.parse(response.body().string(),
                com.brivitro.framework.zmas.base.net.bean.Response.class);
        // A missing wrapper and a wrapper whose success flag is false are reported the same way as
        // an HTTP failure.
        if (resultData == null || !resultData.isSuccess()) {
          callback.onError(new NetworkErrorException("服务请求异常"));
        } else {
          callback.onResponse(resultData.getData());
        }
      } else {
        if (response != null) {
          response.close();
        }
        callback.onError(new NetworkErrorException("服务请求异常"));
      }
    } catch (IOException e) {
      callback.onError(e);
    }
  }

}
