/*
 * Wraps one login history row built from login_history_list_item, exposing an icon view and three
 * text views for area, name and time. Inflating creates the row and passes it to bind. bind
 * resolves the four IDs in order, casting the three text entries to TextView, and either returns
 * the filled binding or throws naming the first missing ID. A list adapter can inflate a row once
 * with its parent and keep the returned binding to update the texts.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class LoginHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class under this ID without a cast. The
   * three text fields, by contrast, must be TextView instances.
   */
  @NonNull
  public final View loginHistoryChildItemIcon1;

  @NonNull
  public final TextView loginHistoryChildItemLoginArea;

  @NonNull
  public final TextView loginHistoryChildItemLoginName;

  @NonNull
  public final TextView loginHistoryChildItemLoginTime;

  private LoginHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loginHistoryChildItemIcon1, @NonNull TextView loginHistoryChildItemLoginArea,
      @NonNull TextView loginHistoryChildItemLoginName,
      @NonNull TextView loginHistoryChildItemLoginTime) {
    this.rootView = rootView;
    this.loginHistoryChildItemIcon1 = loginHistoryChildItemIcon1;
    this.loginHistoryChildItemLoginArea = loginHistoryChildItemLoginArea;
    this.loginHistoryChildItemLoginName = loginHistoryChildItemLoginName;
    this.loginHistoryChildItemLoginTime = loginHistoryChildItemLoginTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the row root rather than the parent. The
    // parent, when given, only supplies layout params unless attachToParent asks for the manual
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHistoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.login_history_child_item_icon1;
      View loginHistoryChildItemIcon1 = rootView.findViewById(id);
      if (loginHistoryChildItemIcon1 == null) {
        break missingId;
      }

      id = R.id.login_history_child_item_login_area;
      TextView loginHistoryChildItemLoginArea = (TextView) rootView.findViewById(id);
      if (loginHistoryChildItemLoginArea == null) {
        break missingId;
      }

      id = R.id.login_history_child_item_login_name;
      TextView loginHistoryChildItemLoginName = (TextView) rootView.findViewById(id);
      if (loginHistoryChildItemLoginName == null) {
        break missingId;
      }

      id = R.id.login_history_child_item_login_time;
      TextView loginHistoryChildItemLoginTime = (TextView) rootView.findViewById(id);
      if (loginHistoryChildItemLoginTime == null) {
        break missingId;
      }

      return new LoginHistoryListItemBinding((ConstraintLayout) rootView,
          loginHistoryChildItemIcon1, loginHistoryChildItemLoginArea,
          loginHistoryChildItemLoginName, loginHistoryChildItemLoginTime);
    }
    // id still holds the ID of the lookup that failed. For example, if the icon and area views are
    // found but the name view is not, id is login_history_child_item_login_name, and the later
    // time lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
