/*
 * Draws a card-shaped framing guide over the camera preview and darkens everything outside it.
 * onSizeChanged computes a centered frame rect from the view size. onDraw first draws the guide
 * image, chosen by mask type and orientation, into that rect, then paints four strips around it.
 * CameraView reads the same rect to size its crop.
 */
package com.brivitro.framework.faceidentification.id.cert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brivitro.framework.faceidentification.R;

public class MaskView extends View {

  private static final int OPAQUE = 0xFF;

  private Paint mPaint;
  /**
   * Null until the first onSizeChanged, so drawing and getFramingRect both depend on layout having
   * happened.
   */
  private Rect rect;
  private Drawable locatorDrawable;
  private Bitmap previewBitmap;
  private int maskType = 1001;

  public MaskView(Context context) {
    super(context);
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public MaskView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public Rect getFramingRect() {
    return rect;
  }

  public void setMaskType(int maskType) {
    this.maskType = maskType;
    // 调用之后 onDraw 会重新渲染
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawPreview(canvas);
    drawCover(canvas);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // 这里设置取景框的位置和大小
    // 取景框一般长宽比例 85.6mm*54mm，再根据比例算出具体大小
    int width, height, left, top;

    // The landscape frame is 398/667 of the width and the portrait frame 243/375, with height
    // following the 85.6:54 card ratio. Example: a 375x667 portrait view gives 243x153 at left 66,
    // top 257, and a 667x375 landscape view gives 398x251 at left 134, top 62.
    if (w > h) {
      width = (int) (1.0 * w * 398 / 667);
      // 身份证 长宽 85.6mm*54mm
      height = (int) (width * 54 / 85.6);
      left = (w - width) / 2;
      top = (h - height) / 2;
      rect = new Rect(left, top, left + width, top + height);
    } else {
      // 宽度为屏幕宽度的 243/375，根据这个比例设定高度
      width = (int) (w * 1.0 * 243 / 375);
      // 身份证 长宽 85.6mm*54mm
      height = (int) (width * 54 / 85.6);
      left = (w - width) / 2;
      top = (h - height) / 2;
      rect = new Rect(left, top, left + width, top + height);
    }
  }

  private void drawPreview(Canvas canvas) {
    // Width below height picks the portrait guides, otherwise the _land ones; type 1003 uses the
    // same image either way, and any other type leaves the previous drawable in place.
    if (getWidth() < getHeight()) {
      if (maskType == 1001) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.id_front, null);
      } else if (maskType == 1002) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.id_back, null);
      } else if (maskType == 1003) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yz_hz, null);
      }
    } else {
      if (maskType == 1001) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.id_front_land, null);
      } else if (maskType == 1002) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.id_back_land, null);
      } else if (maskType == 1003) {
        locatorDrawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.yz_hz, null);
      }
    }

    locatorDrawable.setBounds(rect);
    locatorDrawable.draw(canvas);
  }

  private void drawCover(Canvas canvas) {
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    mPaint.setColor(ContextCompat.getColor(getContext(), R.color.mask_color));
    // Paints the top band, the left and right strips beside the frame, then the bottom band,
    // leaving the frame itself uncovered.
    canvas.drawRect(0, 0, width, rect.top, mPaint);
    canvas.drawRect(0, rect.top, rect.left, rect.bottom, mPaint);
    canvas.drawRect(rect.right, rect.top, width, rect.bottom, mPaint);
    canvas.drawRect(0, rect.bottom, width, height, mPaint);
  }

}
