/*
 * Binds the views of the activity_privacy layout to typed, non-null fields, so callers skip
 * findViewById and casts. Either inflate overload builds the tree from R.layout.activity_privacy
 * and hands its root to bind, or callers call bind directly on a tree that already exists. bind
 * resolves each required ID once, in a fixed order, and throws a NullPointerException naming the
 * first ID it cannot find. On success the private constructor stores the seven views.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View privacyPhoneBtn;

  /**
   * Typed as Switch, so its checked state can be read or set without a cast.
   */
  @NonNull
  public final Switch privacyPhoneIcon;

  @NonNull
  public final TextView privacyPhoneTip;

  @NonNull
  public final View privacyPrivacyBtn;

  @NonNull
  public final ImageView privacyPrivacyIcon;

  @NonNull
  public final TextView privacyPrivacyTip;

  @NonNull
  public final ZTKYToolBar privacyToolbar;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull View privacyPhoneBtn,
      @NonNull Switch privacyPhoneIcon, @NonNull TextView privacyPhoneTip,
      @NonNull View privacyPrivacyBtn, @NonNull ImageView privacyPrivacyIcon,
      @NonNull TextView privacyPrivacyTip, @NonNull ZTKYToolBar privacyToolbar) {
    this.rootView = rootView;
    this.privacyPhoneBtn = privacyPhoneBtn;
    this.privacyPhoneIcon = privacyPhoneIcon;
    this.privacyPhoneTip = privacyPhoneTip;
    this.privacyPrivacyBtn = privacyPrivacyBtn;
    this.privacyPrivacyIcon = privacyPrivacyIcon;
    this.privacyPrivacyTip = privacyPrivacyTip;
    this.privacyToolbar = privacyToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent LayoutParams and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent, which bind then casts. Attaching is done by hand below, so a non-null parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed.
    // Falling through to the return means all seven views were found.
    missingId: {
      id = R.id.privacy_phone_btn;
      View privacyPhoneBtn = rootView.findViewById(id);
      if (privacyPhoneBtn == null) {
        break missingId;
      }

      id = R.id.privacy_phone_icon;
      Switch privacyPhoneIcon = rootView.findViewById(id);
      if (privacyPhoneIcon == null) {
        break missingId;
      }

      id = R.id.privacy_phone_tip;
      TextView privacyPhoneTip = rootView.findViewById(id);
      if (privacyPhoneTip == null) {
        break missingId;
      }

      id = R.id.privacy_privacy_btn;
      View privacyPrivacyBtn = rootView.findViewById(id);
      if (privacyPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.privacy_privacy_icon;
      ImageView privacyPrivacyIcon = rootView.findViewById(id);
      if (privacyPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_privacy_tip;
      TextView privacyPrivacyTip = rootView.findViewById(id);
      if (privacyPrivacyTip == null) {
        break missingId;
      }

      id = R.id.privacy_toolbar;
      ZTKYToolBar privacyToolbar = rootView.findViewById(id);
      if (privacyToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, privacyPhoneBtn,
          privacyPhoneIcon, privacyPhoneTip, privacyPrivacyBtn, privacyPrivacyIcon,
          privacyPrivacyTip, privacyToolbar);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. Only
    // the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
