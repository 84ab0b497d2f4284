/*
 * Gives typed access to the views of the ztky_toolbar_layout layout: back and menu image buttons,
 * back, menu, message and title texts, and a bottom line view. Either inflate overload produces
 * the tree and passes its root to bind. bind resolves the seven IDs in a fixed order and casts
 * each to its declared type. It returns the binding only when every view is present and otherwise
 * throws naming the first missing ID.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class ZtkyToolbarLayoutBinding implements ViewBinding {
  /**
   * Obtained by casting the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final AppCompatImageButton ivMenu;

  @NonNull
  public final AppCompatTextView tvBackText;

  /**
   * Declared as a plain TextView, while the back, message and title texts are AppCompatTextView.
   * The casts in bind must match these types, or they throw ClassCastException.
   */
  @NonNull
  public final TextView tvMenuText;

  @NonNull
  public final AppCompatTextView tvMsgText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Kept as a plain View, so any view class under view_bottom_line is accepted.
   */
  @NonNull
  public final View viewBottomLine;

  private ZtkyToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ivBack, @NonNull AppCompatImageButton ivMenu,
      @NonNull AppCompatTextView tvBackText, @NonNull TextView tvMenuText,
      @NonNull AppCompatTextView tvMsgText, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.tvBackText = tvBackText;
    this.tvMenuText = tvMenuText;
    this.tvMsgText = tvMsgText;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZtkyToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the toolbar is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZtkyToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the toolbar root that bind expects, never the
    // parent. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ztky_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZtkyToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The lookup order decides which ID is reported. If both iv_menu and tv_title are missing,
      // the message names iv_menu, because the block is left at that lookup.
      AppCompatImageButton ivBack = (AppCompatImageButton) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageButton ivMenu = (AppCompatImageButton) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_back_text;
      AppCompatTextView tvBackText = (AppCompatTextView) rootView.findViewById(id);
      if (tvBackText == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      TextView tvMenuText = (TextView) rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.tv_msg_text;
      AppCompatTextView tvMsgText = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed, so every public field is set.
      return new ZtkyToolbarLayoutBinding((ConstraintLayout) rootView, ivBack, ivMenu, tvBackText,
          tvMenuText, tvMsgText, tvTitle, viewBottomLine);
    }
    // id holds the last ID attempted, which is the first one found missing. getResourceName gives
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
