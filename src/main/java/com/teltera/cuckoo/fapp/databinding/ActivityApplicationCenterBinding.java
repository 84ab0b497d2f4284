/*
 * Inflates R.layout.activity_application_center and binds the list, its refresh wrapper and the
 * toolbar by id, in that order. The first view that is missing stops binding with a
 * NullPointerException naming it. Each field is final and set once in the private constructor, so
 * the binding holds the views found at bind time.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

/**
 * Holds the views of R.layout.activity_application_center.
 */
public final class ActivityApplicationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView applicationRecycler;

  @NonNull
  public final SmartRefreshLayout applicationRefresh;

  @NonNull
  public final ZTKYToolBar applicationToolbar;

  private ActivityApplicationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applicationRecycler, @NonNull SmartRefreshLayout applicationRefresh,
      @NonNull ZTKYToolBar applicationToolbar) {
    this.rootView = rootView;
    this.applicationRecycler = applicationRecycler;
    this.applicationRefresh = applicationRefresh;
    this.applicationToolbar = applicationToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, so the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_application_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block. The code after the block runs only on failure,
    // because success returns inside it.
    missingId: {
      id = R.id.application_recycler;
      // The generic findViewById needs no explicit cast, but a view of another type under this id
      // makes the assignment throw ClassCastException.
      RecyclerView applicationRecycler = rootView.findViewById(id);
      if (applicationRecycler == null) {
        break missingId;
      }

      id = R.id.application_refresh;
      SmartRefreshLayout applicationRefresh = rootView.findViewById(id);
      if (applicationRefresh == null) {
        break missingId;
      }

      id = R.id.application_toolbar;
      ZTKYToolBar applicationToolbar = rootView.findViewById(id);
      if (applicationToolbar == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even after every view was found.
      return new ActivityApplicationCenterBinding((ConstraintLayout) rootView, applicationRecycler,
          applicationRefresh, applicationToolbar);
    }
    // id is the first lookup that failed, for example R.id.application_refresh when the recycler
    // was found but the refresh layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
