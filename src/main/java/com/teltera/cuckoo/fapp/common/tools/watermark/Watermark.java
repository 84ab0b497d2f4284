/*
 * Builds a tiled, tilted text drawable. A singleton keeps the text size, colour and alpha set
 * through chained setters. showDrawable copies the current values into a new WatermarkDrawable,
 * which lays rotated rows of the text over its bounds each time it draws.
 */
package com.teltera.cuckoo.fapp.common.tools.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 水印: a background drawable that repeats a text, tilted, over its whole area.
 */
public class Watermark {
    /**
     * The one shared instance: a setter changes the settings for every later showDrawable anywhere
     * in the app, but not for drawables already made.
     */
    private static final Watermark instance = new Watermark();
    private float textSize = 15f;
    private int textColor = Color.GRAY;
    /**
     * Out of 255, so the default text is faint.
     */
    private int alpha = 50;

    public static Watermark getInstance() {
        return instance;
    }

    public Watermark setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public Watermark setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** 0..255, applied on top of the text colour's own alpha. */
    public Watermark setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public Drawable showDrawable(String text) {
        return new WatermarkDrawable(text, textSize, textColor, alpha);
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WatermarkDrawable(String text, float textSize, int textColor, int alpha) {
            this.text = text;
            paint.setColor(textColor);
            paint.setAlpha(alpha);
            // setAlpha must follow setColor, because setColor also sets the alpha. The size is in
            // sp, taken from the system display metrics rather than the context's: 15 at
            // scaledDensity 3 gives 45 px.
            paint.setTextSize(textSize * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Items are one text width plus three text heights apart; rows are five text heights
            // apart.
            float step = paint.measureText(text) + paint.getTextSize() * 3;
            float lineHeight = paint.getTextSize() * 5;
            // Rotating about the centre would leave corners bare, so rows fill a square reaching a
            // full diagonal past the centre each way. For example, 1080x1920 bounds give a
            // diagonal of 2202.
            int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
            canvas.save();
            // The save/restore pair keeps the rotation from leaking into later drawing on this
            // canvas.
            canvas.rotate(-30, bounds.exactCenterX(), bounds.exactCenterY());
            for (float y = bounds.centerY() - diagonal; y < bounds.centerY() + diagonal; y += lineHeight) {
                for (float x = bounds.centerX() - diagonal; x < bounds.centerX() + diagonal; x += step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the text pixels are painted, so the drawable is translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
