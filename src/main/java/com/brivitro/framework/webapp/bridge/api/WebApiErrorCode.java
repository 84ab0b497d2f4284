/*
 * Error codes, kept as strings, that bridge handlers put into failed responses for the web page.
 * For example, MediaHandler sends PERMISSION when camera or storage access is refused,
 * UNFOUND_PICTURE when no image path comes back, and CANAEL_OPT when the picker is cancelled.
 */
package com.brivitro.framework.webapp.bridge.api;

/**
 * @Description api code
 */
public class WebApiErrorCode {
    public static final String UNFOUND_API = "1001";
    public static final String NETWORK_QUEST = "1002";
    public static final String PERMISSION = "1003";
    public static final String DATA_PARSER = "1004";
    public static final String LOCATION = "1005";
    public static final String UNFOUND_PICTURE = "1006";
    public static final String UNFOUND_APP = "1007";
    public static final String CANAEL_OPT = "1008";
    public static final String UNFOUND_STORAGE_KEY = "1009";
    /**
     * Codes are strings, not numbers, and the recording codes are not declared in numeric order:
     * 1014 comes after 1016.
     */
    public static final String AUDIO_RECORD_NOT_START = "1015";
    public static final String AUDIO_RECORD_PERMISSION_ALLOW_NOT_START = "1016";
    public static final String AUDIO_RECORD_STARTED = "1014";
    public static final String UNFOUND_FILE = "1010";
    public static final String LINGDU_ERROR = "1011";

    /**
     * 参数中必填项缺失
     */
    public static final String LINGDU_PARAM_INCOMPLETE = "2002";
    public static final String PARAM_ERROR = "2011";

    /**
     * app检查更新过程中产生的的错误
     */
    public static final String APP_CHECK_VERSION_ERROR="409";

    /**
     * 权限被拒绝
     */
    public static final String PERMISSION_DENIED="411";
}
