/*
 * Uploads rotated log files oldest first on one background daemon thread, in batches kept below
 * 2000 bytes. A file is deleted once all its batches succeed. After each successful batch, the
 * file name and line index are saved as a checkpoint, so a later run can skip lines before that
 * point in the same file. The static isUploading flag allows only one run at a time. The worker
 * thread also sets currentFile and currentLine, which saveResult writes to the checkpoint file.
 */
package com.brivitro.framework.log.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.brivitro.framework.log.config.Config;
import com.brivitro.framework.log.data.UpLoadResult;
import com.brivitro.framework.log.net.HttpResult;
import com.brivitro.framework.log.net.ServiceApi;
import com.brivitro.framework.net.Networking;
import com.brivitro.framework.tools.JsonUtil;
import com.brivitro.framework.tools.MD5Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

import retrofit2.Response;

/**
 * 上传
 */
public class UploadManager {
    private String logPath = "";//日志文件夹目录
    private Thread uploadThread;//上传线程
    /**
     * Name of the file being sent and index of the line being processed; saveResult writes both to
     * the checkpoint.
     */
    private long currentFile;//当前上传文件
    private int currentLine = 0;//当前上传行
    private static UploadManager instance = new UploadManager();
    private UpLoadResult upLoadResult;
    private PriorityQueue<Long> fileList;
    /**
     * Static and volatile, so the worker's reset of the flag is seen by startUpload calls on other
     * threads.
     */
    private static volatile boolean isUploading=false;

    private UploadManager() {

    }

    public static UploadManager getInstance(){
        return instance;
    }

    private void init(String logPath){
        // Takes a snapshot of the file names when the run starts; files created later are picked
        // up only by the next run.
        fileList=FileUtils.getAllFileLog(logPath,Config.FILE_SUFFIX);
        this.logPath=logPath;
        upLoadResult = getUpLoadResult();
    }

    public void stopUpload(){
        if(isUploading&&uploadThread!=null){
            // Sends an interrupt to the worker; it has an effect only while a run is in progress.
            uploadThread.interrupt();
        }
    }

