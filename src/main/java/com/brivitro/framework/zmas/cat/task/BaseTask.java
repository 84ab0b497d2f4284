/*
 * Base for reporting tasks that builds a payload map when constructed and stores it when run: run
 * lets the subclass add fields through initData, then inserts the record with its module, type and
 * metric key through DBManager. The global fields are read in the constructor, so they describe
 * the moment the task is created, not when a pool thread runs it.
 */
package com.brivitro.framework.zmas.cat.task;

import android.text.TextUtils;

import com.brivitro.framework.zmas.base.util.AppUtil;
import com.brivitro.framework.zmas.base.util.DeviceUtil;
import com.brivitro.framework.zmas.base.util.NetworkUtil;
import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.cat.db.DBManager;
import com.brivitro.framework.zmas.cat.page.PagePathManager;

import java.util.HashMap;
import java.util.Map;

abstract class BaseTask implements Runnable {
    protected final Map<String, Object> data;
    protected final String moduleId;
    protected final String defaultModuleId = "_default";
    protected final String metricKey;
    protected final String type;
    public BaseTask(String moduleId, String metricKey, String type, Map<String, Object> data) {
        // A null or empty moduleId becomes "_default", which is also what gets stored under
        // "moduleId".
        this.moduleId = TextUtils.isEmpty(moduleId) ? defaultModuleId : moduleId;
        this.metricKey = metricKey;
        this.type = type;

        this.data = new HashMap<>();
        if (data == null) {
            data = new HashMap<>();
        }
        Map<String, Object> extraParams = CatManager.getInstance().getExtraParams();
        if (extraParams != null) {
            // Extra params are merged into the caller's map first, so they overwrite caller
            // entries with the same key.
            data.putAll(extraParams);
        }
        this.data.putAll(data);

        // 获取全局参数
        this.data.put("path", PagePathManager.getInstance().getPath());
        // Like "path" above, these keys are written last, so they replace any caller or extra
        // entry of the same name, e.g. a caller-supplied "userId".
        this.data.put("userId", CatManager.getInstance().getUserId());
        this.data.put("userName", CatManager.getInstance().getUserName());
        this.data.put("moduleId", this.moduleId);
        this.data.put("net", NetworkUtil.getNetworkState());
        this.data.put("systemVersion", AppUtil.getVersion());
        this.data.put("device", DeviceUtil.getBrandModel());
        this.data.put("deviceId", DeviceUtil.getDeviceId());
        this.data.put("appKey", CatManager.getInstance().getAppKey());
        this.data.put("channel", CatManager.getInstance().getChannelName());
    }

    @Override
    public void run() {
        // initData runs before insert so subclass fields reach the stored record, and it may
        // overwrite the global keys.
        initData(data);
        DBManager.getInstance().insert(moduleId, type, metricKey, data);
    }

    abstract void initData(Map<String, Object> data);
}
