/*
 * Holds the refresh list layout: a SwipeRefreshLayout root containing a RecyclerView, exposing the
 * list and the swipe layout found by ID. The inflate overloads inflate the layout unattached, add
 * it to the parent when asked, and call bind. bind looks up recyclerView and then swipeLayout, and
 * throws naming the first one that is absent.
 */
package com.brivitro.framework.lego.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brivitro.framework.lego.R;

public final class LegoFrameworkLayoutRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is found by an ID search that starts at the root and includes the root itself. If the
   * root carries this ID, this field and rootView refer to the same view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private LegoFrameworkLayoutRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegoFrameworkLayoutRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegoFrameworkLayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added through
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.lego_framework_layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegoFrameworkLayoutRefreshBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId, so the exception names the first absent
    // view, for example "swipeLayout" when only that ID is missing.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "swipeLayout";
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
      return new LegoFrameworkLayoutRefreshBinding((SwipeRefreshLayout) rootView, recyclerView,
          swipeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
