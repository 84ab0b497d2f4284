/*
 * Drives one Camera2 device for a preview screen. start() makes a background HandlerThread and
 * opens the camera now, or once the TextureView's surface appears. openCamera picks the preview
 * size and the largest JPEG size, creates a frame reader and a photo reader, then opens the
 * device. onOpened keeps the device, and startPreview builds a session over the preview and both
 * readers with a repeating preview request. The device, session and readers are guarded by this
 * object's lock and dropped together; frames, photos and face counts reach the listener on the
 * camera thread.
 */
package com.teltera.cuckoo.fapp.common.view.cameraView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera2 on one camera: the preview goes into the TextureView, each preview frame is handed on
 * as its Y, U and V planes, takePhoto() captures a JPEG, and with face detection on, the number
 * of faces of each preview result is reported. start() opens the camera once the view's surface
 * is ready, stop() closes it, release() also ends the camera thread.
 */
public class Camera2Helper {
    private final Camera2Listener listener;
    private final String cameraId;
    private final Context context;
    private final boolean openFace;
    private final TextureView textureView;
    private final Point previewViewSize;
    /**
     * Display rotation in quarter turns, which orientation() multiplies by 90.
     */
    private final int rotation;

    /**
     * Made by the first start(), kept across stop() and ended only by release().
     */
    private HandlerThread thread;
    private Handler handler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewRequest;
    private ImageReader frameReader;
    private ImageReader photoReader;
    private Size previewSize;
    /**
     * Set in openCamera; switches the orientation maths for the front lens.
     */
    private boolean front;
    /**
     * True from start() until stop(); a device or surface that turns up after stop() is not used.
     */
    private boolean started;
    private Surface previewSurface;

    /**
     * Nothing is checked here: a missing cameraId, context, textureView or listener only shows up
     * when start() or a callback uses it.
     */
    private Camera2Helper(Builder b) {
        listener = b.listener;
        cameraId = b.cameraId;
        context = b.context;
        openFace = b.openFace;
        textureView = b.textureView;
        previewViewSize = b.previewViewSize;
        rotation = b.rotation;
    }

