/*
 * Binds the three required child views of the tab_mail_item layout to typed fields, so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each ID in turn and returns a binding only when all three are found;
 * otherwise it throws a NullPointerException naming the first missing view.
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

public final class TabMailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tabMailItemBtn;

  @NonNull
  public final ImageView tabMailItemImage;

  @NonNull
  public final TextView tabMailItemText;

  private TabMailItemBinding(@NonNull ConstraintLayout rootView, @NonNull View tabMailItemBtn,
      @NonNull ImageView tabMailItemImage, @NonNull TextView tabMailItemText) {
    this.rootView = rootView;
    this.tabMailItemBtn = tabMailItemBtn;
    this.tabMailItemImage = tabMailItemImage;
    this.tabMailItemText = tabMailItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, while attaching is done separately so
    // that bind always receives the layout root rather than the parent; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.tab_mail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.tab_mail_item_btn;
      View tabMailItemBtn = rootView.findViewById(id);
      if (tabMailItemBtn == null) {
        break missingId;
      }

      id = R.id.tab_mail_item_image;
      ImageView tabMailItemImage = rootView.findViewById(id);
      if (tabMailItemImage == null) {
        break missingId;
      }

      id = R.id.tab_mail_item_text;
      TextView tabMailItemText = rootView.findViewById(id);
      if (tabMailItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type would
      // throw ClassCastException here.
      return new TabMailItemBinding((ConstraintLayout) rootView, tabMailItemBtn, tabMailItemImage,
          tabMailItemText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
