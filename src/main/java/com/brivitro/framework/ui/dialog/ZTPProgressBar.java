/*
 * Shows a modal waiting dialog built from the ztp_progress layout through ZTPDialog.Builder and
 * returns it so the caller can dismiss it later. Touches outside never close it; the back key does
 * only when cancelable is true.
 */
package com.brivitro.framework.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitro.framework.ui.R;

/**
 * A waiting dialog: a spinner with an optional message.
 */
public class ZTPProgressBar {

    public static ZTPDialog show(Context context) {
        return show(context, null, false);
    }

    public static ZTPDialog show(Context context, String message, boolean cancelable) {
        return new ZTPDialog.Builder(context)
                .setDialogView(R.layout.ztp_progress)
                .setCancelable(cancelable)
                .setCancelableOutSide(false)
                .setOnBindChildViewListener((dialog, view, layoutRes) -> {
                    TextView text = view.findViewById(R.id.ztp_progress_message);
                    // A null or empty message hides the text view, leaving only the spinner.
                    if (TextUtils.isEmpty(message))
                        text.setVisibility(View.GONE);
                    else
                        text.setText(message);
                })
                .show();
    }
}
