/*
 * Base for the data binding of ztky_bottombar_layout, exposing its bottomNavigationView
 * LinearLayout. Every inflate and bind overload passes the layout ID and a binding component to
 * ViewDataBinding helpers. The overloads without a component use DataBindingUtil's default
 * component.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltera.cuckoo.fapp.common.R;

public abstract class ZtkyBottombarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomNavigationView;

  /**
   * Protected, so instances come only from a subclass. It passes the binding component, the root
   * view and the local field count to ViewDataBinding before storing the child view.
   */
  protected ZtkyBottombarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomNavigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
  }

  @NonNull
  public static ZtkyBottombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZtkyBottombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view bindings, attachToRoot goes straight to the library helper, which
    // performs any attaching itself.
    return ViewDataBinding.<ZtkyBottombarLayoutBinding>inflateInternal(inflater, R.layout.ztky_bottombar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ZtkyBottombarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZtkyBottombarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is left detached.
    return ViewDataBinding.<ZtkyBottombarLayoutBinding>inflateInternal(inflater, R.layout.ztky_bottombar_layout, null, false, component);
  }

  public static ZtkyBottombarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZtkyBottombarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves a binding for the given view and layout ID. The cast assumes the
    // result is of this type.
    return (ZtkyBottombarLayoutBinding)bind(component, view, R.layout.ztky_bottombar_layout);
  }
}
