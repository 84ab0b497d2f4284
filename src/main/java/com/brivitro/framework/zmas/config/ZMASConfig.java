package com.brivitro.framework.zmas.config;

/**
 * Local settings of ZMASManager.init. modules is a bit mask: 1 feedback, 2 log (and crash), 4 cat,
 * 8 network reporter; all on by default. environment 0 (dev) and 1 (test) use the test servers.
 */
public class ZMASConfig {
    private int modules = 15;
    private String appKey;
    private int environment = 2;
    private boolean reportNetwork;
    private boolean enableLog;

    public int getModules() {
        return modules;
    }

    public ZMASConfig setModules(int modules) {
        this.modules = modules;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public ZMASConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public int getEnvironment() {
        return environment;
    }

    public ZMASConfig setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }

    public boolean isReportNetwork() {
        return reportNetwork;
    }

    public ZMASConfig setReportNetwork(boolean reportNetwork) {
        this.reportNetwork = reportNetwork;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public ZMASConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }
}
