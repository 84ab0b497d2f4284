/*
 * Base fragment that mirrors LegoActivity: its view comes from a ViewBinding named in the
 * subclass's type arguments or, failing that, from a layout id. onCreateView builds a ViewHelper
 * marked as fragment-owned, tries the reflective binding and registers for events if enabled.
 * onViewCreated then runs initView and binds the view model's LiveData to the helper. Feedback
 * calls delegate to the helper, and activity launches use the Activity captured in onAttach.
 */
package com.brivitro.framework.lego;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.framework.Event;
import com.brivitro.framework.EventManager;
import com.brivitro.framework.PermissionManager;
import com.brivitro.framework.log.Log;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LegoFragment<V extends ViewBinding, VM extends LegoViewModel> extends Fragment
        implements ILegoView {
    protected Activity activity;

    protected ViewHelper viewHelper;
    protected View rootView;
    protected V binding;
    protected VM viewModel;

    /**
     * Same reflective scheme as LegoActivity, but it calls the three-argument inflate with
     * attachToRoot false, because the fragment manager adds the returned root to the container
     * itself. Any failure is printed and leaves binding null.
     */
    @SuppressWarnings("unchecked")
    private void tryCreateViewBindingAndViewModel(ViewGroup container) {
        try {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if (types.length > 0) {
                    Class<V> classz = (Class) types[0];
                    Method method = classz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = (V) method.invoke(null, getLayoutInflater(), container, false);
                    viewModel = new ViewModelProvider(this).get((Class<VM>) types[1]);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The true flag makes this helper's dismiss also close the host LegoActivity's dialog.
        viewHelper = new ViewHelper(getActivity(), true);

        tryCreateViewBindingAndViewModel(container);
        if (binding != null)
            rootView = binding.getRoot();
        else {
            rootView = inflater.inflate(getContentViewId(), container, false);
            // A clickable layout root consumes taps, so they do not reach views beneath the
            // fragment.
            rootView.setClickable(true);
        }
        if (enableEvent())
            EventManager.getInstance().register(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // Runs after initView on both paths; a null viewModel makes it a no-op.
        viewHelper.initViewObservable(this, viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.onPause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding, whose views no longer belong to a live view hierarchy.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableEvent())
            EventManager.getInstance().unregister(this);
    }

    /**
     * True once onCreateView has assigned rootView.
     */
    public boolean isViewCreated() {
        return rootView != null;
    }

    /**
     * Searches only the fragment's own root; before onCreateView rootView is null and this throws.
     */
    public <T extends View> T findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    protected abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Receives Event posts on the main thread while registered from onCreateView until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
    }

    /**
     * Read in both onCreateView and onDestroy, so it should return the same value for the
     * fragment's whole life.
     */
    public boolean enableEvent() {
        return false;
    }

    /**
     * Builds the Intent from the Activity stored in onAttach, so the fragment must be attached
     * first.
     */
    public void startActivity(Class<?> target) {
        startActivity(new Intent(activity, target));
    }

    public void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> target, int requestCode) {
        startActivityForResult(target, null, requestCode);
    }

    public void startActivityForResult(Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startWithRouter(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void requestPermission(PermissionManager.PermissionsListener listener, String... permissions) {
        // Passes the host activity, not the fragment, to PermissionManager.
        PermissionManager.getInstance().request(getActivity(), listener, permissions);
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
    public final void showProgress(int stringId) {
        // Final, and always non-cancelable.
        viewHelper.showProgress(stringId, false);
    }

    @Override
    public final void showProgress(String message) {
        viewHelper.showProgress(message, false);
    }

    @Override
    public void dismiss() {
        viewHelper.dismiss();
    }

    public void setText(int resId, CharSequence value) {
        viewHelper.setText(resId, value);
    }
}
