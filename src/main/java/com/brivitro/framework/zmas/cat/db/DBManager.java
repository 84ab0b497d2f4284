/*
 * Wraps the Room track DAO for the upload scheduler, and inserting a record may itself trigger an
 * upload. During an upload run the scheduler prunes, resets status, counts waiting rows and loads
 * a batch. It then deletes that batch or marks it failed. Every call goes through the shared
 * database instance.
 */
package com.brivitro.framework.zmas.cat.db;

import com.brivitro.framework.zmas.base.util.UuidUtil;
import com.brivitro.framework.zmas.cat.CatManager;
import com.brivitro.framework.zmas.cat.UpLoadManager;
import com.brivitro.framework.zmas.cat.db.entity.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBManager {

    private static DBManager instance;

    private DBManager() {

    }

    public static DBManager getInstance() {

        if (instance == null) {
            synchronized(DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }

        return instance;
    }

    public void insert(String moduleId, String type, String metricKey, Map<String, Object> data) {

        Track track = new Track();

        long time = System.currentTimeMillis();
        int ram = (int) (Math.random() * 900) + 100;

        // The message id joins the app key, a short UUID, whole hours since the epoch and a random
        // number from 100 to 999. A time of 7,200,000 ms gives hour 2.
        track.setMessageId(CatManager.getInstance().getAppKey() + "-" + UuidUtil.getShortUuid() + "-" + time / (1000 * 60 * 60) + "-" + ram);
        track.setModuleId(moduleId);
        track.setType(type);
        track.setMetricKey(metricKey);
        track.setReportTime(time);
        track.setData(data);
        track.setUpLoadStatus(0);
        track.setReTryCount(0);

        AppDatabase.getInstance().trackDao().insert(track);

        // Runs the count trigger after every insert, on the caller's thread.
        UpLoadManager.getInstance().upLoadOfCount();
    }

    /**
     * 获取可上传数量
     */
    public int queryDataCount(int reUpLoadTime,long validTime) {
        return AppDatabase.getInstance().trackDao().queryDataCount(reUpLoadTime,validTime);
    }

    /**
     * 获取待上传任务
     * */
    public int queryWaitUploadCount() {
        return AppDatabase.getInstance().trackDao().queryWaitUploadCount();
    }

    /**
     * 删除数据
     */
    public void delete(List<Track> list) {
        Track[] data = list.toArray(new Track[list.size()]);
        AppDatabase.getInstance().trackDao().delete(data);
    }

    /**
     * Copies into a new list so callers get an empty list instead of null.
     */
    public List<Track> loadWaitUploadData(int uploadNumber) {

        List<Track> resultData = new ArrayList<>();

        List<Track> dbList = AppDatabase.getInstance().trackDao().loadWaitUploadData(uploadNumber);

        if (dbList != null && !dbList.isEmpty()) {
            resultData.addAll(dbList);
        }

        return resultData;
    }

    /**
     * Failed rows return to status 0, the same status new rows get, with their retry count raised
     * by one before the batch update.
     */
    public void updateUpLoadFailStatus(List<Track> upLoadList) {

        for (Track item : upLoadList) {
            item.setUpLoadStatus(0);
            item.setReTryCount(item.getReTryCount() + 1);
        }

        Track[] data = upLoadList.toArray(new Track[upLoadList.size()]);
        AppDatabase.getInstance().trackDao().updateData(data);
    }

    public void updateWaitUpLoadStatus() {

        AppDatabase.getInstance().trackDao().updateUploadStatus(0, 1);
    }

    /**
     * Passes the retry limit and the age cutoff to the DAO check, then asks the DAO for a boundary
     * id from the max store number; 0 or less means nothing is deleted.
     */
    public void validDataCheck(int reUpLoadTime,long validTime, int maxStoreNumber) {

        //1、更新有效数量
        AppDatabase.getInstance().trackDao().validCheck(reUpLoadTime, validTime);

        //2、基于最大存储数量，删除id阀值以下数据
        int deleteId = AppDatabase.getInstance().trackDao().queryDeleteId(maxStoreNumber);

        if (deleteId > 0) {
            AppDatabase.getInstance().trackDao().deleteById(deleteId);
        }

    }

    public List<Track> loadAllData() {
        return AppDatabase.getInstance().trackDao().loadAllData();
    }

    public void updateData(Track ... data) {
        AppDatabase.getInstance().trackDao().updateData(data);
    }

}
