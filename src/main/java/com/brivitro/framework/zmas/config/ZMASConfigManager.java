/*
 * Holds the SDK's remote configuration as a loosely typed map and answers typed questions about it
 * with defaults and range checks. The singleton loads the map from ZCache when first created;
 * refreshPackage later replaces it with the server's version.content and caches the result again.
 * Each getter reads the current map: the top-level enable flag gates most of them, the cat,
 * feedback, log and crash sections are copied out as plain maps, and isTrue and parseLong turn
 * JSON values into booleans and longs, falling back to a default when a value is missing or
 * unreadable.
 */
package com.brivitro.framework.zmas.config;

import com.brivitro.cache.ZCache;
import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.config.net.ZMASNetHelper;
import com.brivitro.framework.zmas.manager.ZMASManager;
import com.brivitro.framework.zmas.zpackage.net.PackageCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZMASConfigManager {

    /**
     * Config key sent to ZMASNetHelper.refreshConfig to select this SDK's package.
     */
    private static final String ZMAS_SDK_APP_KEY = "com.brivitro.framework.zmas.config";

    private static final String ZMAS_ENABLE_KEY = "enable";
    private static final String ZMAS_TIMER_KEY = "timerPeriod";
    private static final String ZMAS_NET_REPORTER_KEY = "networkReporter";

    private static final String ZCAT_KEY = "cat";
    private static final String ZCAT_ENABLE_KEY = "enable";
    private static final String ZCAT_MAX_STARTTIME_KEY = "maxStartTime";
    private static final String ZCAT_MAX_STORE_NUMBER_KEY = "maxStoreNumber";
    private static final String ZCAT_MAX_STORE_TIME_KEY = "maxStoreTime";
    private static final String ZCAT_UPLOAD_NUMBER_KEY = "uploadNumber";
    private static final String ZCAT_UPLOAD_TIRGGER_NUMBER_KEY = "uploadTirggerNumber";
    private static final String ZCAT_UPLOAD_HOST_KEY = "uploadHost";
    private static final String ZCAT_UPLOAD_RETRY_KEY = "uploadRetryCount";
    private static final String ZCAT_SERVICE_FAIL_KEY = "serviceFailCount";

    private static final String ZFEEDBACK_KEY = "feedback";
    private static final String ZFEEDBACK_ENABLE_KEY = "enable";

    private static final String ZLOG_KEY = "log";
    private static final String ZLOG_ENABLE_KEY = "enable";

    private static final String ZCRASH_KEY = "crash";
    private static final String ZCRASH_ENABLE_KEY = "enable";
    private static final String ZCRASH_SENDREPORT_KEY = "sendReport";

    /**
     * Top-level keys whose values are JSON arrays, read through getNetworkDomainList.
     */
    private static final String NETWORK_DOMAIN_BLACKLIST = "networkDomainBlackList";
    private static final String NETWORK_DOMAIN_MAPLIST = "networkDomainMapList";

    /**
     * Raw parsed config; when it is null every getter returns its own default.
     */
    public Map mZMASConfig;
    private static ZMASConfigManager mInstance;

    public static final String ZMAS_PACKAGE_CACHE_KEY = "ZMAS_PACKAGE_CACHE_KEY";

    /**
     * Inclusive bounds for the numeric settings; a configured value outside its range is not
     * clamped but replaced by the getter's default.
     */
    static class ZMASConfigThreshold {
        // zmas 轮询周期的门槛值，默认 240000, 4分钟,
        public static final long ZMAS_TIMER_PERIOD_MIN = 60 * 1000;
        public static final long ZMAS_TIMER_PERIOD_MAX = 5 * 60 * 1000;

        // 存储多长时间后失效, 默认 240000, 4分钟
        public static final long CAT_MAX_STORE_TIME_MIN = 1000;
        /**
         * Store expiry may be set from one second to five minutes; the default 240000 lies inside
         * that range.
         */
        public static final long CAT_MAX_STORE_TIME_MAX = 5 * 60 * 1000;

        // 本地存储最大多少条数据, 默认 2000
        public static final long CAT_MAX_STORE_NUMBER_MIN = 1000;
        public static final long CAT_MAX_STORE_NUMBER_MAX = 3000;

        // 多久未启动就认为是从后台被拉起启动的 ms, 默认 20000
        public static final long CAT_MAX_START_TIME_MIN = 1;
        /**
         * Start gap is accepted from 1 ms to 20 s, and the default 20000 is the upper bound
         * itself.
         */
        public static final long CAT_MAX_START_TIME_MAX = 20 * 1000;

        // 单次最多上传接口（条） 默认 100
        public static final long CAT_UPLOAD_NUMBER_MIN = 1;
        public static final long CAT_UPLOAD_NUMBER_MAX = 200;

        // 触发上传的门槛值，默认 100
        public static final long CAT_UPLOAD_TIRGGER_NUMBER_MIN = 1;
        /**
         * With Integer.MAX_VALUE as the top, only the lower bound of 1 limits the trigger count in
         * practice.
         */
        public static final long CAT_UPLOAD_TIRGGER_NUMBER_MAX = Integer.MAX_VALUE;

        // 上传失败重试次数 默认 5 次
        public static final long CAT_UPLOAD_RETRY_COUNT_MIN = 2;
        public static final long CAT_UPLOAD_RETRY_COUNT_MAX = 10;

        // cat上报依赖的cat-server服务异常，连续异常多少次将不再上传默认5次
        public static final long CAT_SERVICE_FAIL_COUNT_MIN = 2;
        public static final long CAT_SERVICE_FAIL_COUNT_MAX = 10;

    }

    private ZMASConfigManager() {
        // Starts from the last cached copy so settings apply before the first refresh completes.
        mZMASConfig = GsonUtil.parse(ZCache.getString(ZMAS_PACKAGE_CACHE_KEY), Map.class);
    }

    public static ZMASConfigManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZMASConfigManager();
        }
        return mInstance;
    }

    public void refreshPackage() {

        // The reply arrives through the callback; the current map stays in use until onResult
        // replaces it.
        ZMASNetHelper.refreshConfig(ZMAS_SDK_APP_KEY, new PackageCallBack() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResult(Map<String, Object> map) {
                LogPrintUtil.d("ZMAS SDK配置刷新成功：" + (map != null ? map.toString() : "null"));

                // Cleared before parsing, so a reply without a usable version.content leaves the
                // config null and every getter on defaults, and that result is cached too.
                mZMASConfig = null;
                if (map != null && map.containsKey("version")) {
                    Map versionMap = null;
                    Object versionObj = map.get("version");
                    if (versionObj != null) {
                        // version and content may each arrive as a nested object or as a JSON
                        // string, e.g. {"version":"{\"content\":{\"enable\":false}}"} ends with
                        // enable false.
                        if (versionObj instanceof Map) {
                            versionMap = (Map) versionObj;
                        } else if (versionObj instanceof String) {
                            versionMap = GsonUtil.parse((String) versionObj, Map.class);
                        }
                        if (versionMap != null) {
                            if (versionMap.containsKey("content")) {
                                Object contentObj = versionMap.get("content");
                                if (contentObj != null) {
                                    if (contentObj instanceof Map) {
                                        mZMASConfig = (Map) contentObj;
                                    } else if (contentObj instanceof String) {
                                        mZMASConfig = GsonUtil.parse((String) contentObj, Map.class);
                                    }
                                }
                            }
                        }
                    }
                }

                // Persisted so the next start of the process begins with this config, including a
                // cleared one.
                ZCache.putString(ZMAS_PACKAGE_CACHE_KEY, GsonUtil.toJson(mZMASConfig));
            }

            @Override
            public void onFail(String string) {
                LogPrintUtil.e("ZMAS SDK配置刷新异常：" + string);
            }
        });
    }

    public boolean isZMASEnable() {
        // A missing key, a null map or a value of unrecognised type leaves this true.
        boolean enable = true;
        if (mZMASConfig != null && mZMASConfig.containsKey(ZMAS_ENABLE_KEY)) {
            enable = isTrue(mZMASConfig.get(ZMAS_ENABLE_KEY), enable);
        }
        return enable;
    }

    public boolean isZMASNetworkReporterEnable() {
        // Starts false, so a null map gives false, while a map lacking the key gives true; e.g. {}
        // turns the reporter on.
        boolean enable = false;
        if (isZMASEnable() && mZMASConfig != null) {
            enable = isTrue(mZMASConfig.get(ZMAS_NET_REPORTER_KEY), true);
        }
        return enable;
    }

    // 周期时间
    public long getZMASTimerPeriod() {
        // Used when ZMAS is off, the map is null, the key is missing, or the value is out of
        // range.
        long period = 240000; // 默认 240000, 4分钟
        if (isZMASEnable() && mZMASConfig != null) {
            period = parseLong(mZMASConfig.get(ZMAS_TIMER_KEY), period);
            // Bounds are inclusive: 30000 is below 60000 and falls back to 240000, while 300000 is
            // kept.
            if (period < ZMASConfigThreshold.ZMAS_TIMER_PERIOD_MIN
                    || period > ZMASConfigThreshold.ZMAS_TIMER_PERIOD_MAX) {
                period = 240000;
            }
        }
        return period;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getCatConfig() {
        Map<String, Object> result = new HashMap<>();

        // Returns a new map, empty when ZMAS is off or the section is absent or not a map, so each
        // cat getter then uses its own default.
        if (isZMASEnable() && mZMASConfig != null && mZMASConfig.containsKey(ZCAT_KEY)) {
            Map catMap = null;
            Object catObj = mZMASConfig.get(ZCAT_KEY);
            if (catObj instanceof Map) {
                catMap = (Map) catObj;
            }
            if (catMap != null) {
                result.putAll(catMap);
            }
        }
        return result;
    }

    // 组件开关
    public boolean isCatEnable() {
        Map<String, Object> catConfig = getCatConfig();
        // A missing key or a value of unrecognised type keeps true; a string such as "off" gives
        // false.
        boolean enable = true;
        if (catConfig.containsKey(ZCAT_ENABLE_KEY)) {
            enable = isTrue(catConfig.get(ZCAT_ENABLE_KEY), enable);
        }
        return enable;
    }

    // 多久未启动就认为是从后台被拉起启动的 ms, 默认 20 秒
    public long getCatMaxStartTime() {
        long value = 20 * 1000; // 默认 20 秒
        return getCatConfigLongValue(ZCAT_MAX_STARTTIME_KEY,
                value,
                ZMASConfigThreshold.CAT_MAX_START_TIME_MIN,
                ZMASConfigThreshold.CAT_MAX_START_TIME_MAX);
    }

    // 本地存储最大多少条数据
    public long getCatMaxStoreNumber() {
        // Configured values from 1000 to 3000 are used; 500 would fall back to 2000.
        long value = 2000; // 默认 2000
        return getCatConfigLongValue(ZCAT_MAX_STORE_NUMBER_KEY,
                value,
                ZMASConfigThreshold.CAT_MAX_STORE_NUMBER_MIN,
                ZMASConfigThreshold.CAT_MAX_STORE_NUMBER_MAX);
    }

    // 存储多长时间后失效
    public long getCatMaxStoreTime() {
        long value = 240000; // 默认 240000, 4分钟
        return getCatConfigLongValue(ZCAT_MAX_STORE_TIME_KEY,
                value,
                ZMASConfigThreshold.CAT_MAX_STORE_TIME_MIN,
                ZMASConfigThreshold.CAT_MAX_STORE_TIME_MAX);
    }

    // cat 服务器地址
    public String getCatUploadHost() {
        // Only a String value replaces the default host; a number or nested object is ignored.
        String host = ZMASManager.ZMAS_CAT_UPLOAD_HOST_DEFAULT();
        Map<String, Object> catConfig = getCatConfig();
        if (catConfig.containsKey(ZCAT_UPLOAD_HOST_KEY)) {
            Object hostObj = catConfig.get(ZCAT_UPLOAD_HOST_KEY);
            if (hostObj != null && hostObj instanceof String) {
                host = (String) hostObj;
            }
        }
        return host;
    }

    // 单次最多上传接口（条）
    public long getCatUploadNumber() {
        long value = 100; // 默认 100
        return getCatConfigLongValue(ZCAT_UPLOAD_NUMBER_KEY,
                value,
                ZMASConfigThreshold.CAT_UPLOAD_NUMBER_MIN,
                ZMASConfigThreshold.CAT_UPLOAD_NUMBER_MAX);
    }

    // 触发上传的门槛值
    public long getCatUploadTirggerNumber() {
        // Zero or a negative value falls back to 100.
        long value = 100; // 默认 100
        return getCatConfigLongValue(ZCAT_UPLOAD_TIRGGER_NUMBER_KEY,
                value,
                ZMASConfigThreshold.CAT_UPLOAD_TIRGGER_NUMBER_MIN,
                ZMASConfigThreshold.CAT_UPLOAD_TIRGGER_NUMBER_MAX);
    }

    // 上传失败重试次数
    public long getCatUploadRetryCount() {
        // Values 2 to 10 are used; 0 or 1 give 5.
        long value = 5; // 默认 5 次
        return getCatConfigLongValue(ZCAT_UPLOAD_RETRY_KEY,
                value,
                ZMASConfigThreshold.CAT_UPLOAD_RETRY_COUNT_MIN,
                ZMASConfigThreshold.CAT_UPLOAD_RETRY_COUNT_MAX);
    }

    // cat上报依赖的cat-server服务异常，连续异常多少次将不再上传
    public long getCatServiceFailCount() {
        long value = 5; // 默认 5 次
        return getCatConfigLongValue(ZCAT_SERVICE_FAIL_KEY,
                value,
                ZMASConfigThreshold.CAT_SERVICE_FAIL_COUNT_MIN,
                ZMASConfigThreshold.CAT_SERVICE_FAIL_COUNT_MAX);
    }

    /**
     * Shared by the numeric cat getters: the parsed value is used only inside [min, max]. E.g.
     * uploadNumber 500 exceeds 200 and gives 100, "150" gives 150, and a Gson Double 1.9 becomes
     * 1.
     */
    private long getCatConfigLongValue(String key, long defaultValue, long min, long max) {
        long value = defaultValue;
        Map<String, Object> catConfig = getCatConfig();
        if (catConfig.containsKey(key)) {
            long tmp = parseLong(catConfig.get(key), value);
            if (tmp >= min && tmp <= max) {
                value = tmp;
            }
        }
        return value;
    }


    @SuppressWarnings("unchecked")
    private Map<String, Object> getFeedbackConfig() {
        Map<String, Object> result = new HashMap<>();
        // Unlike getCatConfig this does not check isZMASEnable; isFeedbackEnable does that before
        // reading it, and getLogConfig with isLogEnable and getCrashConfig with isCrashEnable
        // follow the same pattern.
        if (mZMASConfig != null && mZMASConfig.containsKey(ZFEEDBACK_KEY)) {
            Map catMap = null;
            Object catObj = mZMASConfig.get(ZFEEDBACK_KEY);
            if (catObj instanceof Map) {
                catMap = (Map) catObj;
            }
            if (catMap != null) {
                result.putAll(catMap);
            }
        }
        return result;
    }

    // 组件开关
    public boolean isFeedbackEnable() {

        // When ZMAS is off the feedback section is not consulted and the feature is off.
        if (!isZMASEnable()) {
            return false;
        }

        Map<String, Object> feedbackConfig = getFeedbackConfig();
        boolean enable = true;
        if (feedbackConfig.containsKey(ZFEEDBACK_ENABLE_KEY)) {
            enable = isTrue(feedbackConfig.get(ZFEEDBACK_ENABLE_KEY), enable);
        }
        return enable;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getLogConfig() {
        Map<String, Object> result = new HashMap<>();
        if (mZMASConfig != null && mZMASConfig.containsKey(ZLOG_KEY)) {
            Map catMap = null;
            Object catObj = mZMASConfig.get(ZLOG_KEY);
            if (catObj instanceof Map) {
                catMap = (Map) catObj;
            }
            if (catMap != null) {
                result.putAll(catMap);
            }
        }
        return result;
    }

    // 组件开关
    public boolean isLogEnable() {

        if (!isZMASEnable()) {
            return false;
        }

        Map<String, Object> logConfig = getLogConfig();
        boolean enable = true;
        if (logConfig.containsKey(ZLOG_ENABLE_KEY)) {
            enable = isTrue(logConfig.get(ZLOG_ENABLE_KEY), enable);
        }
        return enable;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getCrashConfig() {
        Map<String, Object> result = new HashMap<>();
        if (mZMASConfig != null && mZMASConfig.containsKey(ZCRASH_KEY)) {
            Map catMap = null;
            Object catObj = mZMASConfig.get(ZCRASH_KEY);
            if (catObj instanceof Map) {
                catMap = (Map) catObj;
            }
            if (catMap != null) {
                result.putAll(catMap);
            }
        }
        return result;
    }

    // 组件开关
    public boolean isCrashEnable() {

        if (!isZMASEnable()) {
            return false;
        }

        Map<String, Object> crashConfig = getCrashConfig();
        boolean enable = true;
        if (crashConfig.containsKey(ZCRASH_ENABLE_KEY)) {
            enable = isTrue(crashConfig.get(ZCRASH_ENABLE_KEY), enable);
        }
        return enable;
    }

    // 是否调用接口上报崩溃数据
    public boolean isCrashSendReportEnable() {
        // Not gated by isZMASEnable, so the crash section is read even when ZMAS is off; a missing
        // key means true.
        Map<String, Object> crashConfig = getCrashConfig();
        boolean value = true;
        if (crashConfig.containsKey(ZCRASH_SENDREPORT_KEY)) {
            value = isTrue(crashConfig.get(ZCRASH_SENDREPORT_KEY), value);
        }
        return value;
    }

    // 网络拦截域名黑名单
    public List<String> getNetworkDomainBlackList() {
        return getNetworkDomainList(NETWORK_DOMAIN_BLACKLIST);
    }

    // 网络拦截域名映射表
    public List<String> getNetworkDomainMapList() {
        return getNetworkDomainList(NETWORK_DOMAIN_MAPLIST);
    }

    /**
     * Returns an empty list when ZMAS is off, the key is absent or the value is not a JSON array.
     */
    private ArrayList<String> getNetworkDomainList(String key) {
        ArrayList<String> result = new ArrayList<>();

        if (!isZMASEnable()) {
            return result;
        }

        if (mZMASConfig != null && mZMASConfig.containsKey(key)) {
            Object networkBlacklistObj = mZMASConfig.get(key);
            if (networkBlacklistObj instanceof List) {
                // Rebuilt from JSON text, so the returned list is a separate object from the one
                // held in mZMASConfig.
                result = GsonUtil.parse(GsonUtil.toJson(networkBlacklistObj), ArrayList.class);
            }
        }
        return result;
    }

    /**
     * A Boolean is used as is; a String is true only for "true" or "1" in any case, and any other
     * text gives false rather than the default; an Integer is true only when 1; other types, such
     * as a Gson Double 1.0, keep the default.
     */
    private boolean isTrue(Object object, boolean defaultResult) {
        boolean result = defaultResult;
        if (object != null) {
            if (object instanceof Boolean) {
                result = (Boolean) object;
            } else if (object instanceof String) {
                result = "true".equalsIgnoreCase((String) object) || "1".equalsIgnoreCase((String) object);
            } else if (object instanceof Integer) {
                result = ((Integer) object == 1);
            }
        }
        return result;
    }

    /**
     * Numbers (Gson gives Doubles) keep their whole part; String values go through Long.parseLong,
     * and text that is not a whole decimal integer, e.g. "1.5", keeps the default.
     */
    private long parseLong(Object object, long defaultResult) {
        long result = defaultResult;
        if (object != null) {
            if (object instanceof Number) {
                result = ((Number) object).longValue();
            } else if (object instanceof String) {
                try {
                    // Long.parseLong accepts an optional sign but no spaces or decimals, so "
                    // 60000" keeps the default.
                    result = Long.parseLong(String.valueOf(object));
                } catch (NumberFormatException e) {
                    result = defaultResult;
                }
            }
        }
        return result;
    }

}
