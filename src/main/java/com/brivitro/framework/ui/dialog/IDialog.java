package com.brivitro.framework.ui.dialog;

import android.view.View;

/**
 * A dialog that can be closed, with the callbacks that ZTPDialog.Builder hands on.
 */
public interface IDialog {
    void dismiss();

    /**
     * A button of the dialog was clicked; the dialog stays open unless the listener dismisses it.
     */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /**
     * Called once the dialog's view is inflated, before it shows. layoutRes is the layout that
     * was inflated.
     */
    interface OnBindChildViewListener {
        void onBindChildView(ZTPDialog dialog, View view, int layoutRes);
    }

    /**
     * Implemented by a host activity that wants to track every ZTPDialog shown on it.
     */
    interface OnCreateListener {
        void onDialogCreate(ZTPDialog dialog);
    }
}
