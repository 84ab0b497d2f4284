/*
 * Binds the signature screen layout to typed fields: a LinePathView drawing area, a custom
 * toolbar, three bottom buttons, a plain bottom View and an inner ConstraintLayout. The inflate
 * overloads build the tree and call bind. bind looks up seven ids in a fixed order and builds the
 * binding only when all of them are present, otherwise it throws, naming the first one absent.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;
import com.teltera.cuckoo.fapp.common.view.LinePathView;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

@SuppressWarnings("CanBeFinal")
public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the constraint_layout id among the root and its descendants. It is a separate object
   * from rootView unless the root itself carries that id, because findViewById also checks the
   * view it is called on.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button signatureBottomBtnAgain;

  @NonNull
  public final Button signatureBottomBtnBack;

  @NonNull
  public final Button signatureBottomBtnSave;

  /**
   * Typed as a plain View, so any view class under signature_bottom_view satisfies the lookup
   * without a cast.
   */
  @NonNull
  public final View signatureBottomView;

  @NonNull
  public final LinePathView signatureLinePath;

  @NonNull
  public final ZTKYToolBar signatureToolbar;

  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button signatureBottomBtnAgain,
      @NonNull Button signatureBottomBtnBack, @NonNull Button signatureBottomBtnSave,
      @NonNull View signatureBottomView, @NonNull LinePathView signatureLinePath,
      @NonNull ZTKYToolBar signatureToolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.signatureBottomBtnAgain = signatureBottomBtnAgain;
    this.signatureBottomBtnBack = signatureBottomBtnBack;
    this.signatureBottomBtnSave = signatureBottomBtnSave;
    this.signatureBottomView = signatureBottomView;
    this.signatureLinePath = signatureLinePath;
    this.signatureToolbar = signatureToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's parent-dependent layout attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching, and it throws
    // a NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, if the back and save buttons were both missing,
    // id holds signature_bottom_btn_back when the block is left, and only that id is named.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.signature_bottom_btn_again;
      Button signatureBottomBtnAgain = rootView.findViewById(id);
      if (signatureBottomBtnAgain == null) {
        break missingId;
      }

      id = R.id.signature_bottom_btn_back;
      Button signatureBottomBtnBack = rootView.findViewById(id);
      if (signatureBottomBtnBack == null) {
        break missingId;
      }

      id = R.id.signature_bottom_btn_save;
      Button signatureBottomBtnSave = rootView.findViewById(id);
      if (signatureBottomBtnSave == null) {
        break missingId;
      }

      id = R.id.signature_bottom_view;
      View signatureBottomView = rootView.findViewById(id);
      if (signatureBottomView == null) {
        break missingId;
      }

      id = R.id.signature_line_path;
      // The typed assignment casts the found view, so a view that is not a LinePathView under this
      // id throws a ClassCastException here.
      LinePathView signatureLinePath = rootView.findViewById(id);
      if (signatureLinePath == null) {
        break missingId;
      }

      id = R.id.signature_toolbar;
      ZTKYToolBar signatureToolbar = rootView.findViewById(id);
      if (signatureToolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast fails.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, constraintLayout,
          signatureBottomBtnAgain, signatureBottomBtnBack, signatureBottomBtnSave,
          signatureBottomView, signatureLinePath, signatureToolbar);
    }
    // Converts the id of the first failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
