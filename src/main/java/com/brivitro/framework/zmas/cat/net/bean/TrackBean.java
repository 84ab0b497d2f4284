/*
 * Holds one tracked metric event: module, type, metric key, report time, a free-form data map and
 * a message id. It is filled through setters, and lists of it are serialized to JSON as the upload
 * request body; toString prints every field for logging.
 */
package com.brivitro.framework.zmas.cat.net.bean;

import java.io.Serializable;
import java.util.Map;

public class TrackBean implements Serializable {

  private String moduleId;
  private String type;
  private String metricKey;
  /**
   * Stays 0 unless setReportTime is called.
   */
  private long reportTime;
  /**
   * The setter stores the caller's map itself, so later changes to that map appear in this record
   * and in its serialized form.
   */
  private Map<String, Object> data;
  private String messageId;

  public TrackBean() {
  }


  public void setMessageId(String messageId) {
    this.messageId = messageId;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setMetricKey(String metricKey) {
    this.metricKey = metricKey;
  }

  public void setReportTime(long reportTime) {
    this.reportTime = reportTime;
  }

  public void setData(Map<String, Object> data) {
    this.data = data;
  }

  public String getMessageId() {
    return messageId;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getType() {
    return type;
  }

  public String getMetricKey() {
    return metricKey;
  }

  public long getReportTime() {
    return reportTime;
  }

  public Map<String, Object> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "TrackBean{" +
            "messageId='" + messageId + '\'' +
            ", moduleId='" + moduleId + '\'' +
            ", type='" + type + '\'' +
            ", metricKey='" + metricKey + '\'' +
            ", reportTime=" + reportTime +
            ", data=" + data +
            '}';
  }
}
