package com.brivitro.framework.faceidentification.net;

/**
 * 实人认证结果: {code, message, ticket}; code 0 is a business success.
 */
public class FaceVerifyBean {
    public int code;
    public String message;
    private String ticket;

    public boolean isBizOK() {
        return code == 0;
    }

    public String getTicket() {
        return ticket;
    }
}
