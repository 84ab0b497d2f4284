/*
 * Gives the picker pages a common lifecycle: a subclass names its layout and fills the view in
 * hooks, while this class keeps the host Activity and a PhotoViewModel scoped to it. Because of
 * that scope, every page in one Activity sees the same selection state. The hooks run only from
 * onViewCreated, after mRoot and viewModel are set, and initObservable and initDta are optional.
 */
package com.brivitro.framework.photo.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivitro.framework.photo.viewmodel.PhotoViewModel;

/**
 * 选择器页面的基类：加载 initContentView() 的布局到 mRoot，取宿主 Activity 共用的 PhotoViewModel，
 * 然后依次调用 initView()、initObservable()、initDta()。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    protected View mRoot;

    protected PhotoViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; subclasses use this field as their Context.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(initContentView(), container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity rather than this fragment makes all pages share one instance,
        // which outlives any page popped off the back stack.
        viewModel = new ViewModelProvider(requireActivity()).get(PhotoViewModel.class);
        initView();
        initObservable();
        initDta();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected void initObservable() {
    }

    protected void initDta() {
    }

    /**
     * 在宿主的容器上叠加一个页面，返回键回到当前页面
     */
    protected void addFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss still commits after state has been saved, at the risk of the
        // page being lost on restore.
        getParentFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
