/*
 * Shows a live camera preview and turns a captured photo into a small card-shaped bitmap. init
 * picks a camera implementation by API level and adds its display view as a child, and start and
 * stop bracket the preview. takePicture stores the caller's callback in one shared inner callback.
 * On capture, that callback queues work on CameraThreadPool, which reads the rotation from the
 * image bytes, decodes a centered region sized from the MaskView framing rect, rotates it, shrinks
 * it and delivers it. setFramingRect must be given a laid-out MaskView before any picture is
 * taken, because crop reads both its rect and its width.
 */
package com.brivitro.framework.faceidentification.id;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.brivitro.framework.faceidentification.id.cert.MaskView;
import com.brivitro.framework.faceidentification.id.utils.ImageUtils;

import java.io.IOException;

/**
 * 自定义相机view
 * 1、在 init 中创建 ICameraControl，并且带显示的 view，添加显示的 view 到 CameraView 中
 * 2、当着拍照后，由拍照回调拿到图片的 byte 数组，生成 bitmap
 * 3、最终裁剪
 */
public class CameraView extends FrameLayout {

  /**
   * 横向显示，常用于横屏，详情见 {@link Orientation}
   */
  public static final int ORIENTATION_HORIZONTAL = 90;

  /**
   * 反横向显示，常用于横屏，详情见 {@link Orientation}
   */
  public static final int ORIENTATION_INVERT = 270;

  /**
   * 竖向显示，常用于竖屏，详情见 {@link Orientation}
   */
  public static final int ORIENTATION_PORTRAIT = 0;

  /**
   * Chosen once in init and never replaced; every start, stop, orientation and capture call goes
   * to it.
   */
  private ICameraControl cameraControl;

  private MaskView maskView; // 可以跟显示相关的 view

  private View displayView;

  /**
   * One instance is reused for every capture, and takePicture overwrites its callback field, so a
   * result goes to whichever callback was set most recently.
   */
  private CameraViewTakePictureCallback cameraViewTakePictureCallback = new CameraViewTakePictureCallback();


  /**
   * 设置相机显示的方向
   * @param orientation
   */
  public void setOrientation(@Orientation int orientation) {
    cameraControl.setDisplayOrientation(orientation);
  }

  public CameraView(Context context) {
    super(context);
    init();
  }

  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // API 21 and above use Camera2Control and older devices use Camera1Control; both are driven
    // only through the ICameraControl calls below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      cameraControl = new Camera2Control(getContext());
    } else {
      cameraControl = new Camera1Control(getContext());
    }
    displayView = cameraControl.getDisplayView();
    // The preview view becomes a child of this FrameLayout, so it is laid out and sized together
    // with CameraView.
    addView(displayView);
  }

  public void setFramingRect(MaskView maskView) {
    this.maskView = maskView;
  }

  public ICameraControl getCameraControl() {
    return cameraControl;
  }

  /**
   * 一定要在 Activity 的 onStart 生命周期中调用
   */
  public void start() {
    cameraControl.start();
    // Keeps the screen awake for as long as the preview runs; stop clears the flag again.
    setKeepScreenOn(true);
  }

  /**
   * 一定要在 Activity 的 onStop 生命周期中调用
   */
  public void stop() {
    cameraControl.stop();
    setKeepScreenOn(false);
  }

  public void takePicture(OnTakePictureCallback callback) {
    cameraViewTakePictureCallback.callback = callback;
    cameraControl.takePicture(cameraViewTakePictureCallback);
  }

  private class CameraViewTakePictureCallback implements ICameraControl.OnTakePictureCallback {

    private OnTakePictureCallback callback;

    @Override
    public void onPictureTaken(final byte[] data) {
      // data 即是拍摄后的图片数据，如果不需要裁剪，可以将 data 保存到文件中
      CameraThreadPool.execute(new Runnable() {
        @Override
        public void run() {
          // Decoding, cropping and delivery all run inside the task queued on CameraThreadPool,
          // not in the camera callback itself, and the callback receives null if crop failed.
          int rotateDegrees = ImageUtils.getRotateDegree(data);
          Bitmap bitmap = crop(data, rotateDegrees);
          callback.onPictureTaken(bitmap);
        }
      });
    }

  }

  /**
   * Needs maskView set and laid out, since getFramingRect stays null until MaskView's first
   * onSizeChanged.
   */
  private Bitmap crop(byte[] data, int rotateDegree) {
    BitmapRegionDecoder decoder = null;
    try {
      decoder = BitmapRegionDecoder.newInstance(data, 0, data.length, true);

      // 获取取景框的矩形
      Rect framingRect = maskView.getFramingRect();
      // Only the frame width is used: it is scaled from view pixels to photo pixels by decoder
      // width over maskView width, and the height is then recomputed from the 85.6:54 card ratio.
      // Example: a 596 px frame in a 1000 px view with a 4000x3000 photo gives cropWidth 2384 and
      // cropHeight 1503.
      int cropWidth = framingRect.right - framingRect.left;
      int cropHeight = framingRect.bottom - framingRect.top;
      // 缩放比
      cropWidth = (int) (cropWidth * 1.0 * decoder.getWidth() / maskView.getWidth());
      // 身份证 长宽 85.6mm*54mm
      cropHeight = (int) (cropWidth * 54 / 85.6);
      // 设置裁剪区域
      Rect rect = new Rect();
      // The region is centered in the whole photo wherever the frame sits on screen; with the
      // numbers above it spans left 808, top 748, right 3192 and bottom 2251.
      rect.left = (decoder.getWidth() - cropWidth) / 2;
      rect.top = (decoder.getHeight() - cropHeight) / 2;
      rect.right = rect.left + cropWidth;
      rect.bottom = rect.top + cropHeight;

      // 解码采样设置
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true;
      opts.inSampleSize = ImageUtils.calculateInSampleSize(opts, 243, 243);
      opts.inScaled = true;
      opts.inDensity = Math.max(opts.outWidth, opts.outHeight);
      opts.inTargetDensity = 243;
      // RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
      opts.inPreferredConfig = Bitmap.Config.RGB_565;
      opts.inJustDecodeBounds = false;

      Bitmap bitmap = decoder.decodeRegion(rect, opts);
      // 处理方向旋转
      if (rotateDegree != 0) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // createBitmap can return the source bitmap itself, so the source is recycled only when a
        // new bitmap was made.
        if (bitmap != rotateBitmap) {
          bitmap.recycle();
        }
        bitmap = rotateBitmap;
      }

      // The rotated region is passed through ImageUtils.compressBySampleSize with 243x243 bounds,
      // and that result is what the callback gets.
      return ImageUtils.compressBySampleSize(bitmap, 243, 243, true);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (decoder != null) {
        // Runs on success and on failure; bitmaps already decoded from a region stay usable after
        // the decoder is recycled.
        decoder.recycle();
      }
    }
    // Reached only after an IOException, so the caller's callback is handed null.
    return null;
  }

  public interface OnTakePictureCallback {

    void onPictureTaken(Bitmap bitmap);

  }

  /**
   * {@link CameraView#setOrientation(int)}
   * {@link #ORIENTATION_HORIZONTAL}
   * {@link #ORIENTATION_INVERT}
   * {@link #ORIENTATION_PORTRAIT}
   */
  @IntDef({ORIENTATION_HORIZONTAL, ORIENTATION_INVERT, ORIENTATION_PORTRAIT})
  public @interface Orientation {
  }

}
