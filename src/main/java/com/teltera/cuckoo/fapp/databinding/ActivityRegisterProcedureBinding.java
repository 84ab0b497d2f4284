/*
 * Wraps the register-procedure layout so its views can be reached as typed fields. inflate builds
 * the view tree from R.layout.activity_register_procedure and hands the root to bind, which finds
 * each required child by id and stores it in a final field. The root must be a ConstraintLayout
 * and every listed id must be present, or bind throws instead of returning a partly filled
 * binding. Callers then read the public fields and use getRoot as the content view.
 */
package com.teltera.cuckoo.fapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

public final class ActivityRegisterProcedureBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as ConstraintLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View registerProcedureItem1Layout;

  @NonNull
  public final View registerProcedureItem1Line;

  @NonNull
  public final TextView registerProcedureItem1Text1;

  @NonNull
  public final TextView registerProcedureItem1Text2;

  @NonNull
  public final TextView registerProcedureItem1Text3;

  @NonNull
  public final TextView registerProcedureItem1Text4;

  @NonNull
  public final TextView registerProcedureItem1Text5;

  @NonNull
  public final ZTKYToolBar registerProcedureToolbar;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityRegisterProcedureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View registerProcedureItem1Layout, @NonNull View registerProcedureItem1Line,
      @NonNull TextView registerProcedureItem1Text1, @NonNull TextView registerProcedureItem1Text2,
      @NonNull TextView registerProcedureItem1Text3, @NonNull TextView registerProcedureItem1Text4,
      @NonNull TextView registerProcedureItem1Text5, @NonNull ZTKYToolBar registerProcedureToolbar) {
    this.rootView = rootView;
    this.registerProcedureItem1Layout = registerProcedureItem1Layout;
    this.registerProcedureItem1Line = registerProcedureItem1Line;
    this.registerProcedureItem1Text1 = registerProcedureItem1Text1;
    this.registerProcedureItem1Text2 = registerProcedureItem1Text2;
    this.registerProcedureItem1Text3 = registerProcedureItem1Text3;
    this.registerProcedureItem1Text4 = registerProcedureItem1Text4;
    this.registerProcedureItem1Text5 = registerProcedureItem1Text5;
    this.registerProcedureToolbar = registerProcedureToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterProcedureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterProcedureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
    // would otherwise return the parent; bind needs the layout's own root, and the parent only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.activity_register_procedure, parent, false);
    // Attaching needs a non-null parent: attachToParent true with a null parent reaches addView on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterProcedureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the absent view.
      // For example, if text3 is missing, id holds R.id.register_procedure_item1_text3 and the
      // lookups after it never run.
      id = R.id.register_procedure_item1_layout;
      View registerProcedureItem1Layout = rootView.findViewById(id);
      if (registerProcedureItem1Layout == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_line;
      View registerProcedureItem1Line = rootView.findViewById(id);
      if (registerProcedureItem1Line == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_text1;
      TextView registerProcedureItem1Text1 = rootView.findViewById(id);
      if (registerProcedureItem1Text1 == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_text2;
      TextView registerProcedureItem1Text2 = rootView.findViewById(id);
      if (registerProcedureItem1Text2 == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_text3;
      TextView registerProcedureItem1Text3 = rootView.findViewById(id);
      if (registerProcedureItem1Text3 == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_text4;
      TextView registerProcedureItem1Text4 = rootView.findViewById(id);
      if (registerProcedureItem1Text4 == null) {
        break missingId;
      }

      id = R.id.register_procedure_item1_text5;
      TextView registerProcedureItem1Text5 = rootView.findViewById(id);
      if (registerProcedureItem1Text5 == null) {
        break missingId;
      }

      id = R.id.register_procedure_toolbar;
      ZTKYToolBar registerProcedureToolbar = rootView.findViewById(id);
      if (registerProcedureToolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityRegisterProcedureBinding((ConstraintLayout) rootView,
          registerProcedureItem1Layout, registerProcedureItem1Line, registerProcedureItem1Text1,
          registerProcedureItem1Text2, registerProcedureItem1Text3, registerProcedureItem1Text4,
          registerProcedureItem1Text5, registerProcedureToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
