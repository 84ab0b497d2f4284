/*
 * Eager singleton that appends one JSON line per log call to timestamp-named ".log" files under
 * the app's external files directory, switching to a new file once the current one reaches
 * Config.FILE_MAX_SIZE. init chooses the file; until it runs, logFile stays null and both log
 * methods do nothing. Each record is rebuilt from app id, user id, device, versions, network state
 * and a timestamp, plus the single key/value of the call. Public methods are synchronized on the
 * instance, so records are written one at a time, and upLoad hands the same directory to
 * UploadManager.
 */
package com.brivitro.framework.log;

import android.app.Application;
import android.content.Context;

import com.brivitro.framework.log.config.Config;
import com.brivitro.framework.log.data.LogData;
import com.brivitro.framework.log.utils.DeviceUtil;
import com.brivitro.framework.log.utils.FileUtils;
import com.brivitro.framework.log.utils.UploadManager;
import com.brivitro.framework.tools.JsonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 日志管理类
 */
public  class LogManager {
    private static LogManager instance=new LogManager();
    private Context context;
    private Application app;
    private String logPath="";
    private String appId;
    private String userId;
    private File logFile= null;

    private LogData logData;

    private LogManager(){

    }

    public static LogManager getInstance(){
        return instance;
    }

    public synchronized void init(Application app,String appId,String userId){
        this.app=app;
        this.context=app.getApplicationContext();

        this.appId=appId;
        this.userId=userId;

        // Logs live in a "logs" folder inside the app-specific external files directory.
        logPath=app.getApplicationContext().getExternalFilesDir(null).getPath()+"/logs";
        // makeDirs creates the parent of the path it is given, so this makes the files directory;
        // the "logs" folder itself is made by writeFile when the first record is written.
        FileUtils.makeDirs(logPath);

        // Reuse the newest file if it still has room. For example, with 5.log and 9.log present,
        // maxName is 9; if 9.log holds fewer than 20480 bytes, records go on being appended to it.
        long maxName= FileUtils.getLastFileLog(this.logPath,Config.FILE_SUFFIX);
        if(maxName>0){
            long fileSize= FileUtils.getFileSize(logPath+"/"+maxName+Config.FILE_SUFFIX);
            if(fileSize>= Config.FILE_MAX_SIZE){//重新创建log文件
                createNewLogFile();
            }else {
                logFile=new File(logPath+"/"+maxName+Config.FILE_SUFFIX);
            }
        }else {
            // No existing log file, or a non-positive name, starts a fresh file.
            createNewLogFile();
        }
    }

    private void createNewLogFile(){
        long timeStamp=System.currentTimeMillis();
        // Only the File object is created here; the file appears on disk when the first record is
        // appended.
        logFile=new File(logPath+"/"+timeStamp+Config.FILE_SUFFIX);
    }

    private void initBaseInfo(Context context){
        // A new LogData is built on every call, so each line's info map holds only that call's key
        // and value.
        logData=new LogData();
        logData.setAppId(appId);
        logData.setUserId(userId);
        logData.setDevice(DeviceUtil.getPhoneBrand()+" "+DeviceUtil.getPhoneModel());
        logData.setAppVersion(DeviceUtil.getVersionName(context)+" "+ DeviceUtil.getVersionCode(context));
        logData.setSystemVersion(DeviceUtil.getBuildVersion());
    }

    private void getNetInfo(Context context){
        // The IP is filled only when DeviceUtil.checkEnable passes; otherwise an empty string is
        // recorded.
        if (DeviceUtil.checkEnable(context)){
            logData.setIp(DeviceUtil.getLocalIpAddress(context));
        }else {
            logData.setIp("");
        }
        logData.setNetwork(DeviceUtil.getAPNType(context));
        logData.setTimestamp(stampTime());
    }

    public synchronized void setUserId(String userId){
        // Affects only records written after this call, since initBaseInfo reads the field on each
        // log call.
        this.userId=userId;
    }

    public synchronized void clearUserId(){
        this.userId="";
    }

    public synchronized void log(String key, String value){
        if(logFile!=null){
            initBaseInfo(context);
            getNetInfo(context);
            logData.getInfo().put(key,value);
            // The size is checked before the write, so a file can grow past 20480 bytes by one
            // record; the next call then moves on to a new timestamp-named file.
            if(FileUtils.isFileExist(logFile.getPath())){
                long fileSize=FileUtils.getFileSize(logFile.getPath());
                if(fileSize>= Config.FILE_MAX_SIZE){//重新创建log文件
                    createNewLogFile();
                }

                FileUtils.writeFile(logFile.getPath(),JsonUtil.toJson(logData)+"\n",true);
            }else {
                // A missing file, for example a newly chosen one, is created by the appending
                // write.
                FileUtils.writeFile(logFile.getPath(),JsonUtil.toJson(logData)+"\n",true);
            }
        }
    }

    public synchronized void log(String key, Map<String, String> value){
        if(logFile!=null){
            initBaseInfo(context);
            getNetInfo(context);
            logData.getInfo().put(key,value);
            if(FileUtils.isFileExist(logFile.getPath())){
                long fileSize=FileUtils.getFileSize(logFile.getPath());
                if(fileSize>= Config.FILE_MAX_SIZE){//重新创建log文件
                    createNewLogFile();
                }

                FileUtils.writeFile(logFile.getPath(),JsonUtil.toJson(logData)+"\n",true);
            }else {
                FileUtils.writeFile(logFile.getPath(),JsonUtil.toJson(logData)+"\n",true);
            }
        }
    }

    /**
     * 日志输出时间戳
     *
     * @return 时间戳
     */
    private String stampTime() {
        // Formats the current time in the device's default time zone to millisecond precision; a
        // new formatter is made per call, so no formatter is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        long timeStamp = System.currentTimeMillis();
        String timeString = sdf.format(new Date(timeStamp));
        return timeString;
    }

    public synchronized void upLoad(){
        // Uploads from the same directory; UploadManager ignores the call while an upload is
        // already running.
        UploadManager.getInstance().startUpload(logPath);
    }

    public synchronized void stopUpLoad(){
        UploadManager.getInstance().stopUpload();
    }
}
