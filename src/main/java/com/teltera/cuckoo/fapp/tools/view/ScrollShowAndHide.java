/*
 * Stacks a top view above a content view and slides the top view in or out in response to vertical
 * drags. Every touch passes through a GestureDetector before normal dispatch. A large enough
 * scroll starts an ObjectAnimator on layoutOffset, whose setter requests a new layout, and
 * onLayout places both children from that value. Both children are found by ID in onFinishInflate,
 * so measure and layout require both to exist. A registered listener is told, as each animation
 * starts, whether the top view is being shown or hidden.
 */
package com.teltera.cuckoo.fapp.tools.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltera.cuckoo.fapp.R;

public class ScrollShowAndHide extends ViewGroup {

    private final String tag = "ViewGroup";
    private View viewTop;
    private View viewBottom;

    /**
     * Fraction of the top view's height that is on screen: 1 shows all of it, 0 moves it fully
     * above the top edge.
     */
    private float layoutOffset = 1;
    private ValueAnimator animator;

    private ScrollShowAndHideListener showAndHideListener;
    private final GestureDetector mGestureDetector;

    public ScrollShowAndHide(Context context) {
        this(context, null);
    }

    /**
     * ObjectAnimator calls this setter through the "layoutOffset" property name on every frame, so
     * the name must stay in step; requestLayout re-runs onLayout with the new value.
     */
    public void setLayoutOffset(float layoutOffset) {
        this.layoutOffset = layoutOffset;
        this.requestLayout();
    }

    public ScrollShowAndHide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewTop = findViewById(R.id.workbench_top_layout);
        viewBottom = findViewById(R.id.workbench_center_layout);
    }


    public ScrollShowAndHide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(getContext(), onGestureListener);
    }
    public void addShowAndHideListener(ScrollShowAndHideListener scrollShowAndHideListener){
        this.showAndHideListener = scrollShowAndHideListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float topHeight = viewTop.getMeasuredHeight();
        int width = r - l;

        // The top view is shifted up by its hidden part, and the content view starts at its bottom
        // edge; with a height of 200 and an offset of 0.25, top = 50 - 200 = -150 and bottom = 50.
        float top = layoutOffset * topHeight - topHeight;
        int bottom = (int) (topHeight + top);
        viewTop.layout(0, (int) top, width, bottom);
        viewBottom.layout(0, bottom, width, bottom + viewBottom.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The top view may take any height up to the container's, but the content view is forced
        // to the full container height, so while the top view shows, the content runs past the
        // container's bottom edge.
        viewTop.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST));
        viewBottom.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    private final GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            Log.i(tag, "onScroll -> distanceY" + distanceY);

            // Scrolling down shows the top view, scrolling up hides it
            if (distanceY < -30) {
                animatorLayoutOffset(1);
            }
            if (distanceY > 30) {
                animatorLayoutOffset(0);
            }
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first, and its result is ignored, so children still receive
        // the same touches and can consume them.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void animatorLayoutOffset(final float offset) {
        // While an animation is running, further scroll triggers are dropped rather than
        // restarting or reversing it.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Starting from the current layoutOffset keeps the slide continuous, and a target equal to
        // the current value still runs the animation and notifies the listener.
        animator = ObjectAnimator.ofFloat(this, "layoutOffset", layoutOffset, offset);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(showAndHideListener!=null){
                    // Only the exact targets 0 and 1 notify the listener; these are the only
                    // values onScroll passes in.
                    if(offset==0){
                        showAndHideListener.isShow(false);
                    }else if(offset==1){
                        showAndHideListener.isShow(true);
                    }
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public interface ScrollShowAndHideListener{
        void isShow(boolean isShow);
    }
}
