/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves: the
 * liveness settings, held as given. Plain stand-in (see FaceSDKManager).
 */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private float occlusionValue, brightnessValue, blurnessValue, notFaceValue;
    private int minFaceSize, headPitchValue, headRollValue, headYawValue, cropFaceValue;
    private boolean checkFaceQuality, sound;

    public void setLivenessTypeList(List<LivenessTypeEnum> list) { livenessTypeList = new ArrayList<>(list); }
    public void setLivenessRandom(boolean random) { livenessRandom = random; }
    public void setOcclusionValue(float value) { occlusionValue = value; }
    public void setBrightnessValue(float value) { brightnessValue = value; }
    public void setBlurnessValue(float value) { blurnessValue = value; }
    public void setMinFaceSize(int size) { minFaceSize = size; }
    public void setNotFaceValue(float value) { notFaceValue = value; }
    public void setHeadPitchValue(int value) { headPitchValue = value; }
    public void setHeadRollValue(int value) { headRollValue = value; }
    public void setHeadYawValue(int value) { headYawValue = value; }
    public void setCheckFaceQuality(boolean check) { checkFaceQuality = check; }
    public void setCropFaceValue(int value) { cropFaceValue = value; }
    public void setSound(boolean on) { sound = on; }
}
