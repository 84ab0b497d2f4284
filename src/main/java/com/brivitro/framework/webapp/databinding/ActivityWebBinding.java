/*
 * Holds typed references to the nine views of the activity_web layout and provides factory methods
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * without a binding component fills in DataBindingUtil's default and forwards to the deprecated
 * overload that takes one. That overload calls into ViewDataBinding with R.layout.activity_web,
 * and the concrete subclass that the data binding runtime creates fills the fields through the
 * protected constructor.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivitro.framework.webapp.R;
import com.brivitro.framework.webapp.toolbar.H5TitleLayout;
import com.brivitro.framework.webapp.toolbar.MiniAppTitleLayout;
import com.brivitro.framework.webapp.ui.MiniAppWaitingView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout closeParent;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final H5TitleLayout h5Title;

  @NonNull
  public final MiniAppTitleLayout miniAppTitle;

  @NonNull
  public final MiniAppWaitingView miniAppWaiting;

  @NonNull
  public final ProgressBar pbLoadProgress;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View webErrorLayout;

  /**
   * Each view argument goes into the field of the same name, so callers must pass the views in the
   * parameter order. _localFieldCount tells the base class how many observable fields this binding
   * tracks.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout closeParent, FrameLayout flWebview, H5TitleLayout h5Title,
      MiniAppTitleLayout miniAppTitle, MiniAppWaitingView miniAppWaiting, ProgressBar pbLoadProgress,
      FrameLayout titleLayout, View webErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.closeParent = closeParent;
    this.flWebview = flWebview;
    this.h5Title = h5Title;
    this.miniAppTitle = miniAppTitle;
    this.miniAppWaiting = miniAppWaiting;
    this.pbLoadProgress = pbLoadProgress;
    this.titleLayout = titleLayout;
    this.webErrorLayout = webErrorLayout;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have their LayoutInflater meaning: with a non-null root and
    // attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the overload below passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an activity_web inflation.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
