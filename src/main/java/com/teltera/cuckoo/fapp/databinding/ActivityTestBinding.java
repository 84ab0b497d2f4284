/*
 * Gives typed access to the views of the activity_test layout so callers can skip their own
 * findViewById calls. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on a tree inflated elsewhere. bind resolves every
 * required id before building anything, and if one is absent it throws with that id's name. All
 * fields are final and set once by the private constructor.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZTKYToolBar currencyToolbar;

  @NonNull
  public final LinearLayout llToot;

  @NonNull
  public final Button testBtn;

  @NonNull
  public final EditText testEdit;

  /**
   * Not a child lookup: bind stores the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout testLayout;

  @NonNull
  public final Button testStart;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTKYToolBar currencyToolbar, @NonNull LinearLayout llToot, @NonNull Button testBtn,
      @NonNull EditText testEdit, @NonNull ConstraintLayout testLayout, @NonNull Button testStart) {
    this.rootView = rootView;
    this.currencyToolbar = currencyToolbar;
    this.llToot = llToot;
    this.testBtn = testBtn;
    this.testEdit = testEdit;
    this.testLayout = testLayout;
    this.testStart = testStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must place it, for example with
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately below lets the inflater still use parent to create
    // layout parameters while returning the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // parent is dereferenced only on this branch, so it may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.currency_toolbar;
      ZTKYToolBar currencyToolbar = rootView.findViewById(id);
      if (currencyToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toot;
      LinearLayout llToot = rootView.findViewById(id);
      if (llToot == null) {
        break missingId;
      }

      id = R.id.test_btn;
      Button testBtn = rootView.findViewById(id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.test_edit;
      EditText testEdit = rootView.findViewById(id);
      if (testEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout; the
      // constructor call below casts it the same way.
      ConstraintLayout testLayout = (ConstraintLayout) rootView;

      id = R.id.test_start;
      Button testStart = rootView.findViewById(id);
      if (testStart == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, currencyToolbar, llToot, testBtn,
          testEdit, testLayout, testStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
