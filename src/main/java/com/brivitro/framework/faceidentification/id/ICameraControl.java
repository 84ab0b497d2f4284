package com.brivitro.framework.faceidentification.id;

import android.view.View;

/**
 * A camera with its own preview view: started and stopped with the screen, takes one JPEG at a time.
 */
public interface ICameraControl {

  /**
   * Called with the JPEG bytes of the picture.
   */
  interface OnTakePictureCallback {
    void onPictureTaken(byte[] data);
  }

  /** Opens the camera and shows the preview; without camera permission asks the PermissionCallback. */
  void start();

  /** Stops the preview and releases the camera. */
  void stop();

  /** The rotation of the preview and of the picture, one of the CameraView orientations. */
  void setDisplayOrientation(@CameraView.Orientation int displayOrientation);

  /** The view that shows the preview. */
  View getDisplayView();

  void takePicture(OnTakePictureCallback callback);

  void setPermissionCallback(PermissionCallback callback);

  /** Starts again once the permission asked for has been granted. */
  void refreshPermission();
}
