/*
 * Binding of the activity_web_scan layout: it exposes the scan frame flWebScan and the toolbar,
 * and holds the hideTitleBar variable whose setter a subclass supplies. inflate builds the views
 * from the layout, and bind wraps views already inflated from it; both go through
 * DataBindingUtil's default component.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.ui.ZTPToolbar;
import com.brivitro.framework.webapp.R;

public abstract class ActivityWebScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebScan;

  @NonNull
  public final ZTPToolbar toolbar;

  /**
   * Null until setHideTitleBar is called, so getHideTitleBar can return null.
   */
  @Bindable
  protected Boolean mHideTitleBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityWebScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebScan, ZTPToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebScan = flWebScan;
    this.toolbar = toolbar;
  }

  public abstract void setHideTitleBar(@Nullable Boolean hideTitleBar);

  @Nullable
  public Boolean getHideTitleBar() {
    return mHideTitleBar;
  }

  @NonNull
  public static ActivityWebScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityWebScanBinding>inflateInternal(inflater, R.layout.activity_web_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebScanBinding bind(@NonNull View view) {
    // The layout id is passed so the binding made for activity_web_scan is the one returned; the
    // cast relies on it.
    return (ActivityWebScanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web_scan);
  }
}
