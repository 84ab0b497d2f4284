/*
 * Binding of the fragment_web layout, with no variables: it exposes two frames, webViewContainer
 * and flVideo. inflate builds the views from the layout and bind wraps an existing view of that
 * layout, both through DataBindingUtil's default component.
 */
package com.brivitro.framework.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivitro.framework.webapp.R;

public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * _localFieldCount is the number of observed fields a subclass tracks.
   */
  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVideo, FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideo = flVideo;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View view) {
    // The layout id lets the matching binding for fragment_web be chosen, which the cast depends
    // on.
    return (FragmentWebBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_web);
  }
}
