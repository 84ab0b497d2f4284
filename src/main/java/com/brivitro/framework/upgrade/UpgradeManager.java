/*
 * Runs the app update flow through one shared instance, and init() must come first because
 * checkUpgrade() uses the repository it creates. checkUpgrade() asks the repository for the latest
 * release; when that version is higher than the installed one, it keeps the release and tells the
 * listener. onDownloadAction() then downloads that release with the system DownloadManager, saves
 * the task and registers one completion receiver. The receiver matches a finished download against
 * the saved task and, on success, opens the system installer through the FileProvider authority
 * given to setFileProvider().
 */
package com.brivitro.framework.upgrade;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.upgrade.download.DownloadUtil;
import com.brivitro.framework.upgrade.entity.GrayScale;
import com.brivitro.framework.upgrade.entity.SilentTaskInfo;
import com.brivitro.framework.upgrade.entity.UpgradeBean;
import com.brivitro.framework.upgrade.listener.UpgradeListener;
import com.brivitro.framework.upgrade.service.UpgradeRepository;

import java.io.File;

/**
 * 版本升级：检查新版本，下载安装包，统计下载，交给系统安装
 */
public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private Application mApplication;
    private UpgradeRepository mRepository;
    private UpgradeListener mUpgradeListener;
    private UpgradeBean mUpgradeBean;
    private String mFileProvider;
    private String mUserCode;
    private GrayScale mGrayScale = new GrayScale();
    private String mLanguage = "";
    private boolean mNotificationVisibility = true;
    private BroadcastReceiver mDownloadReceiver;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, int environment, boolean enableLog) {
        mApplication = application;
        mRepository = new UpgradeRepository(environment, enableLog);
    }

    public Context getContext() {
        return mApplication;
    }

    public void setFileProvider(String authority) {
        mFileProvider = authority;
    }

    public void setUpgradeListener(UpgradeListener listener) {
        mUpgradeListener = listener;
    }

    public String getPkgName() {
        return mApplication == null ? "" : mApplication.getPackageName();
    }

    public String getLanguage() {
        return mLanguage;
    }

    public boolean getNotificationVisibility() {
        return mNotificationVisibility;
    }

    public void checkUpgrade(Activity activity) {
        mRepository.checkUpgrade(mUserCode, mGrayScale, new UpgradeRepository.ConvertCallback<UpgradeBean>() {
            @Override
            public void onSuccess(UpgradeBean bean) {
                // Without a listener the result is dropped and mUpgradeBean keeps its earlier
                // value.
                if (mUpgradeListener == null) {
                    return;
                }
                // A null bean, or a version equal to or below the installed one, counts as no new
                // version; only a newer bean is kept for the download step.
                if (bean != null && isNewer(bean.getVersion(), Util.getVersionName())) {
                    mUpgradeBean = bean;
                    mUpgradeListener.onUpgrade(bean.isWeakUpdate(), bean.isMustUpdate(), bean.getVersionDesc(),
                            bean.getVersion(), bean.getDownloadUrl(), bean.getHotFixList());
                } else {
                    mUpgradeListener.onNoNewVersion(activity.getString(R.string.upgrade_no_new_version));
                }
            }

            @Override
            public void onFailure(String msg) {
                if (mUpgradeListener != null) {
                    mUpgradeListener.onNoNewVersion(msg);
                }
            }
        });
    }

    /**
     * 下载新版本安装包，下载完成后交给系统安装
     */
    public void onDownloadAction(Activity activity) {
        // There is nothing to download until checkUpgrade() has found a newer release.
        if (mUpgradeBean == null) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) mApplication.getSystemService(Context.DOWNLOAD_SERVICE);
        File dir = mApplication.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file is named package_version.apk in the app's external downloads folder, and an
        // earlier file of that name is removed first.
        File apk = new File(dir, getPkgName() + "_" + mUpgradeBean.getVersion() + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
        SilentTaskInfo task = new SilentTaskInfo();
        task.downloadId = DownloadUtil.download(downloadManager, mUpgradeBean.getDownloadUrl(), apk.getPath(),
                mUpgradeBean.allowMobileBackgroundDownload);
        task.version = mUpgradeBean.getVersion();
        task.path = apk.getPath();
        // A download id of -1 means the download was not started, so no task is saved, no receiver
        // is registered and no download is counted.
        if (task.downloadId == -1) {
            return;
        }
        DownloadUtil.saveSilentTaskInfo(task);
        registerDownloadReceiver();
        mRepository.collectUpgrade(null);
    }

    public void onCancelAction() {
        mRepository.cancelCheckUpgrade();
        SilentTaskInfo task = DownloadUtil.getSilentTaskInfo();
        if (task != null) {
            DownloadUtil.removeDownloadById((DownloadManager) mApplication.getSystemService(Context.DOWNLOAD_SERVICE), task.downloadId);
        }
    }

    private void registerDownloadReceiver() {
        // One receiver, registered on the application context, serves every download started in
        // this process.
        if (mDownloadReceiver != null) {
            return;
        }
        mDownloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SilentTaskInfo task = DownloadUtil.getSilentTaskInfo();
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts for other downloads, or ones arriving after the saved task was
                // cleared, are ignored.
                if (task == null || task.downloadId != id) {
                    return;
                }
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadUtil.checkDownloadStatus(downloadManager, id, status -> {
                    // Only a successful download clears the saved task and starts installation.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        DownloadUtil.removeSilentTaskInfo();
                        install(new File(task.path));
                    }
                });
            }
        };
        mApplication.registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void install(File apk) {
        // The content URI lets the installer read a file in app storage; mFileProvider must match
        // the provider authority declared for the app.
        Uri uri = FileProvider.getUriForFile(mApplication, mFileProvider, apk);
        // NEW_TASK is needed because the activity starts from the application context, and the
        // read grant lets the installer open the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mApplication.startActivity(intent);
    }

    /**
     * 按数字段比较版本号，如 1.10.0 > 1.9.2
     */
    private static boolean isNewer(String version, String current) {
        if (version == null) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = current == null ? new String[0] : current.split("\\.");
        // Missing segments count as 0. For example, 2.0.1 vs 2.0 compares 2 with 2, 0 with 0, then
        // 1 with 0 and returns true; 1.2 vs 1.2.0 returns false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped, so 3-beta reads as 3; a segment with no digits, or one too
            // large for an int, reads as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
