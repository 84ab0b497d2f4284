package com.brivitro.framework.faceidentification.net;

/**
 * 实名认证信息: {code, message, status}; code 0 is a business success.
 */
public class FaceInfoBean {
    public int code;
    public String message;
    public String status;

    public boolean isBizOK() {
        return code == 0;
    }
}
