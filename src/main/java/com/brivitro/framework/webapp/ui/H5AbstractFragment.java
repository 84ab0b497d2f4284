/*
 * onAttach makes the ViewHelper from the host activity. onCreateView then resolves the view model
 * class, inflates and binds the layout, ties the view model to the fragment's lifecycle and lets
 * the helper observe it for the view's lifecycle. onViewCreated calls initView last, so a subclass
 * sees binding and viewModel set. The feedback methods delegate to the ViewHelper or to
 * PermissionManager and so need onAttach to have run.
 */
package com.brivitro.framework.webapp.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brivitro.framework.PermissionManager;
import com.brivitro.framework.webapp.ui.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the web container's fragments, as H5AbstractActivity is of its screens: the layout
 * bound through data binding, the view model from the second type argument, then initView.
 */
public abstract class H5AbstractFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IBaseView {
    protected V binding;
    protected VM viewModel;
    protected Activity activity;
    protected ViewHelper viewHelper;

    public abstract int getContentViewId();

    /**
     * A subclass returns its layout's view model variable id here; the view model is bound under
     * whatever id this gives.
     */
    public int getBindingVariable() {
        return 0;
    }

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        viewHelper = new ViewHelper(activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Type type = getClass().getGenericSuperclass();
        // Read from the direct superclass only: class A extends H5AbstractFragment<ABinding,
        // AViewModel> yields AViewModel, but a non-generic subclass of A sees a plain class and
        // falls back to BaseViewModel.
        Class viewModelClz = type instanceof ParameterizedType
                ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
        // Scoped to this fragment, so the same instance comes back when the view is recreated.
        viewModel = (VM) ViewModelProviders.of(this).get(viewModelClz);
        // attachToRoot is false because the fragment's root is added to the container by the
        // fragment manager.
        binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);
        binding.setVariable(getBindingVariable(), viewModel);
        // Allowed because BaseViewModel is a LifecycleObserver.
        getLifecycle().addObserver(viewModel);
        // The view's lifecycle owner ends observation with the view rather than the fragment.
        viewHelper.initViewObservable(getViewLifecycleOwner(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void requestPermission(PermissionManager.PermissionsListener listener, String... permissions) {
        // activity is the one saved in onAttach and is null before then.
        PermissionManager.getInstance().request(activity, listener, permissions);
    }

    @Override
    public void toast(int resId) {
        viewHelper.showToast(resId);
    }

    @Override
    public void toast(String message) {
        viewHelper.showToast(message);
    }

    @Override
    public void showWaiting() {
        viewHelper.showWaiting();
    }

    @Override
    public void showProgress(int stringId) {
        viewHelper.showProgress(stringId, false);
    }

    @Override
    public void showProgress(String message) {
        viewHelper.showProgress(message, false);
    }

    @Override
    public void dismiss() {
        viewHelper.dismiss();
    }
}
