/*
 * Holds the six required views of the activity_search layout as final fields, alongside the root
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up search_edit
 * through search_top_back in order and builds the binding only if all six are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;

/**
 * A view binding class for the layout R.layout.activity_search
 * Provides direct access to your views and to the ConstraintLayout root view.
 * This Binding class can be retrieved with the ActivitySearchBinding.inflate method.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final View searchEditBack;

  @NonNull
  public final TextView searchExitBtn;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchIconApp;

  @NonNull
  public final View searchTopBack;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchEdit,
      @NonNull View searchEditBack, @NonNull TextView searchExitBtn, @NonNull ImageView searchIcon,
      @NonNull ImageView searchIconApp, @NonNull View searchTopBack) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchEditBack = searchEditBack;
    this.searchExitBtn = searchExitBtn;
    this.searchIcon = searchIcon;
    this.searchIconApp = searchIconApp;
    this.searchTopBack = searchTopBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root for
    // bind; the add to parent is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id still set to that view's id, which the
    // code after the block reports.
    missingId: {
      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_edit_back;
      View searchEditBack = rootView.findViewById(id);
      if (searchEditBack == null) {
        break missingId;
      }

      id = R.id.search_exit_btn;
      // The assignment casts the found view to TextView; any TextView subclass passes, while
      // another view type under search_exit_btn fails with ClassCastException.
      TextView searchExitBtn = rootView.findViewById(id);
      if (searchExitBtn == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_icon_app;
      ImageView searchIconApp = rootView.findViewById(id);
      if (searchIconApp == null) {
        break missingId;
      }

      id = R.id.search_top_back;
      View searchTopBack = rootView.findViewById(id);
      if (searchTopBack == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children were found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchEdit, searchEditBack,
          searchExitBtn, searchIcon, searchIconApp, searchTopBack);
    }
    // For example, if search_icon is missing, the three earlier lookups passed and the reported
    // name ends with :id/search_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
