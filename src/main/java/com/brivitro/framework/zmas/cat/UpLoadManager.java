/*
 * Schedules batched uploads of stored tracking records and backs off while the server keeps
 * failing. The count, foreground-switch and timer triggers all go through upLoad, which sets the
 * shared uploading flag and queues one runnable on the thread pool. The runnable prunes stored
 * data, checks the back-off state and the host, then starts batchUpload. batchUpload sends one
 * batch and calls itself again from the network callback. The failure counters are shared by the
 * back-off check and those callbacks.
 */
package com.brivitro.framework.zmas.cat;

import android.text.TextUtils;

import com.brivitro.framework.network.callback.Callback;
import com.brivitro.framework.zmas.base.util.LogPrintUtil;
import com.brivitro.framework.zmas.cat.db.DBManager;
import com.brivitro.framework.zmas.cat.db.entity.Track;
import com.brivitro.framework.zmas.cat.net.TrackNetHelper;
import com.brivitro.framework.zmas.cat.net.bean.TrackBean;
import com.brivitro.framework.zmas.cat.queue.ThreadPoolManager;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.util.ArrayList;
import java.util.List;

public class UpLoadManager {

    private static final String LOG_TAG_TAG = "Lego_ZMAS_ZCat";

    private static UpLoadManager instance;

    /**
     * Back-off waits of 5, 10 and 20 minutes, picked by serviceReUploadCount and capped at the
     * last entry, so a third or later reopening waits 20 minutes.
     */
    private static final int[] SERVICE_RE_UPLOAD_TIMES = new int[]{5 * 60 * 1000, 10 * 60 * 1000, 20 * 60 * 1000};

    /**
     * 上传标识
     */
    private volatile boolean uploading = false;

    /**
     * 服务器不可用状态数据
     */
    private int serviceUploadFailCount;

    /**
     * 服务器最后无效时间
     */
    private long serviceUploadFailTime;

    private int serviceReUploadCount = 0;

    /**
     * Starts at 0, so the first foreground-switch trigger always passes the 20-second throttle.
     */
    private long appBecameUpLoadTime;


    private UpLoadManager() {

    }

    public static UpLoadManager getInstance() {

        if (instance == null) {
            synchronized(UpLoadManager.class) {
                if (instance == null) {
                    instance = new UpLoadManager();
                }
            }
        }

        return instance;
    }

    /**
     * The array is static, so these shorter steps hold for every later back-off in the process.
     */
    public void debug() {

        SERVICE_RE_UPLOAD_TIMES[0] = 2 * 60 * 1000;
        SERVICE_RE_UPLOAD_TIMES[1] = 5 * 60 * 1000;
        SERVICE_RE_UPLOAD_TIMES[2] = 10 * 60 * 1000;
    }

    /**
     * Counts rows under the retry limit and newer than now minus the max store time. With 30 such
     * rows and a trigger of 50 nothing happens, and the count > 0 test stops a trigger of 0 from
     * uploading an empty table.
     */
    public void upLoadOfCount() {

        if (uploading) {
            return;
        }

        //1、数据个数
        int count = DBManager.getInstance().queryDataCount(
                (int) ZMASManager.getInstance().getCatUploadRetryCount(),
                Long.parseLong(String.valueOf(System.currentTimeMillis() - ZMASManager.getInstance().getCatMaxStoreTime())));

        long maxTriggerUploadCount = ZMASManager.getInstance().getCatUploadTirggerNumber();

        LogPrintUtil.d(LOG_TAG_TAG, "数据插入触发上传事件：当前可上传有效数量：" + count + "，触发上传个数为：" + maxTriggerUploadCount);

        if (count > 0 && count >= maxTriggerUploadCount) {
            upLoad();
        }
    }

    public void upLoadOfAppBecame() {

        if (uploading) {
            return;
        }

        //1、前后台切换
        long l = Long.parseLong(String.valueOf(System.currentTimeMillis() - appBecameUpLoadTime));
        LogPrintUtil.d(LOG_TAG_TAG, "前后台切换触发上传：当前触发时间：" + System.currentTimeMillis() + "，上次触发时间为：" + appBecameUpLoadTime);

        // With the last trigger at 90,000 ms and now at 100,000 ms the gap is 10,000 ms, under
        // 20,000, so nothing happens and the stored time is kept.
        if (l >= 20 * 1000) {
            appBecameUpLoadTime = System.currentTimeMillis();
            upLoad();
        }
    }

    public void upLoadOfTimer() {

        if (!ZMASManager.getInstance().isEnableCat()) {
            return;
        }

        LogPrintUtil.d(LOG_TAG_TAG, "定时任务触发上传");
        upLoad();
    }

    /**
     * Synchronized so only one caller turns uploading on and queues the runnable; the unlocked
     * checks in the triggers only skip work early. The flag stays on until a branch of the
     * runnable or of batchUpload ends the run.
     */
    private synchronized void upLoad() {

        if (uploading) {
            LogPrintUtil.d(LOG_TAG_TAG, "当前上传任务正在执行");
            return;
        }

        uploading = true;

        ThreadPoolManager.getThreadPoolManager().addTask(uploadRunnable);
    }


