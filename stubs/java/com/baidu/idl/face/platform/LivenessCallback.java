/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves: told
 * once when a liveness session ends. Plain stand-in (see FaceSDKManager).
 */
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface LivenessCallback {
    /**
     * @param message the tip registered for the status, or null
     * @param images  on PASSED, Base64 JPEGs keyed bestImage0 and by action name; else null
     */
    void onLivenessCompletion(LivenessStatus status, String message, HashMap<String, String> images);
}
