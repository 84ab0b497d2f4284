/*
 * Lets the user draw a pattern over a 3x3 grid of points and reports the result through two
 * listeners. Touch events go through hit and select to build the selected list, which also gains
 * the middle point when a stroke jumps over one. On lift, finish compares that list, in order,
 * with the stored answer in verify mode or with the first drawing in set mode. The fields
 * selected, error, firstAnswer, tryTimes and locked are shared between touch handling, finish and
 * onDraw. Once locked, all touches are ignored until setTryTimes is called again.
 */
package com.teltera.cuckoo.fapp.tools.view.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.teltera.cuckoo.fapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pattern pad. Points are numbered 0..8, row by row. In mode 0 (set) a pattern is
 * drawn twice and the listener is told whether both drawings match; in mode 1 (verify) each
 * drawing is compared with the answer, and the tries left count down to the boundary.
 */
public class GestureLockLayout extends View {

    public static final int MODE_SET = 0;
    public static final int MODE_VERIFY = 1;

    private int mode = MODE_SET;
    private int minCount = 4;
    /**
     * The tries left in verify mode; each mismatch lowers it by one.
     */
    private int tryTimes = 5;
    private List<Integer> answer = new ArrayList<>();
    /**
     * null means the next drawing that is long enough becomes the first pattern in set mode.
     */
    private List<Integer> firstAnswer;
    private final List<Integer> selected = new ArrayList<>();
    /**
     * error switches the drawing to the error colour; locked makes onTouchEvent ignore every
     * event.
     */
    private boolean error;
    private boolean locked;
    private float touchX, touchY;

    private OnLockVerifyListener verifyListener;
    private OnLockResetListener resetListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
        // Giving new tries also lifts the lock set in finish.
        locked = false;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    /** The stored pattern as PerfUtil keeps a list of ints: the ids joined by commas. */
    public void setAnswer(String answer) {
        this.answer = new ArrayList<>();
        if (answer == null) return;
        // The string is split on any run of non-digits, so "0,4,8" and "[0, 4, 8]" both give [0,
        // 4, 8]; the empty piece before a leading separator is skipped.
        for (String part : answer.split("\\D+")) {
            if (!part.isEmpty()) this.answer.add(Integer.parseInt(part));
        }
    }

    public void setOnLockVerifyListener(OnLockVerifyListener listener) {
        verifyListener = listener;
    }

    public void setOnLockResetListener(OnLockResetListener listener) {
        resetListener = listener;
    }

    /** Clears the drawing on the pad; a first pattern in set mode stays. */
    public void resetGesture() {
        selected.clear();
        error = false;
        invalidate();
    }

    /** Clears the drawing and the first pattern, so setting starts again. */
    public void resetAll() {
        firstAnswer = null;
        resetGesture();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The pad is square unless the parent fixes the height exactly.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : w;
        setMeasuredDimension(w, h);
    }

    private float side() {
        return Math.min(getWidth(), getHeight());
    }

    private float centerX(int id) {
        // The same grid as GestureLockDisplayView: centres at 1/6, 3/6 and 5/6 of the side, within
        // a centred square.
        return (getWidth() - side()) / 2 + side() * (id % 3 * 2 + 1) / 6;
    }

    private float centerY(int id) {
        return (getHeight() - side()) / 2 + side() * (id / 3 * 2 + 1) / 6;
    }

    private int hit(float x, float y) {
        // The hit radius side/9 is larger than the drawn radius side/12: a 900 px pad catches
        // touches within 100 px of a centre but draws 75 px circles. Centres are 300 px apart, so
        // the hit areas never overlap.
        float r = side() / 9;
        for (int id = 0; id < 9; id++) {
            float dx = x - centerX(id), dy = y - centerY(id);
            if (dx * dx + dy * dy <= r * r) return id;
        }
        return -1;
    }

