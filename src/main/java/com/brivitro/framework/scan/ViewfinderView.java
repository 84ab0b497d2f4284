package com.brivitro.framework.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan window over the camera preview: a square frame, the rest under a dark mask. The
 * frame's place is reported on every draw, so a page over the camera can lay itself around it.
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private float maskAlpha = 0.6f;
    private int offset = 5;
    private ScanPreViewDrawListener listener;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Darkness of the mask around the frame, 0 (none) to 1. */
    public void setMaskAlpha(float alpha) {
        maskAlpha = alpha;
        invalidate();
    }

    /** Height of the frame's centre, in tenths of the view (1 top, 5 middle, 9 bottom). */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setScanPreViewDrawListener(ScanPreViewDrawListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = Math.min(w, h) * 7 / 10;
        int top = Math.max(0, Math.min(h - size, h * offset / 10 - size / 2));
        frame.set((w - size) / 2, top, (w + size) / 2, top + size);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb((int) (255 * maskAlpha), 0, 0, 0));
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF1F6FE5);
        canvas.drawRect(frame, paint);
        if (listener != null) {
            listener.onDraw(new Rect(frame));
        }
    }

    public interface ScanPreViewDrawListener {
        void onDraw(Rect frame);
    }
}
