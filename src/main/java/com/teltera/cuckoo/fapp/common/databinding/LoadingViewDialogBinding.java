/*
 * Binds the loading_view_dialog layout, exposing its image and text views. Either inflate overload
 * builds the tree and passes the root to bind. bind resolves icon_image and then text_jz, and
 * throws naming the first ID it cannot find.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class LoadingViewDialogBinding implements ViewBinding {
  /**
   * The layout root, which bind obtains by casting the given view to ConstraintLayout. A root of
   * any other class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textJz;

  private LoadingViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView textJz) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.textJz = textJz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. The manual
    // addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_jz;
      TextView textJz = (TextView) rootView.findViewById(id);
      if (textJz == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. If icon_image is missing, text_jz is never looked
      // up.
      return new LoadingViewDialogBinding((ConstraintLayout) rootView, iconImage, textJz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
