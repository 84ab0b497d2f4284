/*
 * Drives a camera2 device on its own handler thread. start() creates the thread, and open() runs
 * once the TextureView is available: it picks the first camera that does not face front, creates a
 * JPEG ImageReader and opens the device. Once the device is open, preview() creates one capture
 * session over the preview and reader surfaces and repeats a preview request. takePicture() sends
 * a single still request, whose image reaches onImage and then the stored callback. stop() clears
 * started and closes everything, and late callbacks check started or the reader before using the
 * device.
 */
package com.brivitro.framework.faceidentification.id;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * ICameraControl on camera2 (API 21+): the back camera previewed in a TextureView, pictures taken
 * as JPEG through an ImageReader at the largest size the camera offers.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Control implements ICameraControl {

  private final Context context;
  private final TextureView textureView;
  private PermissionCallback permissionCallback;
  private int displayOrientation = CameraView.ORIENTATION_PORTRAIT;
  private HandlerThread thread;
  private Handler handler;
  private CameraDevice camera;
  private CameraCaptureSession session;
  private ImageReader imageReader;
  private Surface previewSurface;
  private OnTakePictureCallback pictureCallback;
  /**
   * True between start() and stop(); both the texture listener and onOpened depend on it.
   */
  private boolean started;

  public Camera2Control(Context context) {
    this.context = context;
    textureView = new TextureView(context);
    textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (started) {
          open();
        }
      }

      @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
      }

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
      if (permissionCallback != null) {
        permissionCallback.onRequestPermission();
      }
      return;
    }
    // Each start makes a new handler thread and stop() quits it; refreshPermission relies on that
    // pairing.
    started = true;
    thread = new HandlerThread("camera2");
    thread.start();
    handler = new Handler(thread.getLooper());
    // Otherwise the texture listener calls open() when the surface appears.
    if (textureView.isAvailable()) {
      open();
    }
  }

  @Override public void stop() {
    // Cleared first, so a device that finishes opening after this is closed in onOpened instead of
    // being kept.
    started = false;
    if (session != null) {
      session.close();
      session = null;
    }
    if (camera != null) {
      camera.close();
      camera = null;
    }
    if (imageReader != null) {
      imageReader.close();
      imageReader = null;
    }
    if (previewSurface != null) {
      previewSurface.release();
      previewSurface = null;
    }
    if (thread != null) {
      // quitSafely lets callbacks already queued run before the thread ends.
      thread.quitSafely();
      thread = null;
    }
  }

  @Override public void setDisplayOrientation(int displayOrientation) {
    // Only stored; it is read as the JPEG orientation of the next still capture.
    this.displayOrientation = displayOrientation;
  }

  @Override public View getDisplayView() {
    return textureView;
  }

  @Override public void takePicture(OnTakePictureCallback callback) {
    // Ignored until the session is configured. The bytes arrive later, on the camera thread,
    // through onImage.
    if (camera == null || session == null) {
      return;
    }
    pictureCallback = callback;
    try {
      CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
      // Only the reader is a target, so the still capture does not draw to the preview surface.
      builder.addTarget(imageReader.getSurface());
      builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
      builder.set(CaptureRequest.JPEG_ORIENTATION, displayOrientation);
      session.capture(builder.build(), null, handler);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  @Override public void setPermissionCallback(PermissionCallback callback) {
    this.permissionCallback = callback;
  }

  @Override public void refreshPermission() {
    stop();
    start();
  }

  @SuppressLint("MissingPermission")
  private void open() {
    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      for (String id : manager.getCameraIdList()) {
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        // Front cameras are skipped; the first other camera is used, whether back, external or
        // without a reported facing.
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
          continue;
        }
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A size replaces this start value only when its area is larger: 4032x3024 = 12,192,768
        // beats 1920x1080 = 2,073,600. The long products keep large sizes from overflowing int.
        Size largest = new Size(1920, 1080);
        if (map != null && map.getOutputSizes(ImageFormat.JPEG) != null) {
          for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
            if ((long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
              largest = size;
            }
          }
        }
        // Up to two images may be held at once; onImage closes each one after copying it.
        imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
        imageReader.setOnImageAvailableListener(this::onImage, handler);
        // The reader of this call. If stop() or another open() has replaced it by the time the
        // device opens, the device is closed instead of used.
        final ImageReader openedReader = imageReader;
        manager.openCamera(id, new CameraDevice.StateCallback() {
          @Override public void onOpened(CameraDevice device) {
            if (!started || imageReader != openedReader) {
              device.close();
              return;
            }
            camera = device;
            preview();
          }

          // Only the device is closed and cleared here; the session is left as it is.
          @Override public void onDisconnected(CameraDevice device) {
            device.close();
            camera = null;
          }

          @Override public void onError(CameraDevice device, int error) {
            device.close();
            camera = null;
          }
        }, handler);
        // Only one camera is opened per call.
        return;
      }
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  private void preview() {
    try {
      // Kept in previewSurface so stop() can release it.
      final Surface surface = previewSurface = new Surface(textureView.getSurfaceTexture());
      // Both surfaces must be outputs of the session, because takePicture targets the reader
      // within this same session.
      camera.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
          new CameraCaptureSession.StateCallback() {
            @Override public void onConfigured(CameraCaptureSession captureSession) {
              // The device may have been closed while the session was being configured.
              if (camera == null) {
                return;
              }
              session = captureSession;
              try {
                CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // The repeating request targets only the preview, so the reader receives images
                // only from takePicture.
                builder.addTarget(surface);
                builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                session.setRepeatingRequest(builder.build(), null, handler);
              } catch (CameraAccessException e) {
                e.printStackTrace();
              }
            }

            @Override public void onConfigureFailed(CameraCaptureSession captureSession) {
            }
          }, handler);
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  private void onImage(ImageReader reader) {
    Image image = reader.acquireLatestImage();
    if (image == null) {
      return;
    }
    // A JPEG image has a single plane holding the compressed bytes. They are copied before close()
    // because the buffer is not valid afterwards.
    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
    byte[] data = new byte[buffer.remaining()];
    buffer.get(data);
    image.close();
    // This runs on the camera thread, so the callback does too.
    if (pictureCallback != null) {
      pictureCallback.onPictureTaken(data);
    }
  }
}
