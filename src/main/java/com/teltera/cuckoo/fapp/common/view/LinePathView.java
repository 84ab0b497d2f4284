/*
 * A signature pad that keeps finished strokes as pixels in an off-screen bitmap, and the stroke
 * under the finger in a Path. Touch events grow the path; on lift it is painted into the bitmap
 * and reset. onDraw shows the bitmap with the live path on top. touched records whether anything
 * was drawn since the last clear or resize, and getCachebBitmap reads the bitmap back, optionally
 * cropped.
 */
package com.teltera.cuckoo.fapp.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws lines in the pen colour and width; the drawing can be cleared and
 * taken as a bitmap.
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX;
    private float lastY;
    private boolean touched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
    }

    /**
     * Only strokes drawn from now on take this colour, since finished strokes are already pixels.
     */
    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change makes a new, empty bitmap, so earlier strokes are lost and touched is
        // reset with them; a zero size keeps the old bitmap.
        if (w > 0 && h > 0) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            touched = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke: the last point is the control point and the curve ends
                // halfway to the new point. For example, last (10,10) and now (20,30) end the
                // curve at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the stroke at the lift point, bakes it into the bitmap and empties the
                // path. A tap with no move still sets touched.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                touched = true;
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Stored after every handled event, so the next move curves on from here.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void clear() {
        path.reset();
        if (cacheBitmap != null) {
            cacheBitmap.eraseColor(Color.TRANSPARENT);
        }
        touched = false;
        invalidate();
    }

    /**
     * The signature, or null when nothing was drawn. With clearBlank, cut to the drawn part plus a
     * margin of blank pixels on each side (within the pad).
     */
    public Bitmap getCachebBitmap(boolean clearBlank, int blank) {
        if (!touched || cacheBitmap == null) {
            return null;
        }
        if (!clearBlank) {
            return Bitmap.createBitmap(cacheBitmap);
        }
        int w = cacheBitmap.getWidth();
        int h = cacheBitmap.getHeight();
        int[] pixels = new int[w * h];
        cacheBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Any pixel with non-zero alpha counts as drawn. left and top start past the far
                // edges and right and bottom start at -1, so the first hit sets all four.
                if (Color.alpha(pixels[y * w + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Still -1 means no pixel was drawn, even though touched is set.
        if (right < 0) {
            return null;
        }
        // Margins are clamped to the pad: width 500, ink at x 40..300 and blank 50 give x 0..350,
        // a crop 351 pixels wide.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        return Bitmap.createBitmap(cacheBitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
