/*
 * Draws text repeatedly over a RecyclerView, tilted, after the items are drawn. Builder holds
 * defaults for the text, column count, colour, alpha and size, and its builder() method passes
 * them to the private constructor, which fixes them in one Paint. onDrawOver lays the text out in
 * a grid whose rows are offset by scrollY. setScrollY only stores the value; the decoration never
 * reads the list's scroll itself, so the caller must keep it current, and the new offset shows on
 * the next draw.
 */
package com.teltera.cuckoo.fapp.tools.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A watermark over a list: the text, tilted, repeated in columnNum columns and rows down the list,
 * faint (alpha), moving with the list's scroll offset (scrollY).
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final String text;
    private final int columnNum;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int scrollY;

    private MyDecoration(Builder builder) {
        text = builder.text;
        // Clamped to at least 1 so the cell width in onDrawOver never divides by zero; 0 or a
        // negative count becomes one column.
        columnNum = Math.max(1, builder.columnNum);
        paint.setColor(builder.textColor);
        // A fraction from 0 to 1 becomes a channel value from 0 to 255: the default 0.1 gives
        // round(25.5) = 26. It is applied after setColor, so it replaces the colour's own alpha.
        paint.setAlpha(Math.round(builder.alpha * 255));
        // The size is scaled like sp by the system scaledDensity: the default 13 at a
        // scaledDensity of 2 gives 26 px text.
        paint.setTextSize(builder.textSize * android.content.res.Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int width = parent.getWidth();
        int height = parent.getHeight();
        // Nothing is drawn before layout gives the list a size, or when the text is null.
        if (width == 0 || height == 0 || text == null) return;
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float cell = (float) width / columnNum;
        // The row spacing is the larger of the cell width and the text width: a 1080 px list with
        // 3 columns has 360 px cells, and a 400 px wide text then puts rows 400 px apart.
        float rowHeight = Math.max(cell, bounds.width());
        // Only the remainder matters because the grid repeats every row: scrollY 1000 with 400 px
        // rows gives a shift of 200, so the first row starts at y = -200.
        float shift = scrollY % rowHeight;
        c.save();
        // The loop runs one row past the bottom edge so that rows entering from below are already
        // drawn.
        for (float y = -shift; y < height + rowHeight; y += rowHeight) {
            for (int col = 0; col < columnNum; col++) {
                float x = col * cell + cell / 2;
                c.save();
                // Each label turns 30 degrees counter-clockwise around its own anchor; the inner
                // save/restore stops the rotations from adding up across labels.
                c.rotate(-30, x, y);
                // x is moved back by half the text width to centre the label in its column; y is
                // the text baseline.
                c.drawText(text, x - bounds.width() / 2f, y, paint);
                c.restore();
            }
        }
        c.restore();
    }

    public static class Builder {
        private final String text;
        private int columnNum = 3;
        private int textColor = 0xFF999999;
        private float alpha = 0.1f;
        private int textSize = 13;

        public Builder(String text) {
            this.text = text;
        }

        public Builder setColumnNum(int columnNum) {
            this.columnNum = columnNum;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public MyDecoration builder() {
            return new MyDecoration(this);
        }
    }
}
