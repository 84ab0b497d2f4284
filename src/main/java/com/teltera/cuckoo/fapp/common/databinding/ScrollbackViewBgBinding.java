/*
 * Binds the scrollback_view_bg layout, whose only exposed view is its root LinearLayout. inflate
 * creates the view tree and bind wraps the root after rejecting null.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class ScrollbackViewBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScrollbackViewBgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollbackViewBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollbackViewBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. If attachToParent is true, it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.scrollback_view_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollbackViewBgBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this is the only place where a null view is rejected. A cast of
    // null would otherwise pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScrollbackViewBgBinding((LinearLayout) rootView);
  }
}
