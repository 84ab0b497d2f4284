/*
 * Reserves one pixel under each row that gets a line in getItemOffsets, then paints that pixel in
 * onDraw. Both use hasLine, so the same rows get the space and the paint.
 */
package com.brivitro.framework.lego.refesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider under each row of a vertical list, in the given colour; showLastLine also
 * draws it under the last row.
 */
public class CommonDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final boolean showLastLine;

    public CommonDecoration(Context context, int colorRes, boolean showLastLine) {
        this.showLastLine = showLastLine;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // Rows being removed have NO_POSITION and get no line. Otherwise every row but the last
        // gets one: with 5 items, positions 0 to 3, and position 4 too when showLastLine is set.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION
                && (showLastLine || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line fills the pixel reserved below the child, between the parent's left and
            // right padding.
            if (hasLine(child, parent))
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
