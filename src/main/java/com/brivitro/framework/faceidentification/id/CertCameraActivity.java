/*
 * Runs a full-screen capture for one side of a card and returns the photo to its caller as a file
 * path. onCreate reads the mask type from the intent and applies it to the MaskView. It then wires
 * that MaskView into CameraView as the framing rect and routes camera-permission requests through
 * a callback that asks the system. A shutter tap, throttled against double taps, starts a capture.
 * The bitmap is written to a temp JPEG, and the path plus the same mask type are set as the result
 * before finishing.
 */
package com.brivitro.framework.faceidentification.id;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.brivitro.framework.faceidentification.R;
import com.brivitro.framework.faceidentification.id.cert.MaskView;
import com.brivitro.framework.faceidentification.id.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

public class CertCameraActivity extends AppCompatActivity {

  private static final int PERMISSIONS_REQUEST_CAMERA = 800;

  public static final String KEY_CONTENT_TYPE = "maskType";
  public static final String CERT_PATH = "cert_path";

  private CameraView cameraView;
  private ImageView takePhotoBtn;
  private ImageView ivBack;
  private MaskView maskView;
  private int maskType;
  private long lastClickTime;

  private PermissionCallback permissionCallback = new PermissionCallback() {
    @Override public boolean onRequestPermission() {
      ActivityCompat.requestPermissions(CertCameraActivity.this,
          new String[] { Manifest.permission.CAMERA }, PERMISSIONS_REQUEST_CAMERA);
      // Only issues the request; the answer arrives later in onRequestPermissionsResult, which
      // tells the camera control to refresh.
      return false;
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 全屏显示
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_camera);
    // Without a type the front guide is shown, as MaskView does by default.
    maskType = getIntent().getIntExtra(KEY_CONTENT_TYPE, 1001);
    cameraView = findViewById(R.id.camera_view);
    takePhotoBtn = findViewById(R.id.iv_camera);
    ivBack = findViewById(R.id.iv_back);
    maskView = findViewById(R.id.mask_view);
    maskView.setMaskType(maskType);
    cameraView.getCameraControl().setPermissionCallback(permissionCallback);
    cameraView.setFramingRect(maskView);
    cameraView.setOrientation(CameraView.ORIENTATION_HORIZONTAL);
    takePhotoBtn.setOnClickListener(v -> {
      if (isFastDoubleClick()) {
        return;
      }
      cameraView.takePicture(takePictureCallback);
    });
    ivBack.setOnClickListener(v -> finish());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first entry is checked, as only CAMERA was requested; a denial leaves the camera
    // control untouched.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      cameraView.getCameraControl().refreshPermission();
    }
  }

  private CameraView.OnTakePictureCallback takePictureCallback =
      new CameraView.OnTakePictureCallback() {
        @Override
        public void onPictureTaken(Bitmap bitmap) {
          File file;
          try {
            // 创建临时文件保存图片
            file = File.createTempFile("cert", ".jpg");
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, true);
            Intent intent = new Intent();
            // The mask type is echoed back so the caller can tell which side this photo shows.
            intent.putExtra(KEY_CONTENT_TYPE, maskType);
            intent.putExtra(CERT_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
          } catch (IOException e) {
            e.printStackTrace();
            // A failure to create or write the file ends with a cancelled result that carries no
            // data.
            setResult(RESULT_CANCELED);
            finish();
          }
        }
      };

  private boolean isFastDoubleClick() {
    long currentTime = System.currentTimeMillis();
    long timeInterval = currentTime - lastClickTime;
    // Taps within 800 ms of the last accepted tap are ignored, and lastClickTime moves only on
    // accepted taps, so taps at 1000, 1500 and 1900 ms accept the first and third. A zero or
    // negative interval counts as a new tap.
    if (0 < timeInterval && timeInterval < 800) {
      return true;
    }
    lastClickTime = currentTime;
    return false;
  }

  @Override protected void onStart() {
    super.onStart();
    cameraView.start();
  }

  @Override protected void onStop() {
    super.onStop();
    cameraView.stop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    CameraThreadPool.cancelAutoFocusTimer();
  }

}
