package com.teltera.cuckoo.fapp.common.tools.animation;

import android.view.View;

/**
 * Short animations for views that appear and go: showAnim fades in (and makes visible), hideAnim
 * fades out (then gone), startAnim plays an entrance (fade and grow) on a visible view.
 */
public class ShowAndHideAnimUtil {
    private static final long DURATION = 300;

    public static void showAnim(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).withEndAction(null).start();
    }

    public static void hideAnim(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void startAnim(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(null).start();
    }
}
