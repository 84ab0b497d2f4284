/*
 * Central switchboard for the monitoring SDK, held as a lazily created singleton. Once
 * ApplicationManager hands over the application, it sets up cache, routing and networking, then
 * passes the app key and an environment flag to the feedback, package, cat and log managers before
 * each one's init. Every module check combines three gates: the local inited flag, the remote
 * switches in ZMASConfigManager, and the per-module bits decoded from the config's modules mask.
 * login and logout push or clear one user identity across those managers, and the numeric getters
 * forward to ZMASConfigManager.
 */
package com.brivitro.framework.zmas.manager;

import android.app.Application;
import android.text.TextUtils;

import com.brivitro.cache.ZCache;
import com.brivitro.framework.zmas.app.ApplicationActivitySelfManager;
import com.brivitro.framework.zmas.app.ApplicationListener;
import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.app.ForegroundCallbacks;
import com.brivitro.framework.zmas.base.net.NetHelper;
import com.brivitro.framework.zmas.base.net.interceptor.stetho.NetworkReporterImpl;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.cat.UpLoadManager;
import com.brivitro.framework.zmas.cat.net.TrackNetHelper;
import com.brivitro.framework.zmas.config.ZMASConfig;
import com.brivitro.framework.zmas.config.ZMASConfigManager;
import com.brivitro.framework.zmas.feedback.FeedBackManager;
import com.brivitro.framework.zmas.log.LoganManager;
import com.brivitro.framework.zmas.timer.ZMASTimerManager;
import com.brivitro.framework.zmas.zpackage.PackageManager;
import com.brivitro.router.ZRouter;

import java.util.List;

public class ZMASManager {

    public static final boolean ZMAS_ENABLE_DEFAULT          = true;
    public static final boolean ZMAS_FEEDBACK_ENABLE_DEFAULT = true;
    public static final boolean ZMAS_LOG_ENABLE_DEFAULT      = true;
    public static final boolean ZMAS_CRASH_ENABLE_DEFAULT        = true;
    public static final boolean ZMAS_NETWORK_REPORTER_DEFAULT = true;
    /**
     * 4 * 60 * 1000 = 240000, which is four minutes in milliseconds; this class does not read it,
     * because init takes the timer period from ZMASConfigManager.
     */
    public static final long ZMAS_TIMER_DEFAULT                  = 4 * 60 * 1000;


    public static final boolean ZMAS_CAT_ENABLE_DEFAULT                 = true;

    /**
     * 20 * 1000 = 20000 (twenty seconds); the next two give 240000 and 2000.
     */
    public static final long    ZMAS_CAT_MAX_STARTTIME_DEFAULT          = 20 * 1000;
    public static final long    ZMAS_CAT_MAX_STORE_TIME_DEFAULT         = 4 * 60 * 1000;
    public static final long    ZMAS_CAT_MAX_STORE_NUMBER_DEFAULT       = 2 * 1000;
    public static final long    ZMAS_CAT_UPLOAD_NUMBER_DEFAULT          = 100;
    public static final long    ZMAS_CAT_UPLOAD_TIRGGER_NUMBER_DEFAULT  = 100;
    public static final long    ZMAS_CAT_UPLOAD_RETRY_COUNT_DEFAULT     = 5;
    public static final long    ZMAS_CAT_SERVICE_FAIL_COUNT_DEFAULT     = 5;

    /**
     * This is a method rather than a constant because the host is read from TrackNetHelper's
     * current URL on each call.
     */
    public static String ZMAS_CAT_UPLOAD_HOST_DEFAULT() {
        return TrackNetHelper.getInstance().getNetUrl();
    }


    /**
     * Set to true only inside the ApplicationManager callback in init, so isEnable and every
     * module check return false until that callback has run.
     */
    private boolean inited;


    /**
     * These start true, but configModules overwrites all four from the modules mask during init.
     */
    private boolean   catEnable = true;
    private boolean   feedbackEnable = true;
    private boolean   logEnable = true;
    private boolean   networkReporterEnable = true;


    /**
     * The constructor gives this a default ZMASConfig, so init has a config to read even when it
     * is passed null.
     */
    private ZMASConfig config;

    private static ZMASManager manager;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static ZMASManager getInstance(){
        if (manager == null) {
            manager = new ZMASManager();
        }
        return manager;
    }
    private ZMASManager(){
        config = new ZMASConfig();
    }