    public synchronized void startUpload(String logPath) {
        // A second call during a run, or an empty path, does nothing.
        if (isUploading || logPath == null || logPath.length() == 0) {
            return;
        }

        init(logPath);
        isUploading = true;

        uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                isUploading=true;
                if (fileList != null && fileList.size() > 0) {
                    try {
                        isUploading=true;
                        // The loop stops with one file left, so the newest-named file, normally
                        // the one LogManager is still appending to, is neither uploaded nor
                        // deleted.
                        while (fileList.size() > 1) {
                            long fileName = fileList.peek();
                            //仅剩最后一个文件且未写满时不上传
                            long fileSize = FileUtils.getFileSize(logPath + "/" + fileName + Config.FILE_SUFFIX);
                            if (fileSize < Config.FILE_MAX_SIZE && fileList.size() <= 1) {
                                fileList.poll();
                                continue;
                            }

                            List<String> fileContentList = FileUtils.readFileList(logPath + "/" + fileList.peek() + Config.FILE_SUFFIX, "UTF-8");
                            if (fileContentList != null && fileContentList.size() > 0) {
                                List<String> uploadList = new ArrayList<>();
                                currentFile = fileList.peek();
                                int total = 0;//当前批次累计字节数
                                int len = 0;
                                // i indexes the non-empty lines returned by readFileList, which is
                                // the position the checkpoint stores.
                                for (int i = 0; i < fileContentList.size(); i++) {
                                    currentLine = i;
                                    try {
                                        len = fileContentList.get(i).getBytes("UTF-8").length;
                                        // A single line longer than 2000 bytes is skipped and
                                        // never sent, but it is still removed when the file is
                                        // deleted.
                                        if (len > Config.MAX_UPLOAD_LENGTH) {
                                            //该行数据大于Config.MAX_UPLOAD_LENGTH,不进行上传,直接跳过
                                            continue;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    int newTotal = total + len;
                                    // Lines of 900, 900 and 300 bytes make a total of 1800 after
                                    // two lines; the third gives 2100, which is at least 2000, so
                                    // the first two are sent and the third starts a new batch with
                                    // total 300.
                                    if (newTotal >= Config.MAX_UPLOAD_LENGTH) {
                                        String json = new Gson().toJson(uploadList);
                                        Response<HttpResult> response = upLoad(json);
                                        if (response.code() == 200) {
                                            uploadList.clear();
                                            // The saved index is i, the first line of the next
                                            // batch; since only lines below the saved index are
                                            // skipped later, line i is sent again if a later run
                                            // resumes from here.
                                            saveResult();
                                            uploadList.add(fileContentList.get(i));
                                            total = fileContentList.get(i).getBytes("UTF-8").length;
                                        } else {
                                            // A non-200 reply ends the whole run through the outer
                                            // catch; this file is kept, so a later startUpload
                                            // retries it.
                                            throw new Exception();
                                        }
                                    } else {
                                        boolean isUpload = true;
                                        //存在上次上传断点情况
                                        if (upLoadResult != null) {
                                            // The checkpoint applies only to the file it names;
                                            // lines in other files are all sent.
                                            if (upLoadResult.getFileName() == currentFile) {
                                                if (i < upLoadResult.getLineIndex()) {//断点之前的行已上传，直接跳过
                                                    isUpload = false;
                                                }
                                            }
                                        }

                                        if (isUpload) {
                                            uploadList.add(fileContentList.get(i));
                                            total = newTotal;
                                        } else {
                                            continue;
                                        }
                                    }
                                    len = 0;
                                }

                                // Sends whatever is left after the last line; the checkpoint then
                                // names the last line index of this file.
                                if (uploadList.size() > 0) {
                                    String json = new Gson().toJson(uploadList);
                                    Response<HttpResult> response = upLoad(json);
                                    if (response.code() == 200) {
                                        uploadList.clear();
                                        saveResult();
                                    } else {
                                        throw new Exception();
                                    }
                                }
                            }

                            //删除上传完毕日志文件
                            long deleteName=fileList.poll();
                            FileUtils.deleteFile(logPath + "/" + deleteName + Config.FILE_SUFFIX);
                        }
                    } catch (Exception e) {
                    } finally {
                        // Clearing the flag lets a later startUpload begin a new run after a
                        // failure.
                        isUploading = false;
                    }
                }
                isUploading = false;
                uploadThread = null;
            }
        });
        // A daemon thread does not keep the process alive if an upload is still running.
        uploadThread.setDaemon(true);
        uploadThread.start();
    }

    /**
     * 上传
     *
     * @param json 上传内容
     */
    private Response<HttpResult> upLoad(String json) throws IOException {
        // The timestamp is in seconds, and the signature is the MD5 of the JSON followed by that
        // number; for JSON "[\"a\"]" at second 100, the hashed text is "[\"a\"]100".
        long timeStamp=System.currentTimeMillis()/1000;
        String sign=MD5Util.stringToMd5(json+timeStamp);

        Log.i("Thread",json);

        // execute is synchronous, so the request runs on the upload worker thread and blocks it
        // until the response arrives or an IOException is thrown.
        Response<HttpResult> response = new Networking().setUrl(Config.UPLOAD_HOST)
                .setContentType("application/x-www-form-urlencoded;charset=UTF-8")
                .build(ServiceApi.class)
                .upLoad(json,sign, ""+String.valueOf(timeStamp))
                .execute();

        return response;
    }

    private UpLoadResult getUpLoadResult() {
        UpLoadResult upLoadResult = new UpLoadResult();
        // readFile returns null when no checkpoint exists, which leaves the default result with
        // file name 0 and line index 0; that skips nothing for timestamp-named files.
        StringBuilder stringBuilder = FileUtils.readFile(this.logPath + "/" + Config.UPLOAD_RESULT_FILENAME, "UTF-8");
        if (stringBuilder != null && stringBuilder.toString().length() > 0) {
            try {
                // Unparsable checkpoint text is ignored, and the default result is kept.
                upLoadResult = JsonUtil.fromJson(stringBuilder.toString(), UpLoadResult.class);
            } catch (Exception e) {
            }

        }
        return upLoadResult;
    }

    /**
     * 报存本次上次结果
     */
    private void saveResult(){
        UpLoadResult upLoadResult = new UpLoadResult();
        upLoadResult.setFileName(currentFile);
        upLoadResult.setLineIndex(currentLine);
        String json = JsonUtil.toJson(upLoadResult);
        File resultFile = new File(logPath + "/" + Config.UPLOAD_RESULT_FILENAME);
        // Overwrites the checkpoint instead of appending, so the file holds only the latest
        // position.
        FileUtils.writeFile(resultFile.getPath(), json, false);
    }
}
