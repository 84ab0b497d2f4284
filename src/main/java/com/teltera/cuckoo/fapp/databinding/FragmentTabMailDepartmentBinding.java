/*
 * Wraps the mail department tab layout in typed view references. Both inflate overloads end in
 * bind, which finds each required child by ID and hands them to the private constructor, so a
 * built instance never holds a null field. A missing child aborts binding with an exception naming
 * its ID.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class FragmentTabMailDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tabDepartmentItemBtnRecycler;

  @NonNull
  public final SmartRefreshLayout tabDepartmentRefresh;

  @NonNull
  public final ZTKYToolBar tabDepartmentToolbar;

  @NonNull
  public final TextView textTt;

  private FragmentTabMailDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tabDepartmentItemBtnRecycler,
      @NonNull SmartRefreshLayout tabDepartmentRefresh,
      @NonNull ZTKYToolBar tabDepartmentToolbar, @NonNull TextView textTt) {
    this.rootView = rootView;
    this.tabDepartmentItemBtnRecycler = tabDepartmentItemBtnRecycler;
    this.tabDepartmentRefresh = tabDepartmentRefresh;
    this.tabDepartmentToolbar = tabDepartmentToolbar;
    this.textTt = textTt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMailDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from a container,
    // and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMailDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root, not the parent it
    // would return when attaching. The parent only supplies layout params, and attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_tab_mail_department, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMailDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first view not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.tab_department_item_btn_recycler;
      RecyclerView tabDepartmentItemBtnRecycler = rootView.findViewById(id);
      if (tabDepartmentItemBtnRecycler == null) {
        break missingId;
      }

      id = R.id.tab_department_refresh;
      SmartRefreshLayout tabDepartmentRefresh = rootView.findViewById(id);
      if (tabDepartmentRefresh == null) {
        break missingId;
      }

      id = R.id.tab_department_toolbar;
      ZTKYToolBar tabDepartmentToolbar = rootView.findViewById(id);
      if (tabDepartmentToolbar == null) {
        break missingId;
      }

      id = R.id.text_tt;
      TextView textTt = rootView.findViewById(id);
      if (textTt == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentTabMailDepartmentBinding((ConstraintLayout) rootView,
          tabDepartmentItemBtnRecycler, tabDepartmentRefresh, tabDepartmentToolbar, textTt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