    public synchronized void start() {
        // Returns only once a device is stored. A call while one is still opening runs openCamera
        // again when the surface is available, and the older device is then closed in onOpened.
        if (cameraDevice != null) return;
        started = true;
        if (thread == null) {
            thread = new HandlerThread("Camera2Helper");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            // Replaces any surface listener the view already had.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    synchronized (Camera2Helper.this) {
                        // started is false after stop(), and a non-null frameReader means an open
                        // is already under way or done.
                        if (started && frameReader == null) openCamera();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the view release the SurfaceTexture itself; the camera
                    // is not stopped here.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public synchronized void stop() {
        // Closes the session before the device; onCameraClosed is reported only if a device was
        // open.
        if (session != null) session.close();
        if (cameraDevice != null) {
            cameraDevice.close();
            listener.onCameraClosed();
        }
        closeOutputs();
        // Cleared last, so an onOpened still pending closes its device.
        started = false;
    }

    public synchronized void release() {
        stop();
        // quitSafely lets messages already queued run first; the null fields make the next start()
        // create a new thread.
        if (thread != null) thread.quitSafely();
        thread = null;
        handler = null;
    }

    private synchronized void dropClosed(CameraDevice camera) {
        // A callback from an older device must not tear down the current one. With no device
        // stored yet, the failed attempt's outputs are still freed.
        if (cameraDevice != null && cameraDevice != camera) return;
        if (session != null) session.close();
        closeOutputs();
    }

    /** Closes the readers and the preview surface, and forgets them, the session and the device. */
    private void closeOutputs() {
        if (frameReader != null) frameReader.close();
        if (photoReader != null) photoReader.close();
        if (previewSurface != null) previewSurface.release();
        session = null;
        cameraDevice = null;
        frameReader = null;
        photoReader = null;
        previewSurface = null;
    }

    /** Captures one JPEG; it arrives through onTakePhotoSuccess, a failure through onTakePhotoErr. */
    public synchronized void takePhoto() {
        // session is set only in onConfigured, so this also fails while the preview is still
        // starting.
        if (cameraDevice == null || session == null) {
            listener.onTakePhotoErr("camera not open");
            return;
        }
        try {
            CaptureRequest.Builder b = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            b.addTarget(photoReader.getSurface());
            // The front lens gets 360 minus orientation(): sensor 270 at rotation 0 gives
            // orientation() 90 and JPEG orientation 270. A back lens takes orientation() as is.
            b.set(CaptureRequest.JPEG_ORIENTATION, front ? (360 - orientation()) % 360 : orientation());
            // No capture callback is needed: the JPEG arrives through the photo reader's listener,
            // onPhoto.
            session.capture(b.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            listener.onTakePhotoErr(e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Called under the lock, from start() or the surface callback. A missing camera permission
        // throws SecurityException, which is caught below as a RuntimeException.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics c = manager.getCameraCharacteristics(cameraId);
            Integer facing = c.get(CameraCharacteristics.LENS_FACING);
            front = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            StreamConfigurationMap map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            previewSize = bestSize(map == null ? null : map.getOutputSizes(SurfaceTexture.class));
            // The largest JPEG size by area, or the preview size when the camera lists none.
            Size photoSize = largest(map == null ? null : map.getOutputSizes(ImageFormat.JPEG), previewSize);
            // Two buffers let acquireLatestImage skip stale frames; the photo reader holds one
            // image.
            frameReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            frameReader.setOnImageAvailableListener(this::onFrame, handler);
            photoReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 1);
            photoReader.setOnImageAvailableListener(this::onPhoto, handler);
            // Marks this attempt, because a later openCamera replaces frameReader and stop()
            // clears it.
            final ImageReader openedReader = frameReader;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    synchronized (Camera2Helper.this) {
                        // A stale open: stop() ran or a newer attempt started, so this device is
                        // closed unused.
                        if (!started || frameReader != openedReader) {
                            camera.close();
                            return;
                        }
                        cameraDevice = camera;
                    }
                    startPreview(c);
                    listener.onCameraOpened(camera, cameraId, previewSize, orientation(), front);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    // The device is closed first; then the stored state is dropped if it belongs
                    // to this device.
                    dropClosed(camera);
                    listener.onCameraClosed();
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    dropClosed(camera);
                    listener.onCameraError(new Exception("camera error " + error));
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            // Covers the characteristics lookup, reader creation and openCamera; here the listener
            // is called on the caller's thread.
            listener.onCameraError(e);
        }
    }

    private void startPreview(CameraCharacteristics c) {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Camera frames arrive at previewSize, and the TextureView scales them to its own
            // size.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface preview = previewSurface = new Surface(texture);
            previewRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequest.addTarget(preview);
            // Each preview frame goes both to the screen and to frameReader, which feeds onFrame.
            previewRequest.addTarget(frameReader.getSurface());
            int[] faceModes = c.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
            // Camera2 always lists OFF, so a list longer than one means a detection mode exists;
            // the last listed mode is used.
            if (openFace && faceModes != null && faceModes.length > 1) {
                previewRequest.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, faceModes[faceModes.length - 1]);
            }
            // The photo reader's surface must be in the session now, so that takePhoto can target
            // it later.
            cameraDevice.createCaptureSession(Arrays.asList(preview, frameReader.getSurface(), photoReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession s) {
                            synchronized (Camera2Helper.this) {
                                // Stored under the lock because takePhoto reads it from other
                                // threads.
                                session = s;
                            }
                            try {
                                // Repeats until the session closes; each result goes to
                                // faceCallback on the camera thread.
                                s.setRepeatingRequest(previewRequest.build(), faceCallback, handler);
                            } catch (CameraAccessException | RuntimeException e) {
                                listener.onCameraError(e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession s) {
                            listener.onCameraError(new Exception("capture session not configured"));
                        }
                    }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            listener.onCameraError(e);
        }
    }

    private final CameraCaptureSession.CaptureCallback faceCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
            // Runs for every preview result. Counts are reported only when openFace is set, and a
            // result without a faces entry counts as 0.
            if (!openFace || result == null) return;
            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
            listener.onFaceDetect(faces == null ? 0 : faces.length);
        }
    };

