/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves: the
 * liveness actions a session may ask for. Plain stand-in (see FaceSDKManager).
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight
}
