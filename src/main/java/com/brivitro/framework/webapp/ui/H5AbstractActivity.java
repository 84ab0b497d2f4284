/*
 * Base activity for H5 screens that builds a data-binding layout and a ViewModel from the
 * subclass's generic type arguments. onCreate sets up the status bar, creates a ViewHelper, binds
 * the view and ViewModel, connects ViewModel observables to the helper, and only then calls the
 * subclass's initView. Dialog, progress, toast, text and fragment calls all go through the shared
 * ViewHelper. onDestroy reverses the lifecycle wiring and releases the binding.
 */
package com.brivitro.framework.webapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brivitro.framework.PermissionManager;
import com.brivitro.framework.ui.dialog.IDialog;
import com.brivitro.framework.ui.dialog.ZTPDialog;
import com.brivitro.framework.statusbar.StatusBarUtil;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.webapp.ui.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclasses must extend this class directly with concrete V and VM types, because initBinding
 * reads them through reflection on the direct superclass.
 */
public abstract class H5AbstractActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements IBaseView, IDialog.OnCreateListener {

    protected V binding;
    protected VM viewModel;

    protected ViewHelper viewHelper;

    public abstract int getContentViewId();

    /**
     * The returned id is the binding variable that receives viewModel in initBinding; subclasses
     * override it to match their layout.
     */
    public int getBindingVariable() {
        return 0;
    }

    public abstract void initView(Bundle bundle);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is styled before setContentView runs inside initBinding.
        setStatusBar();
        viewHelper = new ViewHelper(this);
        // Must run before initViewObservable, which needs viewModel, and before initView, so that
        // subclasses find binding and viewModel already set.
        initBinding();
        viewHelper.initViewObservable(this, viewModel);
        initView(bundle);
    }

    public void setStatusBar() {
        // 将状态栏设为透明
        StatusBarUtil.translucent(this);
        // 将状态栏字体图标设为黑色
        StatusBarUtil.setStatusBarLightMode(this);
        // 状态栏高度
        StatusBarUtil.setStatusbarHeight(this);
    }

    @Override
    public void requestPermission(PermissionManager.PermissionsListener listener, String... pram) {
        PermissionManager.getInstance().request(this, listener, pram);
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle is allowed and simply adds no extras; the same holds for the result
        // variant below.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 通过泛型实例化 ViewModel，其生命周期同 Activity
     */
    private void initBinding() {
        // 取第二个泛型参数作为 ViewModel 类型，取不到时使用 BaseViewModel
        Type type = getClass().getGenericSuperclass();
        // Index 1 is VM. The direct superclass's second argument must be a concrete class, because
        // it is cast to Class. If the superclass is not parameterized, BaseViewModel is used.
        Class viewModelClz = type instanceof ParameterizedType
                ? (Class) ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class;
        // ViewModelProviders scopes the instance to this activity, so it survives configuration
        // changes.
        viewModel = (VM) ViewModelProviders.of(this).get(viewModelClz);

        binding = DataBindingUtil.setContentView(this, getContentViewId());
        binding.setVariable(getBindingVariable(), viewModel);

        // Lets the ViewModel receive this activity's lifecycle events; onDestroy removes it again
        // before clearing the field.
        getLifecycle().addObserver(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed while viewModel is still non-null, before the field is cleared
        // below.
        getLifecycle().removeObserver(viewModel);
        Util.hideKeySoftInput(this);
        viewModel = null;
        // Releases the binding from its views; binding is assumed set, so onCreate must have
        // completed.
        binding.unbind();
    }

    @Override
    public void showWaiting() {
        viewHelper.showWaiting();
    }

    @Override
    public final void showProgress(int progress) {
        viewHelper.showProgress(progress, false);
    }

    @Override
    public final void showProgress(String message) {
        viewHelper.showProgress(message, false);
    }

    public final void showProgress(String message, boolean canceled) {
        viewHelper.showProgress(message, canceled);
    }

    @Override
    public void dismiss() {
        // Guarded so that dismiss can run before onCreate has created viewHelper; the other
        // delegates assume it exists.
        if (viewHelper != null) {
            viewHelper.dismiss();
        }
    }

    @Override
    public void toast(int resId) {
        viewHelper.showToast(resId);
    }

    @Override
    public void toast(String message) {
        viewHelper.showToast(message);
    }

    public String getInput(int id) {
        // The id must name a TextView in the current layout; otherwise the cast or the getText
        // call throws.
        TextView textView = ((TextView) findViewById(id));
        return textView.getText().toString();
    }

    public String getInput(TextView view) {
        return view.getText().toString();
    }

    public H5AbstractActivity setText(int id, CharSequence text) {
        // Null text is ignored rather than passed on, and this is returned so that calls can be
        // chained.
        if (text != null) {
            viewHelper.setText(id, text);
        }
        return this;
    }

    public void showFragment(int container, Fragment fragment) {
        viewHelper.showFragment(getSupportFragmentManager(), container, fragment);
    }

    @Override
    public void onDialogCreate(final ZTPDialog dialog) {
        viewHelper.onDialogCreate(dialog);
    }

    /**
     * 预览图片
     */
    public void doPreviewImageAction(String url) {

    }

    /**
     * 扫码
     */
    public void doDecodeQRCodeAction(String data) {

    }

    /**
     * 分享图片
     *
     * @param url 图片地址
     */
    public abstract void shareImage(String url);

    /**
     * Returns this activity itself.
     */
    public H5AbstractActivity getActivity() {
        return this;
    }
}