    /**
     * @return true -> 服务器关闭;false -> 开启
     */
    private boolean isCloseServiceUpload() {

        LogPrintUtil.d(LOG_TAG_TAG, "当前服务器上传状态：" + serviceUploadFailCount + "，失败关闭阈值：" + ZMASManager.getInstance().getCatServiceFailCount());

        // With failures at the threshold, the wait is the step for serviceReUploadCount. Once the
        // last failure is that old, the counters clear, the reopen count rises and uploads
        // proceed. With the count at 1 the wait is 10 minutes, so a failure 4 minutes ago keeps
        // uploads closed.
        if (serviceUploadFailCount >= ZMASManager.getInstance().getCatServiceFailCount()) {

            int waitUploadTime = SERVICE_RE_UPLOAD_TIMES[Math.min(serviceReUploadCount, SERVICE_RE_UPLOAD_TIMES.length - 1)];

            if (serviceUploadFailTime <= Long.parseLong(String.valueOf(System.currentTimeMillis() - waitUploadTime))) {
                updateServiceStatus(0, 0, serviceReUploadCount + 1);
                LogPrintUtil.d(LOG_TAG_TAG, "服务器上传状态重启,当前重启次数：" + serviceReUploadCount + ",重启时间间隔：" + waitUploadTime);
                return false;
            }

            LogPrintUtil.d(LOG_TAG_TAG, "服务器上传状态关闭,当前重启次数：" + serviceReUploadCount + ",重启时间间隔：" + waitUploadTime);

            return true;
        }

        return false;
    }

    /**
     * Each early return clears uploading, otherwise no later trigger could start an upload.
     * Pruning runs before the back-off check, so stale rows are removed even while uploads are
     * closed.
     */
    private final Runnable uploadRunnable = new Runnable() {

        @Override
        public void run() {

            //需要先执行一次有效性检测
            DBManager.getInstance().validDataCheck(
                    (int) ZMASManager.getInstance().getCatUploadRetryCount(),
                    Long.parseLong(String.valueOf(System.currentTimeMillis() - ZMASManager.getInstance().getCatMaxStoreTime()))
                    , (int) ZMASManager.getInstance().getCatMaxStoreNumber());

            if (isCloseServiceUpload()) {
                uploading = false;
                return;
            }

            if (TextUtils.isEmpty(ZMASManager.getInstance().getCatUploadHost())) {
                uploading = false;
                LogPrintUtil.d(LOG_TAG_TAG, "服务器配置关闭数据上传");
                return;
            }

            //1、重置状态
            DBManager.getInstance().updateWaitUpLoadStatus();

            //2、开启调度
            batchUpload();
        }
    };

    /**
     * Rounds run one after another because each next round starts from the callback. Every round
     * rechecks the back-off, so repeated errors end the chain once failures reach the threshold;
     * the chain also ends when no rows wait.
     */
    private void batchUpload() {

        LogPrintUtil.d(LOG_TAG_TAG, "数据开始执行分批上传操作");

        if (isCloseServiceUpload()) {
            uploading = false;
            return;
        }

        int waitUploadCount = DBManager.getInstance().queryWaitUploadCount();

        if (waitUploadCount == 0) {
            uploading = false;
            LogPrintUtil.d(LOG_TAG_TAG, "待上传数据为空，逻辑结束");
            return;
        }

        final List<Track> dbList = DBManager.getInstance().loadWaitUploadData((int) ZMASManager.getInstance().getCatUploadNumber());

        List<TrackBean> dataList = new ArrayList<>();

        for (Track item : dbList) {

            TrackBean trackBean = new TrackBean();
            trackBean.setMessageId(item.getMessageId());
            trackBean.setModuleId(item.getModuleId());
            trackBean.setType(item.getType());
            trackBean.setMetricKey(item.getMetricKey());
            trackBean.setReportTime(item.getReportTime());
            trackBean.setData(item.getData());

            dataList.add(trackBean);
        }

        TrackNetHelper.getInstance().upload(
                ZMASManager.getInstance().getCatUploadHost()
                , dataList, new Callback<Object>() {

                    @Override
                    public void onError(Exception e) {
                        LogPrintUtil.d(LOG_TAG_TAG, "任务上传失败：" + e.getMessage());

                        // Keeps the reopen count so the back-off step advances; the failed rows
                        // get their retry count raised before the next round.
                        updateServiceStatus(serviceUploadFailCount + 1, System.currentTimeMillis(), serviceReUploadCount);

                        //更新当前列表状态
                        DBManager.getInstance().updateUpLoadFailStatus(dbList);

                        //开启下一轮
                        batchUpload();

                    }

                    @Override
                    public void onResponse(Object response) {
                        LogPrintUtil.d(LOG_TAG_TAG, "任务上传成功");

                        // Clears all failure state, including the reopen count, so a later closure
                        // starts again at the 5-minute step.
                        updateServiceStatus(0, 0, 0);

                        //删除当前列表数据
                        DBManager.getInstance().delete(dbList);

                        //开启下一轮
                        batchUpload();
                    }
                });

    }

    private void updateServiceStatus(int count, long time, int reUploadCount) {
        serviceUploadFailCount = count;
        serviceUploadFailTime = time;
        serviceReUploadCount = reUploadCount;
    }
}
