/*
 * Holds the empty-state layout, whose LinearLayout root is the only view it keeps, because no
 * child IDs are looked up. inflate inflates the layout unattached, adds it to the parent when
 * asked, and wraps the root through bind.
 */
package com.brivitro.framework.lego.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.lego.R;

public final class LegoFrameworkLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegoFrameworkLayoutEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegoFrameworkLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegoFrameworkLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.lego_framework_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegoFrameworkLayoutEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation, so a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LegoFrameworkLayoutEmptyBinding((LinearLayout) rootView);
  }
}
