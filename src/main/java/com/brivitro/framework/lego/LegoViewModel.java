/*
 * Lets view logic request toasts and progress dialogs by posting to LiveData that ViewHelper
 * observes. It also collects RxJava subscriptions to release when the ViewModel is cleared.
 */
package com.brivitro.framework.lego;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitro.framework.tools.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LegoViewModel extends ViewModel {

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * A non-null value shows a progress dialog with that text; null, as set by dismiss, closes it.
     */
    public MutableLiveData<String> progressStatus = new MutableLiveData<>();

    protected CompositeDisposable compositeDisposables = new CompositeDisposable();

    public void toast(String message) {
        // setValue must be called on the main thread; background callers need to switch threads
        // first.
        toastMessage.setValue(message);
    }

    public void toast(int resId) {
        toast(Util.getString(resId));
    }

    public void showWaiting() {
        progressStatus.setValue(Util.getString(R.string.lego_framework_please_waiting));
    }

    public void showProgress(int stringId) {
        progressStatus.setValue(Util.getString(stringId));
    }

    public void showProgress(String message) {
        progressStatus.setValue(message);
    }

    public void dismiss() {
        progressStatus.setValue(null);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposables.clear();
    }
}
