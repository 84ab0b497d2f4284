/*
 * Applies the same binding scheme to the message tab, whose ConstraintLayout root has one required
 * child, a ZTKYToolBar. bind must find it or throw, and both inflate paths go through bind.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class FragmentTabMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZTKYToolBar tabMessageToolbar;

  private FragmentTabMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTKYToolBar tabMessageToolbar) {
    this.rootView = rootView;
    this.tabMessageToolbar = tabMessageToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not parent, is returned and bound; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tab_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_message_toolbar;
      ZTKYToolBar tabMessageToolbar = rootView.findViewById(id);
      if (tabMessageToolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTabMessageBinding((ConstraintLayout) rootView, tabMessageToolbar);
    }
    // Reached only through the break, when id still holds the toolbar ID; that ID is converted to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
