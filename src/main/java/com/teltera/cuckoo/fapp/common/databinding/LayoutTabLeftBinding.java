/*
 * Inflates or binds the layout_tab_left layout, keeping its RelativeLayout root and four children:
 * an ImageView, a LinearLayout, a MsgView and a TextView. It uses the same four IDs and field
 * types as LayoutTabBottomBinding but inflates a different layout resource. bind resolves the IDs
 * in a fixed order and throws NullPointerException on the first one it cannot find, so a returned
 * binding always has every field set.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.view.tabLayout.widget.MsgView;

public final class LayoutTabLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  /**
   * Located by the ll_tap ID, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout llTap;

  /**
   * Must be a MsgView or a subclass, or assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final MsgView rtvMsgTip;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
      @NonNull LinearLayout llTap, @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.llTap = llTap;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. The root is added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_tab_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block takes id, still set to the failing ID, to the throw below.
    missingId: {
      // Setting id before each lookup makes the error report the first view actually missing.
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = rootView.findViewById(id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout llTap = rootView.findViewById(id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = rootView.findViewById(id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind receives a view that is not a
      // RelativeLayout.
      return new LayoutTabLeftBinding((RelativeLayout) rootView, ivTabIcon, llTap, rtvMsgTip,
          tvTabTitle);
    }
    // Gives the exception a readable resource name in place of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
