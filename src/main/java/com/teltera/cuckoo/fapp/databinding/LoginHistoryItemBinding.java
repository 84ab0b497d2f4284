/*
 * Binds a login history item layout: a ConstraintLayout root holding a LinearLayout list view and
 * a title TextView. inflate creates the tree, attaches it to a parent only through addView, and
 * calls bind. bind resolves both ids in order, or throws naming the first one absent.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

public final class LoginHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout loginHistoryItemListView;

  @NonNull
  public final TextView loginHistoryItemTitle;

  private LoginHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout loginHistoryItemListView, @NonNull TextView loginHistoryItemTitle) {
    this.rootView = rootView;
    this.loginHistoryItemListView = loginHistoryItemListView;
    this.loginHistoryItemTitle = loginHistoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.login_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list view is checked first, so if both views are absent the error names the list view
      // id.
      id = R.id.login_history_item_list_view;
      LinearLayout loginHistoryItemListView = rootView.findViewById(id);
      if (loginHistoryItemListView == null) {
        break missingId;
      }

      id = R.id.login_history_item_title;
      TextView loginHistoryItemTitle = rootView.findViewById(id);
      if (loginHistoryItemTitle == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a ConstraintLayout.
      return new LoginHistoryItemBinding((ConstraintLayout) rootView, loginHistoryItemListView,
          loginHistoryItemTitle);
    }
    // The message carries the resource name of the id that was still set when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
