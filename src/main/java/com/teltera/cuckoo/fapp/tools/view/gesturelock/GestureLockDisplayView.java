/*
 * Draws nine circles in a 3x3 grid: circles whose ids appear in the stored list are filled in
 * blue, and the rest are outlined in grey. setAnswer replaces the list and requests a redraw. Only
 * which ids are in the list shows; the order in which they were drawn does not.
 */
package com.teltera.cuckoo.fapp.tools.view.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small 3x3 preview of a gesture pattern (ids 0..8 as GestureLockLayout numbers them): the
 * points of the pattern are filled, the others outlined.
 */
public class GestureLockDisplayView extends View {

    private final List<Integer> answer = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockDisplayView(Context context) {
        this(context, null);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnswer(List<Integer> answer) {
        this.answer.clear();
        // null clears the preview; the ids are copied into this view's own list, so later changes
        // to the caller's list do not alter the drawing.
        if (answer != null) this.answer.addAll(answer);
        invalidate();
    }

    /** Clears the preview. */
    public void setAnswer() {
        setAnswer(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40 dp square, which resolveSize replaces with an exact size from the parent
        // or caps at an at-most limit.
        int size = (int) (getResources().getDisplayMetrics().density * 40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        // Draws in the largest square that fits, centred on the longer axis.
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        paint.setStrokeWidth(side / 60);
        for (int id = 0; id < 9; id++) {
            boolean on = answer.contains(id);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? Color.rgb(0x33, 0x77, 0xFF) : Color.GRAY);
            // id % 3 is the column and id / 3 the row, and centres sit at 1/6, 3/6 and 5/6 of the
            // side: id 5 is column 2, row 1, so its centre is at (5/6, 3/6) of the square; the
            // radius is side/10.
            canvas.drawCircle(left + side * (id % 3 * 2 + 1) / 6, top + side * (id / 3 * 2 + 1) / 6, side / 10, paint);
        }
    }
}
