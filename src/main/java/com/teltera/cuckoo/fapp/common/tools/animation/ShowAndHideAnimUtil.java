package com.teltera.cuckoo.fapp.common.tools.animation;

import android.view.View;

/**
 * Short fade animations for views that appear and disappear (tips, toolbar message, avatar).
 */
public class ShowAndHideAnimUtil {

    private static final long DURATION = 300;

    /** Makes the view visible and fades it in. */
    public static void showAnim(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }

    /** Fades the view out, then removes it from the layout. */
    public static void hideAnim(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }).start();
    }

    /** Entrance: the view grows from a smaller size while it fades in. */
    public static void startAnim(View view) {
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        showAnim(view);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
