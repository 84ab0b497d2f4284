/*
 * Shrinks the activity's first content view to the visible window height whenever that height
 * changes, so that a WebView page is not covered by the soft keyboard under adjustResize. A
 * global-layout listener calls possiblyResizeChildOfContent, which measures the visible frame and
 * compares it with the root view height. It then writes the new height into the child's cached
 * FrameLayout params and requests a layout. The last measured height is kept between calls, so
 * unchanged passes do nothing.
 */
package com.brivitro.framework.webapp.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * adjustResize 软键盘 bug 处理类
 * 用于H5（WebView）调用软键盘要遮挡问题
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    public static void assistActivity(Activity activity) {
        // The instance is referenced only by the listener it registers, which keeps it alive for
        // as long as the view tree does.
        new AndroidBug5497Workaround(activity);
    }

    /**
     * Must be the first child of android.R.id.content, so assistActivity only works after
     * setContentView has run.
     */
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets the height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The params object is kept and changed in place; requestLayout then applies the new
        // height.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * 重新计算的布局
     * <p>
     * {@link android.view.View#getWindowVisibleDisplayFrame(Rect)} 矩形框
     * 求出输入前的最大矩形高度（这里就是屏幕最大高度）
     * 求出当前显示高度,
     * 求出隐藏的高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view height stands in for the full height with no keyboard showing.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as a keyboard. For example, a
            // root of 2000 and a visible 1200 give a gap of 800, which is above 500, so the height
            // becomes 1200. A visible 1950 gives a gap of 50, so the height returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Stored only after resizing, so the layout pass that requestLayout triggers sees the
            // same height and returns early.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible display frame leaves out areas covered by system windows such as the
        // keyboard, so its height shrinks while the keyboard is open.
        return (r.bottom - r.top);
    }
}
