/*
 * Performs the UI side of the feedback calls for one activity: toasts, a single tracked progress
 * dialog, text setting, fragment switching, and observing a LegoViewModel's LiveData. Dialog work
 * runs through runOnUiThread. A helper created for a fragment also dismisses its host
 * LegoActivity's dialog.
 */
package com.brivitro.framework.lego;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.brivitro.framework.tools.Util;
import com.brivitro.framework.ui.ZTPToast;
import com.brivitro.framework.ui.dialog.ZTPDialog;
import com.brivitro.framework.ui.dialog.ZTPProgressBar;

public class ViewHelper {
    private final Activity activity;
    private final boolean isFromFragment;
    /**
     * The dialog this helper currently shows; there is at most one, since each show or hand-over
     * dismisses the previous one.
     */
    private ZTPDialog dialog;

    public ViewHelper(Activity activity) {
        this(activity, false);
    }

    public ViewHelper(Activity activity, boolean isFromFragment) {
        this.activity = activity;
        this.isFromFragment = isFromFragment;
    }

    public void showToast(String message) {
        activity.runOnUiThread(() -> ZTPToast.show(activity, message));
    }

    public void showToast(int resId) {
        activity.runOnUiThread(() -> ZTPToast.show(activity, resId));
    }

    public void showProgress(String message, boolean cancelable) {
        showProgress(message, cancelable, null);
    }

    public void showProgress(int stringId, boolean cancelable) {
        showProgress(activity.getString(stringId), cancelable, null);
    }

    public void showProgress(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // On the UI thread the inner dismiss runs at once, so the old dialog is gone before the
        // new one is stored. Nothing is shown if the activity is finishing.
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                Util.hideKeySoftInput(activity);
                dismiss();
                dialog = ZTPProgressBar.show(activity, message, cancelable);
                if (listener != null)
                    dialog.setOnCancelListener(listener);
            }
        });
    }

    public void showWaiting() {
        showProgress(R.string.lego_framework_please_waiting, false);
    }

    public void dismiss() {
        // Skipped while the activity is finishing. For a fragment helper on a LegoActivity, the
        // host's helper is dismissed too; that helper was built without the fragment flag, so the
        // cascade stops there.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (isFromFragment && activity instanceof LegoActivity)
                    ((LegoActivity) activity).viewHelper.dismiss();
            });
    }

    public void setText(int resId, CharSequence value) {
        // A null value leaves the view unchanged. For an EditText the cursor moves to the end of
        // the new text: after setting "abc" it sits at 3.
        if (value == null)
            return;
        TextView view = activity.findViewById(resId);
        if (view != null) {
            view.setText(value);
            if (view instanceof EditText)
                ((EditText) view).setSelection(view.getText().length());
        }
    }

    public void onDialogCreate(ZTPDialog dialog) {
        dismiss();
        this.dialog = dialog;
    }

    public void showFragment(FragmentManager manager, int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment currentFragment = manager.findFragmentById(containerViewId);
        // The new fragment is always added, not replaced: a visible one already in the container
        // is only hidden. commitAllowingStateLoss lets this run after state is saved, but then the
        // change may not survive restoration.
        if (currentFragment != null && currentFragment.isVisible())
            transaction.hide(currentFragment);
        transaction.add(containerViewId, fragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void initViewObservable(LifecycleOwner owner, LegoViewModel viewModel) {
        if (viewModel == null)
            return;

        viewModel.progressStatus.observe(owner, status -> {
            if (status != null)
                showProgress(status, false);
            else
                dismiss();
        });

        viewModel.toastMessage.observe(owner, this::showToast);
    }
}