    private void select(int id) {
        // A miss (-1) or a point already in the pattern is ignored, so each point appears at most
        // once.
        if (id < 0 || selected.contains(id)) return;
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // a point passed over in a straight line between two points is joined as well
            if ((last % 3 + id % 3) % 2 == 0 && (last / 3 + id / 3) % 2 == 0) {
                // The midpoint exists only when both the columns and the rows differ by an even
                // amount: 0 to 8 adds 4, and 0 to 2 adds 1, but 0 to 5 adds nothing because rows 0
                // and 1 sum to an odd number.
                int mid = (last + id) / 2;
                if (!selected.contains(mid)) addPoint(mid);
            }
        }
        addPoint(id);
    }

    private void addPoint(int id) {
        selected.add(id);
        // Only verify mode reports single points, and the reports include midpoints added on the
        // user's behalf.
        if (mode == MODE_VERIFY && verifyListener != null) verifyListener.onGestureSelected(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked leaves the events unconsumed.
        if (locked) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch clears the last drawing and its error colour before the first
                // point is taken.
                resetGesture();
                select(hit(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                select(hit(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                // A lift that touched no point produces no result and costs no try.
                if (!selected.isEmpty()) finish();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Called on lift with at least one point, so drawn is never empty here.
     */
    private void finish() {
        // A copy, because resetGesture on the next touch clears selected, while firstAnswer and
        // the lists given to listeners must keep their contents.
        List<Integer> drawn = new ArrayList<>(selected);
        if (mode == MODE_VERIFY) {
            // List.equals compares in order, so the same points drawn in another order do not
            // match.
            boolean matched = drawn.equals(answer);
            if (!matched) {
                error = true;
                tryTimes--;
            }
            // The listener hears the outcome before any boundary call; a match does not restore
            // tryTimes.
            if (verifyListener != null) verifyListener.onGestureFinished(matched);
            // With the default 5 tries, the fifth mismatch brings tryTimes to 0, locks the pad and
            // fires the boundary callback.
            if (!matched && tryTimes <= 0) {
                locked = true;
                if (verifyListener != null) verifyListener.onGestureTryTimesBoundary();
            }
            return;
        }
        // A drawing that is too short only sets the error colour; firstAnswer is left as it was.
        if (drawn.size() < minCount) {
            error = true;
            if (resetListener != null) resetListener.onConnectCountUnmatched(drawn.size(), minCount);
        } else if (firstAnswer == null) {
            firstAnswer = drawn;
            if (resetListener != null) resetListener.onFirstPasswordFinished(drawn);
        } else {
            // firstAnswer stays set after either outcome, and only resetAll clears it, so every
            // later drawing is compared with the same first pattern.
            boolean matched = drawn.equals(firstAnswer);
            error = !matched;
            if (resetListener != null) resetListener.onSetPasswordFinished(matched, drawn);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = side() / 12;
        int normal = Color.LTGRAY;
        int on = error ? ContextCompat.getColor(getContext(), R.color.lock_point_err_color) : Color.rgb(0x33, 0x77, 0xFF);
        paint.setStrokeWidth(r / 4);
        paint.setColor(on);
        // Connecting lines are drawn before the circles so the circles sit on top of them.
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1), b = selected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        for (int id = 0; id < 9; id++) {
            boolean sel = selected.contains(id);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(sel ? on : normal);
            canvas.drawCircle(centerX(id), centerY(id), r, paint);
            paint.setStyle(Paint.Style.FILL);
            // Selected points get a dot of r/3 and the others a dot of r/6, both in the ring's
            // colour.
            canvas.drawCircle(centerX(id), centerY(id), sel ? r / 3 : r / 6, paint);
        }
    }

    public interface OnLockVerifyListener {
        void onGestureSelected(int id);

        void onGestureFinished(boolean isMatched);

        void onGestureTryTimesBoundary();
    }

    public interface OnLockResetListener {
        void onConnectCountUnmatched(int connectCount, int minCount);

        void onFirstPasswordFinished(List<Integer> answer);

        void onSetPasswordFinished(boolean isMatched, List<Integer> answer);
    }
}
