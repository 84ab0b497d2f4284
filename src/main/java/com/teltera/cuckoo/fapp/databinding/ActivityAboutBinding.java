/*
 * Inflates the layout without attaching it, then bind looks up each required view by id in a fixed
 * order and builds the binding only when both are found. The labeled block lets any failed lookup
 * jump out with id still holding the missing view's id. That id is turned into a resource name for
 * a NullPointerException. The root view is cast to ConstraintLayout.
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

/**
 * Binding for R.layout.activity_about: the version text and the check-for-update button.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View aboutCheckUpdateBtn;

  @NonNull
  public final TextView aboutVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull View aboutCheckUpdateBtn, @NonNull TextView aboutVersion) {
    this.rootView = rootView;
    this.aboutCheckUpdateBtn = aboutCheckUpdateBtn;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root; attaching is
    // done by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is kept as a plain View, so a view of any type with this id is accepted.
      id = R.id.about_check_update_btn;
      View aboutCheckUpdateBtn = rootView.findViewById(id);
      if (aboutCheckUpdateBtn == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = (TextView) rootView.findViewById(id);
      if (aboutVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutCheckUpdateBtn, aboutVersion);
    }
    // id holds whichever lookup failed first, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
