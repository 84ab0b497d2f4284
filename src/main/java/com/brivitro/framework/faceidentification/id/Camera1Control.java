/*
 * Opens the back camera in start() once permission is held and previews it in its own TextureView.
 * The preview begins from whichever happens last: start() or the texture becoming available. While
 * previewing, a timer asks for auto-focus every two seconds; stop() cancels it and releases the
 * camera. The display orientation is kept in a field so it also applies to a camera opened later.
 */
package com.brivitro.framework.faceidentification.id;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * ICameraControl on android.hardware.Camera (below API 21): the back camera previewed in a
 * TextureView, focused every two seconds, pictures taken as JPEG at the largest size.
 */
@SuppressWarnings("deprecation")
public class Camera1Control implements ICameraControl {

  private final Context context;
  private final TextureView textureView;
  private PermissionCallback permissionCallback;
  private int displayOrientation = CameraView.ORIENTATION_PORTRAIT;
  private Camera camera;

  public Camera1Control(Context context) {
    this.context = context;
    textureView = new TextureView(context);
    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
      }

      @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      }

      // Returning true lets the TextureView release the SurfaceTexture itself.
      @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
      }

      @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
      }
    });
  }

  @Override public void start() {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      // Without camera permission nothing is opened; refreshPermission() calls start() again once
      // the caller has the permission.
      if (permissionCallback != null) {
        permissionCallback.onRequestPermission();
      }
      return;
    }
    // A repeated start() keeps the open camera and only retries the preview.
    if (camera == null) {
      camera = Camera.open();
      Camera.Parameters parameters = camera.getParameters();
      Camera.Size largest = null;
      for (Camera.Size size : parameters.getSupportedPictureSizes()) {
        // Picks the largest size by area: 4000x3000 (12,000,000 pixels) beats 1920x1080
        // (2,073,600). If the list is empty, the default picture size stays.
        if (largest == null || size.width * size.height > largest.width * largest.height) {
          largest = size;
        }
      }
      if (largest != null) {
        parameters.setPictureSize(largest.width, largest.height);
      }
      // setRotation sets the JPEG's rotation and setDisplayOrientation turns the preview; both use
      // the same angle.
      parameters.setRotation(displayOrientation);
      camera.setParameters(parameters);
      camera.setDisplayOrientation(displayOrientation);
    }
    startPreview();
  }

  private void startPreview() {
    if (camera == null || !textureView.isAvailable()) {
      return;
    }
    try {
      camera.setPreviewTexture(textureView.getSurfaceTexture());
      camera.startPreview();
      // Replaces any earlier timer. The task runs on the timer's thread and checks camera because
      // stop() may have cleared it.
      CameraThreadPool.createAutoFocusTimerTask(() -> {
        if (camera != null) {
          camera.autoFocus(null);
        }
      });
    } catch (IOException | RuntimeException e) {
      e.printStackTrace();
    }
  }

  @Override public void stop() {
    // Cancelled first, so the timer does not call autoFocus on a released camera.
    CameraThreadPool.cancelAutoFocusTimer();
    if (camera != null) {
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  @Override public void setDisplayOrientation(int displayOrientation) {
    this.displayOrientation = displayOrientation;
    if (camera != null) {
      Camera.Parameters parameters = camera.getParameters();
      parameters.setRotation(displayOrientation);
      camera.setParameters(parameters);
      camera.setDisplayOrientation(displayOrientation);
    }
  }

  @Override public View getDisplayView() {
    return textureView;
  }

  @Override public void takePicture(final OnTakePictureCallback callback) {
    if (camera == null) {
      return;
    }
    // Nothing happens when the camera is not open. The preview stops after a picture, so this
    // callback restarts it before handing on the bytes.
    camera.takePicture(null, null, (data, cam) -> {
      cam.startPreview();
      callback.onPictureTaken(data);
    });
  }

  @Override public void setPermissionCallback(PermissionCallback callback) {
    this.permissionCallback = callback;
  }

  @Override public void refreshPermission() {
    start();
  }
}
