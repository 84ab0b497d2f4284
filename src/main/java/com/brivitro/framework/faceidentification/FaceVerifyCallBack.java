package com.brivitro.framework.faceidentification;

/**
 * Receives the outcome of a verification begun through FaceVerifyManager.start.
 */
public interface FaceVerifyCallBack {
    /**
     * 实人认证成功
     *
     * @param ticket 成功TICKET
     */
    void onSuccess(String ticket);

    /**
     * 实人认证失败
     *
     * @param message 失败原因描述
     */
    void onFail(String message);
}
