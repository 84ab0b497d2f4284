/*
 * Wraps Android's DownloadManager for the upgrade module. download enqueues a request that writes
 * to a local file path and returns its id, checkDownloadStatus looks that id up and passes its
 * status to a callback, and removeDownloadById cancels it. A SilentTaskInfo is kept as JSON in
 * SpUtil under a single key, and removing a download also deletes that record, so the two are
 * dropped together. Each download and status method catches its own errors and logs them instead
 * of throwing.
 */
package com.brivitro.framework.upgrade.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import com.brivitro.framework.upgrade.UpgradeManager;
import com.brivitro.framework.upgrade.entity.SilentTaskInfo;
import com.brivitro.framework.upgrade.util.SpUtil;

import java.io.File;

public class DownloadUtil {
    private static final String KEY_SILENTTASKINFO = "silentTaskInfo";
    /**
     * The callback receives the DownloadManager status column value, or -1 when no row matches
     * downId. If the query returns a null cursor or throws, the callback is never invoked, so
     * callers must not wait on it.
     */
    public static void checkDownloadStatus(DownloadManager downloadManager, long downId, CheckDownloadStatusCallBack<Integer> callBack) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downId);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    callBack.take(cursor.getInt(columnIndex));
                } else {
                    callBack.take(-1);
                }
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static long download(DownloadManager downloadManager, String url, String path){
        // Uses the Wi-Fi-only default.
        return download(downloadManager, url, path, false);
    }

    /**
     * Returns the id from enqueue, or -1 if any step of building or enqueuing the request throws.
     */
    public static long download(DownloadManager downloadManager, String url, String path, boolean allowMobile){
        long id = -1;
        try {
            DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
            req.addRequestHeader("ztoID", System.currentTimeMillis() + "");
            // Hidden by default; this is overwritten below when the manager's notification flag is
            // set.
            req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            req.setDestinationUri(Uri.fromFile(new File(path)));
            if (allowMobile){
                req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            }else {
                req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            }
            if (UpgradeManager.getInstance().getNotificationVisibility()){
                req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // This second call replaces the first, so the visible-and-notify-on-completion
                // mode is the one applied.
                req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                req.setTitle("下载任务");
                req.setDescription("下载任务详情");
                req.setVisibleInDownloadsUi(true);
            }

            id = downloadManager.enqueue(req); //开始下载
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return id;
    }

    public static void removeDownloadById(DownloadManager downloadManager, long id){
        try {
            downloadManager.remove(id);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs in finally, so the stored silent task record is deleted even when remove
            // throws.
            removeSilentTaskInfo();
        }
    }

    public static SilentTaskInfo getSilentTaskInfo(){
        String info = SpUtil.getString(KEY_SILENTTASKINFO);
        return SilentTaskInfo.fromJson(info);
    }

    public static void saveSilentTaskInfo(SilentTaskInfo silentTaskInfo){
        SpUtil.putString(KEY_SILENTTASKINFO, silentTaskInfo.toJson());
    }

    public static void removeSilentTaskInfo(){
        SpUtil.delete(KEY_SILENTTASKINFO);
    }
}
