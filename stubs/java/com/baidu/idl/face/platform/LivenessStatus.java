/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves: how a
 * liveness session ended. Plain stand-in (see FaceSDKManager).
 */
package com.baidu.idl.face.platform;

public enum LivenessStatus {
    PASSED, LICENSE_REFUSED
}
