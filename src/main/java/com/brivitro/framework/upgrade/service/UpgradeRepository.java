/*
 * Data access for upgrade checks and download-count reports, through a Retrofit service whose base
 * URL is chosen from the environment code at construction. Each request method builds its body,
 * enqueues the call asynchronously and turns the outcome into ConvertCallback onSuccess or
 * onFailure with a message string. The latest call of each kind is kept in a field so the matching
 * cancel method can abort it. Starting a new request of the same kind replaces that field, so only
 * the newest call can be cancelled.
 */
package com.brivitro.framework.upgrade.service;

import android.text.TextUtils;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.upgrade.R;
import com.brivitro.framework.upgrade.UpgradeManager;
import com.brivitro.framework.upgrade.entity.CollectUpgradeRequest;
import com.brivitro.framework.upgrade.entity.GrayScale;
import com.brivitro.framework.upgrade.entity.UpgradeBean;
import com.brivitro.framework.upgrade.entity.UpgradeRequest;
import com.brivitro.framework.upgrade.util.LanguageUtil;
import com.brivitro.framework.upgrade.util.UpgradeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本管理 数据访问层
 */

public class UpgradeRepository {
    private final UpgradeService mUpgradeService;
    private Call<HttpResult<UpgradeBean>> mCheckUpgradeCall;
    private Call<HttpResult> mCollectUpgradeCall;

    public UpgradeRepository(int environment, boolean enableLog) {
        mUpgradeService = new Networking(UpgradeUtil.getUrl(environment))
                .setEnableLog(enableLog)
                .build(UpgradeService.class);
    }

    /**
     * grayScale must be non-null because its map becomes the request tag. callback may be null, in
     * which case the result is dropped. The language comes from UpgradeManager and falls back to
     * LanguageUtil when that value is null or empty.
     */
    public void checkUpgrade(String userCode, GrayScale grayScale, ConvertCallback<UpgradeBean> callback) {
        UpgradeRequest request = new UpgradeRequest();
        request.setUserCode(userCode);
        request.setTag(grayScale.toMap());

        String language = UpgradeManager.getInstance().getLanguage();
        if (TextUtils.isEmpty(language)){
            language = LanguageUtil.getLanguage();
        }

        mCheckUpgradeCall = mUpgradeService.checkUpgrade(language, request);
        mCheckUpgradeCall.enqueue(new Callback<HttpResult<UpgradeBean>>() {
            @Override
            public void onResponse(Call<HttpResult<UpgradeBean>> call, Response<HttpResult<UpgradeBean>> response) {
                // Retrofit gives a null body for non-2xx responses, and those land in the
                // generic-error branch below. A body with status false reports the server's
                // message, and a body with a successful status passes its result on even when that
                // result is null.
                HttpResult<UpgradeBean> result = response.body();
                if (result != null) {
                    if (!result.isStatus()) {
                        if (callback != null) {
                            callback.onFailure(result.getMessage());
                        }
                        return;
                    }
                    UpgradeBean bean = result.getResult();
                    if (callback != null) {
                        callback.onSuccess(bean);
                    }
                }else {
                    if (callback != null) {
                        callback.onFailure(Util.getString(R.string.undefine_exception));
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UpgradeBean>> call, Throwable t) {
                // Transport failures, including a cancelled call, report the fixed network-error
                // string instead of the exception message.
                if (callback != null) {
                    callback.onFailure(Util.getString(R.string.net_error));
                }
            }
        });
    }

    public void collectUpgrade(ConvertCallback<Boolean> callback) {
        CollectUpgradeRequest request = new CollectUpgradeRequest();
        mCollectUpgradeCall = mUpgradeService.collectUpgrade(request);
        mCollectUpgradeCall.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                if (response.body() != null && response.body().isStatus()) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else if (callback != null) {
                    callback.onFailure(response.body() != null ? response.body().getMessage() : Util.getString(R.string.undefine_exception));
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                if (callback != null) {
                    // Unlike checkUpgrade, the raw exception message is passed through here, and
                    // it may be null.
                    callback.onFailure(t.getMessage());
                }
            }
        });
    }

    /**
     * Cancelling makes Retrofit deliver onFailure to the pending callback. The field is then
     * cleared, so a second cancel does nothing.
     */
    public void cancelCheckUpgrade() {
        if (mCheckUpgradeCall != null) {
            mCheckUpgradeCall.cancel();
            mCheckUpgradeCall = null;
        }
    }

    public void cancelCollectUpgradeCall(){
        if (mCollectUpgradeCall != null){
            mCollectUpgradeCall.cancel();
            mCollectUpgradeCall = null;
        }
    }

    public interface ConvertCallback<T> {
        void onSuccess(T result);

        void onFailure(String msg);
    }
}
