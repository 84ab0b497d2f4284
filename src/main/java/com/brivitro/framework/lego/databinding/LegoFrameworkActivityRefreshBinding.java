/*
 * Holds the views of the refresh activity layout: a LinearLayout root with a FrameLayout container
 * and a ZTPToolbar. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent when asked, and pass the root to bind, which looks up each child by ID and builds the
 * holder.
 */
package com.brivitro.framework.lego.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.lego.R;
import com.brivitro.framework.ui.ZTPToolbar;

public final class LegoFrameworkActivityRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ZTPToolbar toolbar;

  private LegoFrameworkActivityRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ZTPToolbar toolbar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegoFrameworkActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegoFrameworkActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lego_framework_activity_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegoFrameworkActivityRefreshBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a null result breaks out with the name of the first
    // absent view. For example, if only the toolbar is absent, the exception names "toolbar".
    missingId: {
      missingId = "frameLayout";
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      ZTPToolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new LegoFrameworkActivityRefreshBinding((LinearLayout) rootView, frameLayout,
          toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
