/*
 * Base activity that builds its content either from a ViewBinding and LegoViewModel named in the
 * subclass's type arguments or, failing that, from a layout id. onCreate creates the ViewHelper,
 * tries the reflective binding, sets the content, binds the view model's toast and progress
 * LiveData to the helper, then calls initView. The ILegoView calls and the dialog callback
 * delegate to that helper. Overridable flags control event registration and status bar styling.
 */
package com.brivitro.framework.lego;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.brivitro.framework.Event;
import com.brivitro.framework.EventManager;
import com.brivitro.framework.PermissionManager;
import com.brivitro.framework.log.Log;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.ui.dialog.IDialog;
import com.brivitro.framework.ui.dialog.ZTPDialog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LegoActivity<V extends ViewBinding, VM extends LegoViewModel> extends AppCompatActivity
        implements ILegoView, IDialog.OnCreateListener {
    protected ViewHelper viewHelper;

    protected V binding;
    protected VM viewModel;

    /**
     * Reads the type arguments the subclass gives directly to LegoActivity. The first must be a
     * ViewBinding class with a static inflate(LayoutInflater), and the second the ViewModel class.
     * If the subclass does not name them directly, or any reflective step throws, the error is
     * only printed and binding stays null, so onCreate falls back to getContentViewId.
     */
    @SuppressWarnings("unchecked")
    private void tryCreateViewBindingAndViewModel() {
        try {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if (types.length > 0) {
                    Class classz = (Class) types[0];
                    Method method = classz.getDeclaredMethod("inflate", LayoutInflater.class);
                    binding = (V) method.invoke(null, getLayoutInflater());
                    viewModel = new ViewModelProvider(this).get((Class<VM>) types[1]);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the binding attempt because initViewObservable below and every ILegoView
        // call use it.
        viewHelper = new ViewHelper(this);

        tryCreateViewBindingAndViewModel();

        if (binding != null) {
            setContentView(binding.getRoot());
            // Observers are bound only on the binding path; a null viewModel makes
            // initViewObservable do nothing.
            viewHelper.initViewObservable(this, viewModel);
        } else
            setContentView(getContentViewId());

        // initView runs after setContentView so the subclass can already find its views.
        initView(savedInstanceState);
        if (enableEvent())
            EventManager.getInstance().register(this);

        if (enableImmersion())
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.toolbar_color)
                    .init();
    }

    /**
     * Used only when no binding could be created.
     */
    protected abstract int getContentViewId();

    protected boolean enableEvent() {
        return false;
    }

    protected boolean enableImmersion() {
        return true;
    }

    protected abstract void initView(Bundle savedInstanceState);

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
    protected void onDestroy() {
        super.onDestroy();
        Util.hideKeySoftInput(this);
        // enableEvent must return the same value here as in onCreate so that every registration is
        // undone.
        if (enableEvent())
            EventManager.getInstance().unregister(this);
    }

    /**
     * Receives Event posts on the main thread while registered; does nothing unless a subclass
     * overrides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
    }

    public LegoActivity<V, VM> getActivity() {
        return this;
    }

    public void startActivity(Class<?> target) {
        startActivity(target, null);
    }

    public void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(this, target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> target, int requestCode) {
        startActivityForResult(target, null, requestCode);
    }

    public void startActivityForResult(Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, target);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void startWithRouter(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void requestPermission(PermissionManager.PermissionsListener listener, String... permissions) {
        PermissionManager.getInstance().request(this, listener, permissions);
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

    public void showFragment(int containerViewId, Fragment fragment) {
        viewHelper.showFragment(getSupportFragmentManager(), containerViewId, fragment);
    }

    /**
     * ViewHelper dismisses any dialog it tracks and takes this one over, so dismiss() closes it
     * later.
     */
    @Override
    public void onDialogCreate(ZTPDialog dialog) {
        viewHelper.onDialogCreate(dialog);
    }
}
