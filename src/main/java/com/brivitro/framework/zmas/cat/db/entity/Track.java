/*
 * Room row of the track table holding one metric waiting to be sent. It holds the metric's ids,
 * type and key, when it was reported, its data map (stored as JSON through MapConverter) and its
 * upload state. TrackDao's queries use upLoadStatus 1 to mark rows taken for an upload. They use
 * reTryCount and reportTime to decide which rows still count as pending and which are deleted.
 */
package com.brivitro.framework.zmas.cat.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.Map;

/**
 * One stored metric. upLoadStatus: 0 new or failed, 1 taken for the current upload.
 */
@Entity(tableName = "track")
@TypeConverters(MapConverter.class)
public class Track {
    /**
     * Room assigns it on insert while it is 0; TrackDao keeps the newest rows by ordering on this
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String messageId;
    private String moduleId;
    private String type;
    private String metricKey;
    /**
     * Compared against a validTime cutoff: older rows are deleted and not counted as pending.
     */
    private long reportTime;
    private Map<String, Object> data;
    private int upLoadStatus;
    /**
     * The column default of 0 lets rows inserted without a retry count start at zero.
     */
    @ColumnInfo(defaultValue = "0")
    private int reTryCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMetricKey() {
        return metricKey;
    }

    public void setMetricKey(String metricKey) {
        this.metricKey = metricKey;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public int getUpLoadStatus() {
        return upLoadStatus;
    }

    public void setUpLoadStatus(int upLoadStatus) {
        this.upLoadStatus = upLoadStatus;
    }

    public int getReTryCount() {
        return reTryCount;
    }

    public void setReTryCount(int reTryCount) {
        this.reTryCount = reTryCount;
    }
}
