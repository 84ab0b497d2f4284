/*
 * Gathers the 15 required views of the activity_setting layout into final fields next to the root
 * ConstraintLayout. Both inflate overloads create the tree and delegate to bind. bind looks up
 * every id in a fixed order and either builds the binding or stops at the first absent view with a
 * NullPointerException naming it. Several entries come in groups of a View, an ImageView and a
 * TextView that share a prefix such as currency, privacy, unlocking or update_pwd; each group
 * member is a separate lookup.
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
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

/**
 * A view binding class for the layout R.layout.activity_setting
 * Provides direct access to your views and to the ConstraintLayout root view.
 * This Binding class can be retrieved with the ActivitySettingBinding.inflate method.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's root, found by no lookup: bind receives it directly and casts it, and getRoot
   * hands back this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView rather than a button class, so any click handling goes through View
   * listeners on a TextView.
   */
  @NonNull
  public final TextView settingCheckLoginUserBtn;

  /**
   * Held as plain View, so only View methods are available without a cast; the sibling icon and
   * text views of each group are held separately.
   */
  @NonNull
  public final View settingCurrencyBtn;

  @NonNull
  public final ImageView settingCurrencyIcon;

  @NonNull
  public final TextView settingCurrencyText;

  @NonNull
  public final TextView settingExitLoginBtn;

  @NonNull
  public final View settingPrivacyBtn;

  @NonNull
  public final ImageView settingPrivacyIcon;

  @NonNull
  public final TextView settingPrivacyText;

  @NonNull
  public final ZTKYToolBar settingToolbar;

  @NonNull
  public final View settingUnlockingBtn;

  /**
   * Found through R.id.setting_unlocking_icon, the same constant ActivityScheduleNewBinding looks
   * up; each binding searches only its own root, so they never pick up each other's views.
   */
  @NonNull
  public final ImageView settingUnlockingIcon;

  @NonNull
  public final TextView settingUnlockingText;

  @NonNull
  public final View settingUpdatePwdBtn;

  @NonNull
  public final ImageView settingUpdatePwdIcon;

  @NonNull
  public final TextView settingUpdatePwdText;

  /**
   * Private, so instances come only from bind; it stores each reference as passed, relying on
   * bind's null checks.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingCheckLoginUserBtn, @NonNull View settingCurrencyBtn,
      @NonNull ImageView settingCurrencyIcon, @NonNull TextView settingCurrencyText,
      @NonNull TextView settingExitLoginBtn, @NonNull View settingPrivacyBtn,
      @NonNull ImageView settingPrivacyIcon, @NonNull TextView settingPrivacyText,
      @NonNull ZTKYToolBar settingToolbar, @NonNull View settingUnlockingBtn,
      @NonNull ImageView settingUnlockingIcon, @NonNull TextView settingUnlockingText,
      @NonNull View settingUpdatePwdBtn, @NonNull ImageView settingUpdatePwdIcon,
      @NonNull TextView settingUpdatePwdText) {
    this.rootView = rootView;
    this.settingCheckLoginUserBtn = settingCheckLoginUserBtn;
    this.settingCurrencyBtn = settingCurrencyBtn;
    this.settingCurrencyIcon = settingCurrencyIcon;
    this.settingCurrencyText = settingCurrencyText;
    this.settingExitLoginBtn = settingExitLoginBtn;
    this.settingPrivacyBtn = settingPrivacyBtn;
    this.settingPrivacyIcon = settingPrivacyIcon;
    this.settingPrivacyText = settingPrivacyText;
    this.settingToolbar = settingToolbar;
    this.settingUnlockingBtn = settingUnlockingBtn;
    this.settingUnlockingIcon = settingUnlockingIcon;
    this.settingUnlockingText = settingUnlockingText;
    this.settingUpdatePwdBtn = settingUpdatePwdBtn;
    this.settingUpdatePwdIcon = settingUpdatePwdIcon;
    this.settingUpdatePwdText = settingUpdatePwdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the returned root is detached and its layout_
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so inflate returns this layout's root instead of the parent;
   * when attachToParent is true it adds the root itself, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of a failed lookup survives the break and reaches
    // the error path.
    int id;
    // Each null result breaks out of this block; falling off its end cannot happen, because the
    // last statement inside is the return.
    missingId: {
      // The order of lookups decides which id is reported when several views are missing: the
      // earliest one in this sequence wins.
      id = R.id.setting_check_login_user_btn;
      TextView settingCheckLoginUserBtn = rootView.findViewById(id);
      if (settingCheckLoginUserBtn == null) {
        break missingId;
      }

      id = R.id.setting_currency_btn;
      View settingCurrencyBtn = rootView.findViewById(id);
      if (settingCurrencyBtn == null) {
        break missingId;
      }

      id = R.id.setting_currency_icon;
      ImageView settingCurrencyIcon = rootView.findViewById(id);
      if (settingCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.setting_currency_text;
      TextView settingCurrencyText = rootView.findViewById(id);
      if (settingCurrencyText == null) {
        break missingId;
      }

      id = R.id.setting_exit_login_btn;
      TextView settingExitLoginBtn = rootView.findViewById(id);
      if (settingExitLoginBtn == null) {
        break missingId;
      }

      id = R.id.setting_privacy_btn;
      View settingPrivacyBtn = rootView.findViewById(id);
      if (settingPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.setting_privacy_icon;
      ImageView settingPrivacyIcon = rootView.findViewById(id);
      if (settingPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.setting_privacy_text;
      TextView settingPrivacyText = rootView.findViewById(id);
      if (settingPrivacyText == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      ZTKYToolBar settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.setting_unlocking_btn;
      View settingUnlockingBtn = rootView.findViewById(id);
      if (settingUnlockingBtn == null) {
        break missingId;
      }

      id = R.id.setting_unlocking_icon;
      ImageView settingUnlockingIcon = rootView.findViewById(id);
      if (settingUnlockingIcon == null) {
        break missingId;
      }

      id = R.id.setting_unlocking_text;
      TextView settingUnlockingText = rootView.findViewById(id);
      if (settingUnlockingText == null) {
        break missingId;
      }

      id = R.id.setting_update_pwd_btn;
      View settingUpdatePwdBtn = rootView.findViewById(id);
      if (settingUpdatePwdBtn == null) {
        break missingId;
      }

      id = R.id.setting_update_pwd_icon;
      ImageView settingUpdatePwdIcon = rootView.findViewById(id);
      if (settingUpdatePwdIcon == null) {
        break missingId;
      }

      id = R.id.setting_update_pwd_text;
      TextView settingUpdatePwdText = rootView.findViewById(id);
      if (settingUpdatePwdText == null) {
        break missingId;
      }

      // Reached only after all 15 lookups returned non-null; the cast of rootView to
      // ConstraintLayout is made here and throws ClassCastException if the root is another type.
      return new ActivitySettingBinding((ConstraintLayout) rootView, settingCheckLoginUserBtn,
          settingCurrencyBtn, settingCurrencyIcon, settingCurrencyText, settingExitLoginBtn,
          settingPrivacyBtn, settingPrivacyIcon, settingPrivacyText, settingToolbar,
          settingUnlockingBtn, settingUnlockingIcon, settingUnlockingText, settingUpdatePwdBtn,
          settingUpdatePwdIcon, settingUpdatePwdText);
    }
    // Converts the saved id to its full resource name. For example, if setting_privacy_icon is
    // missing, the six earlier lookups passed and the name ends in :id/setting_privacy_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException even though nothing was dereferenced; the
    // message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