    /**
     * Nothing happens until ApplicationManager invokes the listener, and the steps inside run in a
     * fixed order: infrastructure first, then config and module bits, then the app key and
     * environment for each manager before its init, and CatManager.startUp only after
     * CatManager.init.
     */
    public void init(final Application application, final ZMASConfig config) {
        ApplicationManager.getInstance().initApplication(application, new ApplicationListener() {
            @Override
            public void onApplication(final Application application) {

                // Set first, so isEnable can already be true for the steps and callbacks
                // registered below.
                inited = true;
                //初始化缓存
                ZCache.init(application);
                //初始化路由
                ZRouter.init(application);
                //初始化网络库
                NetHelper.init(application);

                // A null argument keeps the current config, either the constructor default or one
                // set by an earlier init.
                if (config != null) {
                    ZMASManager.this.config = config;
                }

                // The modules mask is decoded before any manager is initialised, so the module
                // checks reflect it from the start.
                configModules(ZMASManager.this.config.getModules());


                String appKey = ZMASManager.this.config.getAppKey();

                FeedBackManager.getInstance().setAppKey(appKey);
                PackageManager.getInstance().setAppKey(appKey);
                CatManager.getInstance().setAppKey(appKey);
                LoganManager.getInstance().setAppKey(appKey);

                /** 设置 ZMASConfig 中的环境变量*/
                boolean runEnvironment;
                // Environments 0 and 1 give true, and any other value gives false (2 gives false,
                // for example); each manager receives this through environment() just before its
                // init().
                if (ZMASManager.this.config.getEnvironment() == 0
                    || ZMASManager.this.config.getEnvironment() == 1) {
                    runEnvironment = true;
                } else {
                    runEnvironment = false;
                }

                NetworkReporterImpl.getInstance().openReporter(ZMASManager.this.config.isReportNetwork());

                FeedBackManager.getInstance().environment(runEnvironment);
                FeedBackManager.getInstance().init();

                PackageManager.getInstance().environment(runEnvironment);
                PackageManager.getInstance().init();

                CatManager.getInstance().environment(runEnvironment);
                CatManager.getInstance().init();

                LoganManager.getInstance().environment(runEnvironment);
                LoganManager.getInstance().init();

                LogPrintUtil.enable(ZMASManager.this.config.isEnableLog());

                CatManager.getInstance().startUp();

                application.registerActivityLifecycleCallbacks(new ApplicationActivitySelfManager());
                // On foreground, the feedback state and the package refresh always run, while the
                // package timer and the cat enter/start run only when enabled. On background, cat
                // exit and the upload are likewise gated by isEnable.
                ForegroundCallbacks.init(application).addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        FeedBackManager.getInstance().setForeground(true);
                        if (isEnable()) {
                            PackageManager.getInstance().refreshDataTimer();
                            CatManager.getInstance().appEnter();
                            CatManager.getInstance().start();
                        }
                        ZMASConfigManager.getInstance().refreshPackage();
                    }

                    @Override
                    public void onBecameBackground() {
                        FeedBackManager.getInstance().setForeground(false);
                        if (isEnable()) {
                            CatManager.getInstance().appExit();

                            UpLoadManager.getInstance().upLoadOfAppBecame();
                        }
                    }
                });

                // The period is read from ZMASConfigManager at this point, after every manager has
                // been initialised.
                ZMASTimerManager.getInstance().start(ZMASConfigManager.getInstance().getZMASTimerPeriod());

            }
        });
    }

    public String getAppKey() {
        if (config == null) {
            return null;
        }
        return config.getAppKey();
    }

    /**
     * Spreads one identity: uid goes to all four managers, name only to CatManager, and account
     * and companyCode only to PackageManager as user and site codes.
     */
    public void login(String uid, String name, String account, String companyCode) {
        FeedBackManager.getInstance().setUserId(uid);
        PackageManager.getInstance().setUserId(uid);
        PackageManager.getInstance().setUserCode(account);
        PackageManager.getInstance().setSiteCode(companyCode);
        CatManager.getInstance().setUserId(uid);
        CatManager.getInstance().setUserName(name);
        LoganManager.getInstance().setUserId(uid);
    }

    /**
     * Clears with null exactly the fields that login sets.
     */
    public void logout() {
        FeedBackManager.getInstance().setUserId(null);
        PackageManager.getInstance().setUserId(null);
        PackageManager.getInstance().setUserCode(null);
        PackageManager.getInstance().setSiteCode(null);
        CatManager.getInstance().setUserId(null);
        CatManager.getInstance().setUserName(null);
        LoganManager.getInstance().setUserId(null);
    }

    /**
     * Bit 1 is feedback, bit 2 log, bit 4 cat and bit 8 network reporter, and higher bits are
     * ignored. For example, modules 5 (binary 0101) enables feedback and cat and turns off log and
     * the reporter.
     */
    public void configModules(int modules) {
        catEnable       = (modules&4) == 4 ;
        feedbackEnable  = (modules&1) == 1 ;
        logEnable       = (modules&2) == 2 ;
        networkReporterEnable = (modules&8)  == 8 ;
    }

    /**
     * Clears only PackageManager's cache, and does nothing while disabled.
     */
    public void clearCache() {
        if (isEnable()) {
            PackageManager.getInstance().clearCache();
        }
    }


    /**
     * Master gate: it is false before init's callback has run or whenever ZMASConfigManager
     * reports the SDK off.
     */
    public boolean isEnable() {
        return inited && ZMASConfigManager.getInstance().isZMASEnable();
    }

    public long getZMASTimerPeriod() {
        return ZMASConfigManager.getInstance().getZMASTimerPeriod();
    }


    /**
     * Master gate, remote switch and local bit must all be true; any single false turns the module
     * off.
     */
    public boolean isEnableCat() {
        return isEnable() && ZMASConfigManager.getInstance().isCatEnable() && catEnable;
    }

    public long getCatMaxStartTime() {
        return ZMASConfigManager.getInstance().getCatMaxStartTime();
    }

    public long getCatMaxStoreNumber() {
        return ZMASConfigManager.getInstance().getCatMaxStoreNumber();
    }

    public long getCatMaxStoreTime() {
        return ZMASConfigManager.getInstance().getCatMaxStoreTime();
    }


    public String getCatUploadHost() {
        return ZMASConfigManager.getInstance().getCatUploadHost();
    }

    public long getCatUploadNumber() {
        return ZMASConfigManager.getInstance().getCatUploadNumber();
    }

    public long getCatUploadTirggerNumber() {
        return ZMASConfigManager.getInstance().getCatUploadTirggerNumber();
    }

    public long getCatUploadRetryCount() {
        return ZMASConfigManager.getInstance().getCatUploadRetryCount();
    }

    public long getCatServiceFailCount(){
        return ZMASConfigManager.getInstance().getCatServiceFailCount();
    }


    public boolean isEnableFeedback() {
        return isEnable()&&ZMASConfigManager.getInstance().isFeedbackEnable() && feedbackEnable;
    }


    public boolean isEnableLog() {
        return isEnable()&&ZMASConfigManager.getInstance().isLogEnable() && logEnable;
    }

    public boolean isEnableNetworkReporter() {
        return isEnable()&&ZMASConfigManager.getInstance().isZMASNetworkReporterEnable() && networkReporterEnable;
    }

    /**
     * Its local switch is the log bit (2) of the modules mask.
     */
    public boolean isCrashEnable() {
        return isEnable()&&ZMASConfigManager.getInstance().isCrashEnable() && logEnable;
    }

    /**
     * An empty domain, or a disabled SDK, returns true without consulting the list; otherwise the
     * result is true only when the domain is listed.
     */
    public boolean networkDomainBlack(String domain) {
        if (TextUtils.isEmpty(domain) || isEnable() == false) {
            return true;
        }

        return compareDomain(ZMASConfigManager.getInstance().getNetworkDomainBlackList(), domain);

    }

    /**
     * Follows the same rules as networkDomainBlack, but checks the domain map list.
     */
    public boolean networkDomainMap(String domain) {
        if (TextUtils.isEmpty(domain) || isEnable() == false) {
            return true;
        }

        return compareDomain(ZMASConfigManager.getInstance().getNetworkDomainMapList(), domain);
    }

    /**
     * Compares whole strings, ignoring case, so "Api.Host" matches "api.host" but a subdomain
     * never matches its parent. A null or empty list yields false.
     */
    private boolean compareDomain(List<String> domainList, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return true;
        }

        if (domainList != null && domainList.size() > 0) {
            for (int i = 0;i<domainList.size();i++) {
                if (domain.equalsIgnoreCase(domainList.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

}
