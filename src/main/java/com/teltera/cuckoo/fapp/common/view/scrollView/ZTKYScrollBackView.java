/*
 * Keeps the last touch Y between events and, when the content cannot scroll further in the drag
 * direction, moves the single child by translationY at half the finger's travel instead of
 * scrolling. On release or cancel the translation animates back to zero over 300 ms. Both the
 * intercept and the touch handler reset the tracking on ACTION_DOWN.
 */
package com.teltera.cuckoo.fapp.common.view.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that can be pulled past its top or bottom: the content follows the finger at half
 * the distance and springs back on release.
 */
public class ZTKYScrollBackView extends ScrollView {
    private float lastY;
    private boolean dragging;

    public ZTKYScrollBackView(Context context) {
        super(context);
    }

    public ZTKYScrollBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset here as well, because when a child takes the DOWN only the intercept path sees
            // it, and a later MOVE would otherwise start from a stale lastY.
            lastY = ev.getY();
            dragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float offset = content.getTranslationY();
                // A pull starts at the top for a downward drag or at the bottom for an upward one;
                // the offset checks let a drag the other way shrink an existing pull back toward
                // zero.
                if ((atTop && (dy > 0 || offset > 0)) || (atBottom && (dy < 0 || offset < 0))) {
                    float next = offset + dy / 2;
                    // Stops at zero rather than crossing to the other side: an offset of 10 with
                    // dy of -30 gives next = -5, which becomes 0.
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) next = 0;
                    content.setTranslationY(next);
                    dragging = next != 0;
                    // While pulled, the event is consumed so ScrollView does not also scroll; once
                    // back at zero it falls through to normal scrolling.
                    if (dragging) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(300).start();
                }
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
