/*
 * Holds typed references to the check button, icon and name views of the
 * workbench_bottom_menu_item layout. The inflate overloads create the layout and pass its root to
 * bind. bind resolves the three IDs in that order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException that names the missing ID. getRoot returns the
 * ConstraintLayout root for the caller to place in a hierarchy.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class WorkbenchBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView workbenchBottomMenuItemCheckBtn;

  @NonNull
  public final ImageView workbenchBottomMenuItemIcon;

  @NonNull
  public final TextView workbenchBottomMenuItemName;

  private WorkbenchBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView workbenchBottomMenuItemCheckBtn,
      @NonNull ImageView workbenchBottomMenuItemIcon,
      @NonNull TextView workbenchBottomMenuItemName) {
    this.rootView = rootView;
    this.workbenchBottomMenuItemCheckBtn = workbenchBottomMenuItemCheckBtn;
    this.workbenchBottomMenuItemIcon = workbenchBottomMenuItemIcon;
    this.workbenchBottomMenuItemName = workbenchBottomMenuItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it afterwards, and only on
    // request.
    View root = inflater.inflate(R.layout.workbench_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchBottomMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a null result breaks out with id naming exactly the
    // view that failed; a missing icon, for example, leaves id at workbench_bottom_menu_item_icon.
    missingId: {
      id = R.id.workbench_bottom_menu_item_check_btn;
      ImageView workbenchBottomMenuItemCheckBtn = rootView.findViewById(id);
      if (workbenchBottomMenuItemCheckBtn == null) {
        break missingId;
      }

      id = R.id.workbench_bottom_menu_item_icon;
      ImageView workbenchBottomMenuItemIcon = rootView.findViewById(id);
      if (workbenchBottomMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.workbench_bottom_menu_item_name;
      TextView workbenchBottomMenuItemName = rootView.findViewById(id);
      if (workbenchBottomMenuItemName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WorkbenchBottomMenuItemBinding((ConstraintLayout) rootView,
          workbenchBottomMenuItemCheckBtn, workbenchBottomMenuItemIcon,
          workbenchBottomMenuItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
