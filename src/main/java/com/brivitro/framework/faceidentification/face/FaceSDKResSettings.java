package com.brivitro.framework.faceidentification.face;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessStatus;
import com.brivitro.framework.faceidentification.R;

/**
 * Registers the texts the face SDK shows for the end of a liveness session.
 */
public class FaceSDKResSettings {

    public static void initializeResId() {
        FaceSDKManager.getInstance().setTipsId(LivenessStatus.PASSED, R.string.face_liveness_passed);
        FaceSDKManager.getInstance().setTipsId(LivenessStatus.LICENSE_REFUSED, R.string.face_liveness_license_refused);
    }
}
