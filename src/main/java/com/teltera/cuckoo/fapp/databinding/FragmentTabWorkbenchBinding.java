/*
 * Holds references to the workbench tab layout's views plus one bindable variable, the status bar
 * height. Unlike the view bindings beside it, it extends ViewDataBinding and is abstract. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, each given R.layout.fragment_tab_workbench and a binding component;
 * overloads without a component fill it from DataBindingUtil.getDefaultComponent(). Any returned
 * instance is of a concrete subclass, which must supply setStatusBarHeight.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.tabLayout.CommonTabLayout;
import com.teltera.cuckoo.fapp.tools.view.ScrollShowAndHide;

public abstract class FragmentTabWorkbenchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout workbenchCenterContent;

  @NonNull
  public final ConstraintLayout workbenchCenterLayout;

  @NonNull
  public final CommonTabLayout workbenchCenterTableLayout;

  @NonNull
  public final HorizontalScrollView workbenchCenterTableScroll;

  @NonNull
  public final TextView workbenchCode;

  @NonNull
  public final ProgressBar workbenchCodeProgress;

  @NonNull
  public final TextView workbenchCodeTip;

  @NonNull
  public final ProgressBar workbenchCodeTopProgress;

  @NonNull
  public final ImageButton workbenchMoreTabBtn;

  @NonNull
  public final ImageButton workbenchPendingBtn;

  @NonNull
  public final TextView workbenchPendingTip;

  @NonNull
  public final SmartRefreshLayout workbenchRefresh;

  @NonNull
  public final ImageButton workbenchScanBtn;

  @NonNull
  public final TextView workbenchScanTip;

  @NonNull
  public final ImageButton workbenchScheduleBtn;

  @NonNull
  public final TextView workbenchScheduleTip;

  @NonNull
  public final ScrollShowAndHide workbenchScrollShowHideLayout;

  @NonNull
  public final ImageButton workbenchSearchBtn;

  @NonNull
  public final TextView workbenchTopCode;

  @NonNull
  public final TextView workbenchTopCodeText;

  @NonNull
  public final ConstraintLayout workbenchTopIconLayout;

  @NonNull
  public final ConstraintLayout workbenchTopLayout;

  @NonNull
  public final ImageButton workbenchTopScanBtn;

  @NonNull
  public final ConstraintLayout workbenchTopShowHideLayout;

  @NonNull
  public final ImageView workbenchUserIcon;

  /**
   * Backing value for the layout's statusBarHeight variable. It is protected so that the concrete
   * subclass's setter can store it, and it stays 0 until that setter runs.
   */
  @Bindable
  protected int mStatusBarHeight;

  /**
   * Called only from subclasses, and _localFieldCount goes to ViewDataBinding. The view arguments
   * arrive already resolved, so unlike the view bindings no lookup or null check happens here.
   */
  protected FragmentTabWorkbenchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout workbenchCenterContent, ConstraintLayout workbenchCenterLayout,
      CommonTabLayout workbenchCenterTableLayout, HorizontalScrollView workbenchCenterTableScroll,
      TextView workbenchCode, ProgressBar workbenchCodeProgress, TextView workbenchCodeTip,
      ProgressBar workbenchCodeTopProgress, ImageButton workbenchMoreTabBtn,
      ImageButton workbenchPendingBtn, TextView workbenchPendingTip,
      SmartRefreshLayout workbenchRefresh, ImageButton workbenchScanBtn, TextView workbenchScanTip,
      ImageButton workbenchScheduleBtn, TextView workbenchScheduleTip,
      ScrollShowAndHide workbenchScrollShowHideLayout, ImageButton workbenchSearchBtn,
      TextView workbenchTopCode, TextView workbenchTopCodeText,
      ConstraintLayout workbenchTopIconLayout, ConstraintLayout workbenchTopLayout,
      ImageButton workbenchTopScanBtn, ConstraintLayout workbenchTopShowHideLayout,
      ImageView workbenchUserIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.workbenchCenterContent = workbenchCenterContent;
    this.workbenchCenterLayout = workbenchCenterLayout;
    this.workbenchCenterTableLayout = workbenchCenterTableLayout;
    this.workbenchCenterTableScroll = workbenchCenterTableScroll;
    this.workbenchCode = workbenchCode;
    this.workbenchCodeProgress = workbenchCodeProgress;
    this.workbenchCodeTip = workbenchCodeTip;
    this.workbenchCodeTopProgress = workbenchCodeTopProgress;
    this.workbenchMoreTabBtn = workbenchMoreTabBtn;
    this.workbenchPendingBtn = workbenchPendingBtn;
    this.workbenchPendingTip = workbenchPendingTip;
    this.workbenchRefresh = workbenchRefresh;
    this.workbenchScanBtn = workbenchScanBtn;
    this.workbenchScanTip = workbenchScanTip;
    this.workbenchScheduleBtn = workbenchScheduleBtn;
    this.workbenchScheduleTip = workbenchScheduleTip;
    this.workbenchScrollShowHideLayout = workbenchScrollShowHideLayout;
    this.workbenchSearchBtn = workbenchSearchBtn;
    this.workbenchTopCode = workbenchTopCode;
    this.workbenchTopCodeText = workbenchTopCodeText;
    this.workbenchTopIconLayout = workbenchTopIconLayout;
    this.workbenchTopLayout = workbenchTopLayout;
    this.workbenchTopScanBtn = workbenchTopScanBtn;
    this.workbenchTopShowHideLayout = workbenchTopShowHideLayout;
    this.workbenchUserIcon = workbenchUserIcon;
  }

  /**
   * Abstract, so its effect, including whether it updates mStatusBarHeight, lives in the concrete
   * subclass.
   */
  public abstract void setStatusBarHeight(int statusBarHeight);

  /**
   * Reads the field directly, so it returns whatever the subclass's setter last stored, or 0
   * before any call.
   */
  public int getStatusBarHeight() {
    return mStatusBarHeight;
  }

  @NonNull
  public static FragmentTabWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view bindings, attachToRoot goes straight to the library's inflate, so with true
    // the view is added to root there rather than by hand.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The other overloads reach it with the default component, so passing a
    // custom component is the only reason to call it directly.
    return ViewDataBinding.<FragmentTabWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_tab_workbench, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates in two steps: this call adds the default component, then the deprecated overload
    // supplies a null root and false, leaving the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabWorkbenchBinding>inflateInternal(inflater, R.layout.fragment_tab_workbench, null, false, component);
  }

  public static FragmentTabWorkbenchBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_tab_workbench, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabWorkbenchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding for the given layout ID, so the result is cast
    // to this type.
    return (FragmentTabWorkbenchBinding)bind(component, view, R.layout.fragment_tab_workbench);
  }
}
