package com.brivitro.framework.webapp.ui;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The lego screens' helper, with the page's toast: text, icon and duration.
 */
public class ViewHelper extends com.brivitro.framework.lego.ViewHelper {
    private final Activity activity;

    public ViewHelper(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * @param duration in ms; over 2 s shows the long toast
     * @param icon     drawable shown above the text, or -1 for none
     */
    public void showToast(String text, int duration, int icon) {
        activity.runOnUiThread(() -> {
            TextView view = new TextView(activity);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xCC000000);
            view.setTextColor(0xFFFFFFFF);
            view.setText(text);
            if (icon > 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                view.setCompoundDrawablePadding(pad / 2);
            }
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        });
    }
}