    private void onFrame(ImageReader reader) {
        // Takes the newest frame and drops any older ones still queued.
        Image image = reader.acquireLatestImage();
        if (image == null) return;
        try {
            Image.Plane[] p = image.getPlanes();
            // The planes are copied out so the image can close at once; row strides are passed
            // because rows may carry padding past the width.
            listener.onPreview(bytes(p[0].getBuffer()), bytes(p[1].getBuffer()), bytes(p[2].getBuffer()), previewSize,
                    p[0].getRowStride(), p[1].getRowStride(), p[2].getRowStride());
        } finally {
            // Without close, the reader's two buffers stay taken and frames stop arriving.
            image.close();
        }
    }

    private void onPhoto(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) return;
        try {
            // A JPEG image holds the whole file in its first plane.
            listener.onTakePhotoSuccess(bytes(image.getPlanes()[0].getBuffer()));
        } catch (RuntimeException e) {
            listener.onTakePhotoErr(e.getMessage());
        } finally {
            image.close();
        }
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] b = new byte[buffer.remaining()];
        buffer.get(b);
        return b;
    }

    /** Degrees the camera image is turned on the display, from the sensor and the display rotation. */
    private int orientation() {
        // The characteristics are read again on each call; if that fails, the sensor counts as 0
        // degrees.
        Integer sensor = 0;
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            sensor = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (CameraAccessException | RuntimeException ignored) {
        }
        int s = sensor == null ? 0 : sensor;
        int degrees = rotation * 90;
        // Back lens: sensor 90 at rotation 1 gives (90 - 90 + 360) % 360 = 0. Front lens: sensor
        // 270 at rotation 0 gives (360 - 270) % 360 = 90.
        return front ? (360 - (s + degrees) % 360) % 360 : (s - degrees + 360) % 360;
    }

    /** The preview size whose aspect comes nearest the view's (long side over short side). */
    private Size bestSize(Size[] sizes) {
        if (sizes == null || sizes.length == 0) return new Size(1280, 720);
        // Math.max(1, ...) avoids dividing by zero for a 0x0 view, in which case the wanted ratio
        // is 0.
        float want = (float) Math.max(previewViewSize.x, previewViewSize.y)
                / Math.max(1, Math.min(previewViewSize.x, previewViewSize.y));
        Size best = sizes[0];
        for (Size s : sizes) {
            float a = (float) s.getWidth() / s.getHeight();
            float b = (float) best.getWidth() / best.getHeight();
            // Sizes compare as width over height, and ties on distance go to the wider size. For a
            // 1080x1920 view (ratio 1.78), 1920x1080 (1.78) beats 1440x1080 (1.33).
            if (Math.abs(a - want) < Math.abs(b - want)
                    || (Math.abs(a - want) == Math.abs(b - want) && s.getWidth() > best.getWidth())) {
                best = s;
            }
        }
        return best;
    }

    private static Size largest(Size[] sizes, Size fallback) {
        if (sizes == null || sizes.length == 0) return fallback;
        Size best = sizes[0];
        // Areas are multiplied as long so that large sizes cannot overflow an int; of equal areas,
        // the first is kept.
        for (Size s : sizes) if ((long) s.getWidth() * s.getHeight() > (long) best.getWidth() * best.getHeight()) best = s;
        return best;
    }

    public static final class Builder {
        private Camera2Listener listener;
        private String cameraId;
        private Context context;
        private boolean openFace;
        private TextureView textureView;
        private Point previewViewSize = new Point(0, 0);
        private int rotation;

        public Builder cameraListener(Camera2Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder specificCameraId(String cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder setOpenFace(boolean openFace) {
            this.openFace = openFace;
            return this;
        }

        public Builder previewOn(TextureView textureView) {
            this.textureView = textureView;
            return this;
        }

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Camera2Helper build() {
            return new Camera2Helper(this);
        }
    }
}
