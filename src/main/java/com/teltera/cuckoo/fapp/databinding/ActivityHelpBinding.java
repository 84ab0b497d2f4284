/*
 * Binds activity_help, giving typed access to one item's container, its two texts and the toolbar.
 * inflate creates the tree, attaches it to parent only on request, and passes its root to bind.
 * bind resolves each required view by ID and either builds the holder or throws, naming the
 * missing view.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind stores whatever view class carries this ID without a cast.
   */
  @NonNull
  public final View helpItem4Layout;

  @NonNull
  public final TextView helpItem4Text1;

  @NonNull
  public final TextView helpItem4Text2;

  @NonNull
  public final ZTKYToolBar helpToolbar;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull View helpItem4Layout, @NonNull TextView helpItem4Text1,
      @NonNull TextView helpItem4Text2, @NonNull ZTKYToolBar helpToolbar) {
    this.rootView = rootView;
    this.helpItem4Layout = helpItem4Layout;
    this.helpItem4Text1 = helpItem4Text1;
    this.helpItem4Text2 = helpItem4Text2;
    this.helpToolbar = helpToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so its return value is the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor call and goes straight to the error path.
    missingId: {
      id = R.id.help_item4_layout;
      View helpItem4Layout = rootView.findViewById(id);
      if (helpItem4Layout == null) {
        break missingId;
      }

      id = R.id.help_item4_text1;
      TextView helpItem4Text1 = (TextView) rootView.findViewById(id);
      if (helpItem4Text1 == null) {
        break missingId;
      }

      id = R.id.help_item4_text2;
      TextView helpItem4Text2 = (TextView) rootView.findViewById(id);
      if (helpItem4Text2 == null) {
        break missingId;
      }

      id = R.id.help_toolbar;
      ZTKYToolBar helpToolbar = (ZTKYToolBar) rootView.findViewById(id);
      if (helpToolbar == null) {
        break missingId;
      }

      // Constructed only here, once every lookup has succeeded.
      return new ActivityHelpBinding((ConstraintLayout) rootView, helpItem4Layout, helpItem4Text1,
          helpItem4Text2, helpToolbar);
    }
    // For example, a missing help_toolbar reaches here after three successful lookups, with id
    // equal to R.id.help_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
