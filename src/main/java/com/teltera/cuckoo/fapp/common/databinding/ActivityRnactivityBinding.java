/*
 * Binds a layout whose root CoordinatorLayout also serves as the rn_layout container, plus a
 * custom toolbar found by id. The inflate overloads build the tree and call bind, which checks
 * only the toolbar. The layout field needs no lookup because it is the root itself, so after
 * construction rootView and rnLayout refer to the same object.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

@SuppressWarnings("CanBeFinal")
public final class ActivityRnactivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ZTKYToolBar currencyToolbar;

  @NonNull
  public final CoordinatorLayout rnLayout;

  private ActivityRnactivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ZTKYToolBar currencyToolbar, @NonNull CoordinatorLayout rnLayout) {
    this.rootView = rootView;
    this.currencyToolbar = currencyToolbar;
    this.rnLayout = rnLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRnactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and parent-dependent layout attributes on the root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRnactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView call.
    View root = inflater.inflate(R.layout.activity_rnactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRnactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The toolbar is the only view that can fail the lookup, so the error message can only ever
      // name currency_toolbar.
      id = R.id.currency_toolbar;
      ZTKYToolBar currencyToolbar = rootView.findViewById(id);
      if (currencyToolbar == null) {
        break missingId;
      }

      // The root is reused instead of being searched by id, so no missing-view check applies to
      // it. A root of another type fails with a ClassCastException here, not with the missing-view
      // message.
      CoordinatorLayout rnLayout = (CoordinatorLayout) rootView;

      return new ActivityRnactivityBinding((CoordinatorLayout) rootView, currencyToolbar, rnLayout);
    }
    // Reached only when the toolbar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
