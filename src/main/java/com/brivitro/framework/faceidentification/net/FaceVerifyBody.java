package com.brivitro.framework.faceidentification.net;

/**
 * 实人认证请求: the device that ran the liveness session and the caller's token.
 */
public class FaceVerifyBody {
    private final String device;
    private final String token;

    public FaceVerifyBody(String device, String token) {
        this.device = device;
        this.token = token;
    }
}
