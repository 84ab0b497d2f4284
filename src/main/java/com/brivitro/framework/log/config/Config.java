/*
 * Limits and names shared by file rotation and upload: a 20480-byte file cap, the ".log" suffix,
 * the checkpoint file and a 2000-byte batch limit.
 */
package com.brivitro.framework.log.config;

public interface Config {
    /**
     * log文件最大的字节数
     */
    long FILE_MAX_SIZE=1024*20;
    String UPLOAD_HOST = "https://203.0.113.10:88";//日志上传地址
    String FILE_SUFFIX = ".log";//log文件后缀
    /**
     * This name does not end in ".log", so the file listings leave the checkpoint out.
     */
    String UPLOAD_RESULT_FILENAME = "uploadResult.txt";
    long MAX_UPLOAD_LENGTH=2000;
}
