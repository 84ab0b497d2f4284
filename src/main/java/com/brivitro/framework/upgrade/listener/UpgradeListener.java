/*
 * Gets a version check's outcome: details of a newer release, or a message when none exists or the
 * check fails.
 */
package com.brivitro.framework.upgrade.listener;

import com.brivitro.framework.upgrade.entity.HotFix;

import java.util.List;

/**
 * 版本检查结果回调
 */
public interface UpgradeListener {
    void onUpgrade(boolean isWeakUpgrade, boolean isForceUpgrade, String versionDesc, String version, String downloadUrl, List<HotFix> hotFixes);

    void onNoNewVersion(String msg);
}
