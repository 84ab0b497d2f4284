/*
 * Wraps the network management layout as a view binding; its LinearLayout root is also its only
 * referenced view. inflate builds the tree without attaching it, optionally adds it to the parent,
 * and then passes it to bind.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class FragmentWorkbenchNetworkManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout workbenchNetworkManagementLayout;

  private FragmentWorkbenchNetworkManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout workbenchNetworkManagementLayout) {
    this.rootView = rootView;
    this.workbenchNetworkManagementLayout = workbenchNetworkManagementLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchNetworkManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchNetworkManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workbench_network_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchNetworkManagementBinding bind(@NonNull View rootView) {
    // The explicit check rejects a null root even though the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the referenced layout, so both fields hold the same view. A root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout workbenchNetworkManagementLayout = (LinearLayout) rootView;
    return new FragmentWorkbenchNetworkManagementBinding((LinearLayout) rootView,
        workbenchNetworkManagementLayout);
  }
}
