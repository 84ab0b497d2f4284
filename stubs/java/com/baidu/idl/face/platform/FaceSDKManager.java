/*
 * Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), which no registry here serves.
 * PLAIN STAND-IN for a device-bound liveness service: the vendor's on-device engine and the vendor
 * licence bound to the app are not here, and a licence is not passed without them. So the config
 * and tip resources are held as given, and every camera frame handed in ends the session with
 * LICENSE_REFUSED. Only the members the project calls.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private Context context;
    private String licenseId;
    private String licenseFileName;
    private FaceConfig config = new FaceConfig();
    private final Map<LivenessStatus, Integer> tips = new EnumMap<>(LivenessStatus.class);

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.context = context.getApplicationContext();
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }

    public FaceConfig getFaceConfig() {
        return config;
    }

    public void setFaceConfig(FaceConfig config) {
        this.config = config;
    }

    /** The string resource shown for a status. */
    public void setTipsId(LivenessStatus status, int resId) {
        tips.put(status, resId);
    }

    /** One preview frame (NV21) of the session; the callback hears when the session ends. */
    public void livenessFrame(byte[] nv21, int width, int height, LivenessCallback callback) {
        Integer tip = tips.get(LivenessStatus.LICENSE_REFUSED);
        callback.onLivenessCompletion(LivenessStatus.LICENSE_REFUSED,
                tip == null || context == null ? null : context.getString(tip), null);
    }
}
