/*
 * Binding for the bottom tab bar layout: it exposes the tab container view and two Boolean
 * variables, hasEmployView and showLine, whose setters the implementing class supplies.
 */
package com.brivitro.framework.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.ui.R;

public abstract class ZtpBottomTabbarLayoutBinding extends ViewDataBinding {
  /**
   * The LinearLayout with id ztp_tab_container, passed in by the subclass.
   */
  @NonNull
  public final LinearLayout ztpTabContainer;

  /**
   * Kept boxed, so it may be null; the getter returns it as set.
   */
  @Bindable
  protected Boolean mHasEmployView;

  @Bindable
  protected Boolean mShowLine;

  protected ZtpBottomTabbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ztpTabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ztpTabContainer = ztpTabContainer;
  }

  public abstract void setHasEmployView(@Nullable Boolean hasEmployView);

  @Nullable
  public Boolean getHasEmployView() {
    return mHasEmployView;
  }

  public abstract void setShowLine(@Nullable Boolean showLine);

  @Nullable
  public Boolean getShowLine() {
    return mShowLine;
  }

  @NonNull
  public static ZtpBottomTabbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the tab bar layout with the default binding component and returns its binding;
    // attachToRoot works as for LayoutInflater.
    return ViewDataBinding.<ZtpBottomTabbarLayoutBinding>inflateInternal(inflater, R.layout.ztp_bottom_tabbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
