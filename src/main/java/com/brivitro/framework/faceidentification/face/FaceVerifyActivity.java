/*
 * Runs one liveness check on a full screen. Each resume opens a camera, preferring the front one,
 * sends every preview frame to the face SDK and arms a 30-second timeout; each pause stops the
 * timer and releases the camera. end() is the single exit: it reports once through
 * FaceVerifyManager and finishes the activity, and its ended flag also keeps later frames from
 * reaching the SDK.
 */
package com.brivitro.framework.faceidentification.face;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessStatus;
import com.brivitro.framework.faceidentification.FaceLivenessCache;
import com.brivitro.framework.faceidentification.FaceVerifyManager;
import com.brivitro.framework.faceidentification.R;

import java.io.IOException;
import java.util.HashMap;

/**
 * 活体检测: front camera preview frames go to the face SDK until it ends the session. A passed
 * session leaves its images in FaceLivenessCache and is verified through FaceVerifyManager; any
 * other end, the timeout, closing and back are reported as failure or cancel.
 */
@SuppressWarnings("deprecation")
public class FaceVerifyActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final long TIMEOUT_MS = 30_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The timeout is the only caller that passes true to fail(); every other failure passes false.
     */
    private final Runnable timeout = () -> end(() -> FaceVerifyManager.getInstance().fail(true));
    private TextView tip;
    private SurfaceHolder holder;
    private Camera camera;
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_verify);
        tip = findViewById(R.id.face_tip);
        SurfaceView preview = findViewById(R.id.face_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.face_close).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new camera is opened on every resume because onPause releases it; if none can be
        // opened, the session fails at once.
        camera = openFrontCamera();
        if (camera == null) {
            end(() -> FaceVerifyManager.getInstance().fail(false));
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this::onFrame);
        // If the surface survived the pause it already exists, so the preview starts here; on
        // first launch surfaceCreated starts it instead.
        if (holder != null) {
            startPreview();
        }
        // Armed again on each resume after onPause removed it, so time in the background does not
        // count and each return gets the full 30 seconds.
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(timeout);
        if (camera != null) {
            // The frame callback is cleared before stopPreview and release, so no frame reaches
            // onFrame for a camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onBackPressed() {
        end(() -> FaceVerifyManager.getInstance().cancel());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    private static Camera openFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return Camera.open(id);
                }
            }
            // With no front camera, falls back to the default camera; Camera.open() returns null
            // when the device has no back camera.
            return Camera.open();
        } catch (RuntimeException e) {
            // Thrown when the camera is in use or cannot be opened; returning null makes onResume
            // report failure.
            return null;
        }
    }

    private void startPreview() {
        // Needs both the camera and the surface, so whichever of onResume and surfaceCreated comes
        // second starts the preview.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onFrame(byte[] data, Camera frameCamera) {
        if (ended) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        FaceSDKManager.getInstance().livenessFrame(data, size.width, size.height, this::onLivenessCompletion);
    }

    private void onLivenessCompletion(LivenessStatus status, String message, HashMap<String, String> images) {
        if (message != null) {
            tip.setText(message);
        }
        // Any status other than PASSED, such as LICENSE_REFUSED, ends the session as a failure. On
        // PASSED the images are cached before verify() is called.
        if (status == LivenessStatus.PASSED) {
            end(() -> {
                FaceLivenessCache.putFaceLiveness(images);
                FaceVerifyManager.getInstance().verify();
            });
        } else {
            end(() -> FaceVerifyManager.getInstance().fail(false));
        }
    }

    /** Reports the outcome once and closes the screen. */
    private void end(Runnable report) {
        if (ended) {
            return;
        }
        // Set before the report runs, so later calls from back, the timeout or the SDK return at
        // the check above. Removing the timeout keeps it from firing after finish().
        ended = true;
        handler.removeCallbacks(timeout);
        report.run();
        finish();
    }
}
