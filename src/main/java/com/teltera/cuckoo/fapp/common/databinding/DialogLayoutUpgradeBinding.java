/*
 * Inflates or binds the dialog_layout_upgrade layout and keeps typed, non-null references to its
 * ConstraintLayout root and nine child views found by ID. Both inflate overloads end in bind,
 * which searches for each child in a fixed order. It either returns a binding with every field set
 * or throws on the first ID it cannot find, so callers never get a partly filled instance. All
 * fields are final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.teltera.cuckoo.fapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.common.R;

public final class DialogLayoutUpgradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. laConstrain below is found by ID rather than
   * taken from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonOut;

  @NonNull
  public final Button dialogButtonUp;

  @NonNull
  public final TextView dialogFunctionText;

  @NonNull
  public final TextView dialogNewText;

  @NonNull
  public final TextView dialogTit;

  @NonNull
  public final TextView dialogTitleFunction;

  @NonNull
  public final TextView dialogTitleNew;

  @NonNull
  public final ConstraintLayout laConstrain;

  @NonNull
  public final ScrollView myScroll;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * before calling this.
   */
  private DialogLayoutUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonOut, @NonNull Button dialogButtonUp,
      @NonNull TextView dialogFunctionText, @NonNull TextView dialogNewText,
      @NonNull TextView dialogTit, @NonNull TextView dialogTitleFunction,
      @NonNull TextView dialogTitleNew, @NonNull ConstraintLayout laConstrain,
      @NonNull ScrollView myScroll) {
    this.rootView = rootView;
    this.dialogButtonOut = dialogButtonOut;
    this.dialogButtonUp = dialogButtonUp;
    this.dialogFunctionText = dialogFunctionText;
    this.dialogNewText = dialogNewText;
    this.dialogTit = dialogTit;
    this.dialogTitleFunction = dialogTitleFunction;
    this.dialogTitleNew = dialogTitleNew;
    this.laConstrain = laConstrain;
    this.myScroll = myScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching is done by hand below, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLayoutUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, while id
    // still holds the ID that was being searched for.
    missingId: {
      // Each ID is stored in id before its lookup, so on a break the exception names the exact
      // view that was not found.
      id = R.id.dialog_button_out;
      Button dialogButtonOut = rootView.findViewById(id);
      if (dialogButtonOut == null) {
        break missingId;
      }

      id = R.id.dialog_button_up;
      Button dialogButtonUp = rootView.findViewById(id);
      if (dialogButtonUp == null) {
        break missingId;
      }

      id = R.id.dialog_function_text;
      TextView dialogFunctionText = rootView.findViewById(id);
      if (dialogFunctionText == null) {
        break missingId;
      }

      id = R.id.dialog_new_text;
      TextView dialogNewText = rootView.findViewById(id);
      if (dialogNewText == null) {
        break missingId;
      }

      id = R.id.dialog_tit;
      TextView dialogTit = rootView.findViewById(id);
      if (dialogTit == null) {
        break missingId;
      }

      id = R.id.dialog_title_function;
      TextView dialogTitleFunction = rootView.findViewById(id);
      if (dialogTitleFunction == null) {
        break missingId;
      }

      id = R.id.dialog_title_new;
      TextView dialogTitleNew = rootView.findViewById(id);
      if (dialogTitleNew == null) {
        break missingId;
      }

      id = R.id.la_constrain;
      ConstraintLayout laConstrain = rootView.findViewById(id);
      if (laConstrain == null) {
        break missingId;
      }

      id = R.id.my_scroll;
      ScrollView myScroll = rootView.findViewById(id);
      if (myScroll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // for example the root of a different layout.
      return new DialogLayoutUpgradeBinding((ConstraintLayout) rootView, dialogButtonOut,
          dialogButtonUp, dialogFunctionText, dialogNewText, dialogTit, dialogTitleFunction,
          dialogTitleNew, laConstrain, myScroll);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" form. If the dialog_tit
    // lookup fails, the message carries that entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
