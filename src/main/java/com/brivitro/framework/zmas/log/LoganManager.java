package com.brivitro.framework.zmas.log;

import com.brivitro.framework.log.config.Config;
import com.brivitro.framework.log.utils.FileUtils;
import com.brivitro.framework.log.utils.UploadManager;
import com.brivitro.framework.zmas.app.ApplicationManager;
import com.brivitro.framework.zmas.base.util.GsonUtil;
import com.brivitro.framework.zmas.feedback.util.TimeUtil;
import com.brivitro.framework.zmas.manager.ZMASManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The ZMAS log writer: one JSON line per entry in files/zmas_log/<start millis>.log, a new file
 * from Config.FILE_MAX_SIZE on and at each upload. upload sends every file but the current one
 * through the log uploader (log.utils.UploadManager), which deletes what it has sent.
 */
public class LoganManager {
    private static final LoganManager instance = new LoganManager();

    private String appKey;
    private String userId;
    private boolean debug;
    private Map<String, Object> extraParams;
    private String logPath;
    private File logFile;

    public static LoganManager getInstance() {
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void environment(boolean debug) {
        this.debug = debug;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public synchronized void init() {
        logPath = ApplicationManager.getInstance().getApplication().getFilesDir().getPath() + "/zmas_log";
        new File(logPath).mkdirs();
        newFile();
    }

    private void newFile() {
        logFile = new File(logPath, System.currentTimeMillis() + Config.FILE_SUFFIX);
    }

    /** Written while ZMAS is started and its log module is on. */
    public synchronized void write(String msg, String type, String className, int level) {
        if (logFile == null || !ZMASManager.getInstance().isEnableLog()) {
            return;
        }
        if (FileUtils.getFileSize(logFile.getPath()) >= Config.FILE_MAX_SIZE) {
            newFile();
        }
        Map<String, Object> line = new HashMap<>();
        if (extraParams != null) {
            line.putAll(extraParams);
        }
        line.put("time", TimeUtil.getCurrentTime());
        line.put("level", level);
        line.put("type", type);
        line.put("className", className);
        line.put("msg", msg);
        line.put("appKey", appKey);
        line.put("userId", userId);
        line.put("debug", debug);
        FileUtils.writeFile(logFile.getPath(), GsonUtil.toJson(line) + "\n", true);
    }

    public synchronized void upload() {
        if (logFile == null) {
            return;
        }
        if (logFile.exists()) {
            // the uploader leaves the newest file alone: start the next one, so this one goes
            newFile();
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                return;
            }
        }
        UploadManager.getInstance().startUpload(logPath);
    }

    /** File name to size in bytes of every kept log file. */
    public synchronized Map<String, Long> getAllFilesInfo() {
        Map<String, Long> files = new HashMap<>();
        File[] list = logPath == null ? null : new File(logPath).listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.getName().endsWith(Config.FILE_SUFFIX)) {
                    files.put(file.getName(), file.length());
                }
            }
        }
        return files;
    }

    /** Stops writing until the next init. */
    public synchronized void release() {
        logFile = null;
    }
}
