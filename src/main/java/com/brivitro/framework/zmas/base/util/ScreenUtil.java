/*
 * Captures an activity's window as a bitmap by drawing its decor view into a canvas shifted up
 * past the status bar.
 */
package com.brivitro.framework.zmas.base.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class ScreenUtil {

    /** The activity's window drawn into a bitmap, without the status bar strip. */
    public static Bitmap screenShotWithoutStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        int width = Math.max(1, view.getWidth());
        // frame.top is where the visible frame starts, below the status bar, and the clamping
        // keeps at least one row. For example, height 2400 and top 80 give a 2320-row bitmap drawn
        // 80 pixels higher.
        int top = Math.max(0, Math.min(frame.top, view.getHeight() - 1));
        int height = Math.max(1, view.getHeight() - top);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -top);
        view.draw(canvas);
        return bitmap;
    }
}
