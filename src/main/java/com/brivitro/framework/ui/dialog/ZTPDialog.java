/*
 * Builds and shows a dialog through Builder: show() inflates the chosen layout, fills the default
 * layout's title, content and two buttons, then lets an OnBindChildViewListener bind any layout
 * before wrapping the view in an AppCompatDialog. The ZTPDialog returned holds that Dialog and is
 * what every button listener and callback receives, so they can close it through dismiss.
 * showConfirmation is a preset of this path with a cancel button that only closes.
 */
package com.brivitro.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import com.brivitro.framework.ui.R;

/**
 * A dialog built by {@link Builder}: either the default title, content and two buttons, or a
 * custom layout bound through {@link IDialog.OnBindChildViewListener}. A host activity that
 * implements {@link IDialog.OnCreateListener} is told of each dialog shown on it.
 */
public class ZTPDialog implements IDialog {
    /**
     * Set only by Builder.show; isShowing treats null as not showing.
     */
    private Dialog dialog;

    public ZTPDialog() {
    }

    /**
     * Asks to confirm message; the confirm button closes the dialog, then calls onConfirm.
     */
    public static ZTPDialog showConfirmation(Context context, String message, IDialog.OnClickListener onConfirm) {
        return new Builder(context)
                .setTitle(context.getString(R.string.ztp_dialog_title))
                .setContent(message)
                .setNegativeButton(context.getString(R.string.ztp_dialog_cancel), null)
                .setPositiveButton(context.getString(R.string.ztp_dialog_confirm), d -> {
                    // Dismiss comes first, so onConfirm receives an already closed dialog; calling
                    // dismiss again on it does nothing since isShowing is false.
                    d.dismiss();
                    onConfirm.onClick(d);
                })
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss() {
        // Guarding with isShowing makes repeat calls, or calls before show, no-ops.
        if (isShowing())
            dialog.dismiss();
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Needs a dialog made by Builder.show; the field is null otherwise.
        dialog.setOnCancelListener(listener);
    }

    public static class Builder {
        private final Context context;
        /**
         * Default layout; only this id gets the built-in title, content and button binding.
         */
        private int layoutRes = R.layout.ztp_dialog;
        /**
         * Whether the back key closes the dialog; true unless changed.
         */
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnBindChildViewListener bindListener;
        private String title;
        private String content;
        private String negativeText;
        private String positiveText;
        private IDialog.OnClickListener negativeListener;
        private IDialog.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogView(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setOnBindChildViewListener(IDialog.OnBindChildViewListener listener) {
            this.bindListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setNegativeButton(String text, IDialog.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ZTPDialog show() {
            ZTPDialog ztpDialog = new ZTPDialog();
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            // Custom layouts skip this; their text and buttons must be bound in the bind listener.
            if (layoutRes == R.layout.ztp_dialog) {
                bindText(view.findViewById(R.id.ztp_dialog_title), title);
                bindText(view.findViewById(R.id.ztp_dialog_content), content);
                bindButton(ztpDialog, view.findViewById(R.id.ztp_dialog_negative), negativeText, negativeListener);
                bindButton(ztpDialog, view.findViewById(R.id.ztp_dialog_positive), positiveText, positiveListener);
            }
            // Runs after the default binding, so the listener can override texts or click
            // handlers, and before the dialog exists, so ztpDialog.isShowing is still false here.
            if (bindListener != null)
                bindListener.onBindChildView(ztpDialog, view, layoutRes);

            AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(view);
            // Touch-outside first: enabling it would switch cancelable back on.
            dialog.setCanceledOnTouchOutside(cancelableOutSide);
            dialog.setCancelable(cancelable);
            // Assigned before show, so an OnCreateListener and the returned object see a live
            // dialog.
            ztpDialog.dialog = dialog;
            dialog.show();
            // The activity is told only after the dialog is showing; a context that is not an
            // OnCreateListener is skipped.
            if (context instanceof IDialog.OnCreateListener)
                ((IDialog.OnCreateListener) context).onDialogCreate(ztpDialog);
            return ztpDialog;
        }

        private static void bindText(TextView view, String text) {
            // Null or empty text hides the view entirely, e.g. a builder with no title shows only
            // content and buttons.
            if (TextUtils.isEmpty(text))
                view.setVisibility(View.GONE);
            else
                view.setText(text);
        }

        private static void bindButton(ZTPDialog dialog, TextView button, String text, IDialog.OnClickListener listener) {
            // A button with no text is hidden but still gets its click handler.
            bindText(button, text);
            button.setOnClickListener(v -> {
                // With no listener the button closes the dialog; with one, closing is left to the
                // listener.
                if (listener != null)
                    listener.onClick(dialog);
                else
                    dialog.dismiss();
            });
        }
    }
}
