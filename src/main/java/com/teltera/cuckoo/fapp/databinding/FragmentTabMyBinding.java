/*
 * Binds the fragment_tab_my layout, whose root is a ZTKYScrollBackView. bind looks up twenty-six
 * child views by ID in the fixed order they are listed, and the root itself serves as one further
 * field, so myRefresh and getRoot() return the same object. Both inflate overloads produce the
 * root view unattached and then call bind, so all construction passes through that one method. The
 * first child not found stops binding with a NullPointerException naming that ID; otherwise every
 * field is non-null.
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
import com.teltera.cuckoo.fapp.common.view.scrollView.ZTKYScrollBackView;

public final class FragmentTabMyBinding implements ViewBinding {
  /**
   * Same object as myRefresh, and returned by getRoot.
   */
  @NonNull
  private final ZTKYScrollBackView rootView;

  /**
   * Typed only as View, so any widget class carrying this ID binds without a cast failure.
   * myColorLayout, myHelpBtn, myLoginHistoryBtn, mySettingBtn and myTopBack work the same way.
   */
  @NonNull
  public final View myAboutBtn;

  @NonNull
  public final ImageView myAboutIcon;

  @NonNull
  public final ImageView myAboutIcon1;

  @NonNull
  public final TextView myAboutText;

  @NonNull
  public final View myColorLayout;

  @NonNull
  public final TextView myCompanyGroup;

  @NonNull
  public final TextView myCompanyName;

  @NonNull
  public final View myHelpBtn;

  @NonNull
  public final ImageView myHelpIcon;

  @NonNull
  public final ImageView myHelpIcon1;

  @NonNull
  public final TextView myHelpText;

  @NonNull
  public final ConstraintLayout myLayout;

  @NonNull
  public final View myLoginHistoryBtn;

  @NonNull
  public final ImageView myLoginHistoryIcon;

  @NonNull
  public final ImageView myLoginHistoryIcon1;

  @NonNull
  public final TextView myLoginHistoryText;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it cannot be missing and always
   * equals rootView.
   */
  @NonNull
  public final ZTKYScrollBackView myRefresh;

  @NonNull
  public final View mySettingBtn;

  @NonNull
  public final ImageView mySettingIcon;

  @NonNull
  public final ImageView mySettingIcon1;

  @NonNull
  public final TextView mySettingText;

  @NonNull
  public final View myTopBack;

  @NonNull
  public final TextView myUserAutograph;

  @NonNull
  public final ImageView myUserIcon;

  /**
   * A TextView, unlike the View-typed buttons, so text can be set on it directly. A view with this
   * ID that is not a TextView makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView myUserInfoBtn;

  @NonNull
  public final ImageView myUserInfoIcon;

  @NonNull
  public final TextView myUserName;

  private FragmentTabMyBinding(@NonNull ZTKYScrollBackView rootView, @NonNull View myAboutBtn,
      @NonNull ImageView myAboutIcon, @NonNull ImageView myAboutIcon1,
      @NonNull TextView myAboutText, @NonNull View myColorLayout, @NonNull TextView myCompanyGroup,
      @NonNull TextView myCompanyName, @NonNull View myHelpBtn, @NonNull ImageView myHelpIcon,
      @NonNull ImageView myHelpIcon1, @NonNull TextView myHelpText,
      @NonNull ConstraintLayout myLayout, @NonNull View myLoginHistoryBtn,
      @NonNull ImageView myLoginHistoryIcon, @NonNull ImageView myLoginHistoryIcon1,
      @NonNull TextView myLoginHistoryText, @NonNull ZTKYScrollBackView myRefresh,
      @NonNull View mySettingBtn, @NonNull ImageView mySettingIcon,
      @NonNull ImageView mySettingIcon1, @NonNull TextView mySettingText, @NonNull View myTopBack,
      @NonNull TextView myUserAutograph, @NonNull ImageView myUserIcon,
      @NonNull TextView myUserInfoBtn, @NonNull ImageView myUserInfoIcon,
      @NonNull TextView myUserName) {
    this.rootView = rootView;
    this.myAboutBtn = myAboutBtn;
    this.myAboutIcon = myAboutIcon;
    this.myAboutIcon1 = myAboutIcon1;
    this.myAboutText = myAboutText;
    this.myColorLayout = myColorLayout;
    this.myCompanyGroup = myCompanyGroup;
    this.myCompanyName = myCompanyName;
    this.myHelpBtn = myHelpBtn;
    this.myHelpIcon = myHelpIcon;
    this.myHelpIcon1 = myHelpIcon1;
    this.myHelpText = myHelpText;
    this.myLayout = myLayout;
    this.myLoginHistoryBtn = myLoginHistoryBtn;
    this.myLoginHistoryIcon = myLoginHistoryIcon;
    this.myLoginHistoryIcon1 = myLoginHistoryIcon1;
    this.myLoginHistoryText = myLoginHistoryText;
    this.myRefresh = myRefresh;
    this.mySettingBtn = mySettingBtn;
    this.mySettingIcon = mySettingIcon;
    this.mySettingIcon1 = mySettingIcon1;
    this.mySettingText = mySettingText;
    this.myTopBack = myTopBack;
    this.myUserAutograph = myUserAutograph;
    this.myUserIcon = myUserIcon;
    this.myUserInfoBtn = myUserInfoBtn;
    this.myUserInfoIcon = myUserInfoIcon;
    this.myUserName = myUserName;
  }

  @Override
  @NonNull
  public ZTKYScrollBackView getRoot() {
    // Returns the ZTKYScrollBackView root rather than a plain View, so callers get its own API
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is this layout's root. With attach
    // true, inflate would return parent instead, and bind would treat parent as the root.
    View root = inflater.inflate(R.layout.fragment_tab_my, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code below. id is set before
    // each findViewById so that, after the jump, it names the missing view. For example, with both
    // my_help_icon and my_user_name absent, the exception reports my_help_icon because it is
    // looked up first.
    missingId: {
      id = R.id.my_about_btn;
      // findViewById searches the root and its descendants, and its generic result is cast to the
      // variable's type. So a view with the right ID but the wrong class throws ClassCastException
      // instead of breaking out.
      View myAboutBtn = rootView.findViewById(id);
      if (myAboutBtn == null) {
        break missingId;
      }

      id = R.id.my_about_icon;
      ImageView myAboutIcon = rootView.findViewById(id);
      if (myAboutIcon == null) {
        break missingId;
      }

      id = R.id.my_about_icon1;
      ImageView myAboutIcon1 = rootView.findViewById(id);
      if (myAboutIcon1 == null) {
        break missingId;
      }

      id = R.id.my_about_text;
      TextView myAboutText = rootView.findViewById(id);
      if (myAboutText == null) {
        break missingId;
      }

      id = R.id.my_color_layout;
      View myColorLayout = rootView.findViewById(id);
      if (myColorLayout == null) {
        break missingId;
      }

      id = R.id.my_company_group;
      TextView myCompanyGroup = rootView.findViewById(id);
      if (myCompanyGroup == null) {
        break missingId;
      }

      id = R.id.my_company_name;
      TextView myCompanyName = rootView.findViewById(id);
      if (myCompanyName == null) {
        break missingId;
      }

      id = R.id.my_help_btn;
      View myHelpBtn = rootView.findViewById(id);
      if (myHelpBtn == null) {
        break missingId;
      }

      id = R.id.my_help_icon;
      ImageView myHelpIcon = rootView.findViewById(id);
      if (myHelpIcon == null) {
        break missingId;
      }

      id = R.id.my_help_icon1;
      ImageView myHelpIcon1 = rootView.findViewById(id);
      if (myHelpIcon1 == null) {
        break missingId;
      }

      id = R.id.my_help_text;
      TextView myHelpText = rootView.findViewById(id);
      if (myHelpText == null) {
        break missingId;
      }

      id = R.id.my_layout;
      ConstraintLayout myLayout = rootView.findViewById(id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.my_login_history_btn;
      View myLoginHistoryBtn = rootView.findViewById(id);
      if (myLoginHistoryBtn == null) {
        break missingId;
      }

      id = R.id.my_login_history_icon;
      ImageView myLoginHistoryIcon = rootView.findViewById(id);
      if (myLoginHistoryIcon == null) {
        break missingId;
      }

      id = R.id.my_login_history_icon1;
      ImageView myLoginHistoryIcon1 = rootView.findViewById(id);
      if (myLoginHistoryIcon1 == null) {
        break missingId;
      }

      id = R.id.my_login_history_text;
      TextView myLoginHistoryText = rootView.findViewById(id);
      if (myLoginHistoryText == null) {
        break missingId;
      }

      // Needs no null check, but the cast throws ClassCastException if the root is not a
      // ZTKYScrollBackView. That happens after the sixteen lookups above and before any later ID
      // is checked.
      ZTKYScrollBackView myRefresh = (ZTKYScrollBackView) rootView;

      id = R.id.my_setting_btn;
      View mySettingBtn = rootView.findViewById(id);
      if (mySettingBtn == null) {
        break missingId;
      }

      id = R.id.my_setting_icon;
      ImageView mySettingIcon = rootView.findViewById(id);
      if (mySettingIcon == null) {
        break missingId;
      }

      id = R.id.my_setting_icon1;
      ImageView mySettingIcon1 = rootView.findViewById(id);
      if (mySettingIcon1 == null) {
        break missingId;
      }

      id = R.id.my_setting_text;
      TextView mySettingText = rootView.findViewById(id);
      if (mySettingText == null) {
        break missingId;
      }

      id = R.id.my_top_back;
      View myTopBack = rootView.findViewById(id);
      if (myTopBack == null) {
        break missingId;
      }

      id = R.id.my_user_autograph;
      TextView myUserAutograph = rootView.findViewById(id);
      if (myUserAutograph == null) {
        break missingId;
      }

      id = R.id.my_user_icon;
      ImageView myUserIcon = rootView.findViewById(id);
      if (myUserIcon == null) {
        break missingId;
      }

      id = R.id.my_user_info_btn;
      TextView myUserInfoBtn = rootView.findViewById(id);
      if (myUserInfoBtn == null) {
        break missingId;
      }

      id = R.id.my_user_info_icon;
      ImageView myUserInfoIcon = rootView.findViewById(id);
      if (myUserInfoIcon == null) {
        break missingId;
      }

      id = R.id.my_user_name;
      TextView myUserName = rootView.findViewById(id);
      if (myUserName == null) {
        break missingId;
      }

      // rootView reaches the constructor twice in effect: once as the root and once, through
      // myRefresh, as a field.
      return new FragmentTabMyBinding((ZTKYScrollBackView) rootView, myAboutBtn, myAboutIcon,
          myAboutIcon1, myAboutText, myColorLayout, myCompanyGroup, myCompanyName, myHelpBtn,
          myHelpIcon, myHelpIcon1, myHelpText, myLayout, myLoginHistoryBtn, myLoginHistoryIcon,
          myLoginHistoryIcon1, myLoginHistoryText, myRefresh, mySettingBtn, mySettingIcon,
          mySettingIcon1, mySettingText, myTopBack, myUserAutograph, myUserIcon, myUserInfoBtn,
          myUserInfoIcon, myUserName);
    }
    // Only reached through a break. getResourceName turns the stored numeric ID into its full
    // package:id/name form for the message, for example one ending in id/my_help_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
