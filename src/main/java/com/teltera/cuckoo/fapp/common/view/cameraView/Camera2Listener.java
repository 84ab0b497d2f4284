package com.teltera.cuckoo.fapp.common.view.cameraView;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * What Camera2Helper reports: the camera opened or closed, an error, each preview frame as its
 * Y, U and V planes, a taken photo as JPEG bytes or its failure, and the number of faces seen.
 */
public interface Camera2Listener {
    void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    void onPreview(byte[] y, byte[] u, byte[] v, Size previewSize, int yRowStride, int uRowStride, int vRowStride);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onTakePhotoSuccess(byte[] photoByte);

    void onTakePhotoErr(String msg);

    void onFaceDetect(int number);
}
