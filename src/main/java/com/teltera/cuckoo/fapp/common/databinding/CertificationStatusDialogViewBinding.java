/*
 * Binds the certification status dialog layout, a ConstraintLayout root with two buttons, a title
 * and content TextView and an ImageView, to typed fields. Either inflate overload builds the tree
 * and passes its root to bind. bind resolves the five ids in order and calls the private
 * constructor only when every one is found, so every public field of a returned binding is
 * non-null.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

@SuppressWarnings("CanBeFinal")
public final class CertificationStatusDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button certificationStatusDialogBack;

  @NonNull
  public final Button certificationStatusDialogBtn;

  @NonNull
  public final TextView certificationStatusDialogContent;

  @NonNull
  public final ImageView certificationStatusDialogImage;

  @NonNull
  public final TextView certificationStatusDialogTitle;

  private CertificationStatusDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button certificationStatusDialogBack, @NonNull Button certificationStatusDialogBtn,
      @NonNull TextView certificationStatusDialogContent,
      @NonNull ImageView certificationStatusDialogImage,
      @NonNull TextView certificationStatusDialogTitle) {
    this.rootView = rootView;
    this.certificationStatusDialogBack = certificationStatusDialogBack;
    this.certificationStatusDialogBtn = certificationStatusDialogBtn;
    this.certificationStatusDialogContent = certificationStatusDialogContent;
    this.certificationStatusDialogImage = certificationStatusDialogImage;
    this.certificationStatusDialogTitle = certificationStatusDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationStatusDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, parent-dependent layout attributes on the root are ignored and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationStatusDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the view, and it throws a
    // NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.certification_status_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationStatusDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is back, btn, content, image, title; the first null leaves the block. If the
    // content and title views were both missing, only certification_status_dialog_content would
    // appear in the message.
    missingId: {
      id = R.id.certification_status_dialog_back;
      Button certificationStatusDialogBack = rootView.findViewById(id);
      if (certificationStatusDialogBack == null) {
        break missingId;
      }

      id = R.id.certification_status_dialog_btn;
      Button certificationStatusDialogBtn = rootView.findViewById(id);
      if (certificationStatusDialogBtn == null) {
        break missingId;
      }

      id = R.id.certification_status_dialog_content;
      TextView certificationStatusDialogContent = rootView.findViewById(id);
      if (certificationStatusDialogContent == null) {
        break missingId;
      }

      id = R.id.certification_status_dialog_image;
      // The typed assignment casts the found view, so a view of another class under this id throws
      // a ClassCastException here instead of being reported as missing.
      ImageView certificationStatusDialogImage = rootView.findViewById(id);
      if (certificationStatusDialogImage == null) {
        break missingId;
      }

      id = R.id.certification_status_dialog_title;
      TextView certificationStatusDialogTitle = rootView.findViewById(id);
      if (certificationStatusDialogTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new CertificationStatusDialogViewBinding((ConstraintLayout) rootView,
          certificationStatusDialogBack, certificationStatusDialogBtn,
          certificationStatusDialogContent, certificationStatusDialogImage,
          certificationStatusDialogTitle);
    }
    // Turns the id of the first missing view into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
