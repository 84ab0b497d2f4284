/*
 * Gives typed access to the views of the activity_menu layout: a bottom tab bar and a LinearLayout
 * content area under a ConstraintLayout root. The inflate overloads inflate the layout, optionally
 * attach it, then hand the root to bind. bind looks each child up by id and throws rather than
 * build a partial binding.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYBottomTabBar;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZTKYBottomTabBar menuBottomTabBar;

  @NonNull
  public final LinearLayout menuContent;

  private ActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTKYBottomTabBar menuBottomTabBar, @NonNull LinearLayout menuContent) {
    this.rootView = rootView;
    this.menuBottomTabBar = menuBottomTabBar;
    this.menuContent = menuContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // from the parent without adding it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Leaving the block early means id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.menu_bottom_tab_bar;
      // findViewById searches the root and its descendants. If a view of another type uses this
      // id, the generic assignment throws ClassCastException before the null check is reached.
      ZTKYBottomTabBar menuBottomTabBar = rootView.findViewById(id);
      if (menuBottomTabBar == null) {
        break missingId;
      }

      id = R.id.menu_content;
      LinearLayout menuContent = rootView.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMenuBinding((ConstraintLayout) rootView, menuBottomTabBar, menuContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
